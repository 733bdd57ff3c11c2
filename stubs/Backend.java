/*
 * Stand-in for the forum's PHP backend, which can't be had here. An HTTP server on 127.0.0.1 that
 * answers the dhcs_*.php scripts the app calls, from data held in memory and loaded from a JSON file
 * (stubs/backend.json). The tests and Start run it in-process and point the server property at it.
 */
package com.zalsanor.nihit.googlesignin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {
    /** Tables users, announcements, discussions and responses, each a JSON array of rows. */
    final JSONObject data;
    private final HttpServer server;

    public Backend(String file, int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = new HashMap<String, String>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
                String reply;
                try {
                    reply = answer(exchange.getRequestURI().getPath().substring(1), form);
                } catch (JSONException e) {
                    reply = null;
                }
                byte[] body = reply == null ? new byte[0] : reply.getBytes("UTF-8");
                exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized String answer(String script, Map<String, String> form) throws JSONException {
        switch (script) {
            case "dhcs_login.php":
                JSONArray users = data.getJSONArray("users");
                for (int i = 0; i < users.length(); i++) {
                    JSONObject user = users.getJSONObject(i);
                    if (matches(user, form, "user_name")) {
                        JSONObject found = new JSONObject().put("id", user.get("id")).put("type", user.get("type"));
                        return new JSONObject().put("success", 1).put("0", found).toString();
                    }
                }
                return new JSONObject().put("success", 0).toString();
            case "dhcs_announcement_content.php":
                return data.getJSONArray("announcements").toString();
            case "dhcs_discussion_content.php":
                return data.getJSONArray("discussions").toString();
            case "dhcs_discussion_responses.php":
                JSONArray responses = data.getJSONArray("responses");
                JSONArray answer = new JSONArray();
                for (int i = 0; i < responses.length(); i++) {
                    JSONObject row = responses.getJSONObject(i);
                    if (matches(row, form, "question")) {
                        answer.put(new JSONObject().put("response", row.get("response")).put("name", row.get("name")).put("type", row.get("type")));
                    }
                }
                return answer.toString();
            case "dhcs_addresponse.php":
                data.getJSONArray("responses").put(new JSONObject(form).put("response", form.get("comment")));
                return "Response added";
            case "dhcs_delete_discussion.php":
                return remove("discussions", form, "heading", "topic", "subject") + " discussion deleted";
            case "dhcs_delete_comment.php":
                return remove("responses", form, "question", "response") + " response deleted";
            default:
                return null;
        }
    }

    private int remove(String table, Map<String, String> form, String... keys) throws JSONException {
        JSONArray rows = data.getJSONArray(table);
        int removed = 0;
        for (int i = rows.length() - 1; i >= 0; i--) {
            if (matches(rows.getJSONObject(i), form, keys)) {
                rows.remove(i);
                removed++;
            }
        }
        return removed;
    }

    private static boolean matches(JSONObject row, Map<String, String> form, String... keys) {
        for (String key : keys) {
            if (!row.optString(key).equals(form.get(key))) {
                return false;
            }
        }
        return true;
    }
}
