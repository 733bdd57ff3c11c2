/*
 * Turns one action name and its values into a form-encoded POST to the backend and hands back the
 * reply text. doInBackground takes the action off the task's arguments and calls request. request
 * looks up the field names in FIELDS, builds the body, posts it to the address from server() and
 * joins the reply lines. request is static, so the tests call it directly without a task.
 */
package com.zalsanor.nihit.googlesignin;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Sends one action to the backend script dhcs_<action>.php. args[0] is the action; the other args
 * are posted form-encoded under the field names that script takes, in order.
 */
public class BackgroundWorker extends AsyncTask<String,Void,String> {
    /**
     * Field names for each action, in the order the values must be passed. An action without an
     * entry can only be sent with no values, because names is then null.
     */
    static final HashMap<String, String[]> FIELDS = new HashMap<String, String[]>();
    static {
        FIELDS.put("discussion_responses", new String[]{"question"});
        FIELDS.put("addresponse", new String[]{"comment", "heading", "topic", "subject", "question", "bookmark", "name", "email", "type"});
        FIELDS.put("delete_discussion", new String[]{"heading", "topic", "subject"});
        FIELDS.put("delete_comment", new String[]{"question", "response"});
    }
    Context context;

    BackgroundWorker(Context ctx){
        context = ctx;
    }

    @Override
    protected String doInBackground(String... args) {
        // args must hold at least the action. With execute("discussion_content") the copied range
        // is empty and no body is written.
        return request(args[0], Arrays.copyOfRange(args, 1, args.length));
    }

    /** The backend's address, from the system property server, read each time a URL is built. */
    static String server() {
        return System.getProperty("server", "https://app-backend.example");
    }

    /** Posts the values to dhcs_<action>.php and returns the reply, or "" when the request fails. */
    static String request(String action, String... values) {
        String[] names = FIELDS.get(action);
        StringBuilder reply = new StringBuilder();
        try {
            StringBuilder data = new StringBuilder();
            for (int i = 0; i < values.length; i++) {
                // Pairs value i with names[i], so there may be no more values than names. For
                // example, delete_comment with "Q 1" and "R" gives question=Q+1&response=R.
                data.append(i == 0 ? "" : "&").append(names[i]).append("=").append(URLEncoder.encode(values[i], "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(server() + "/dhcs_" + action + ".php").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            OutputStream outputStream = http.getOutputStream();
            outputStream.write(data.toString().getBytes("UTF-8"));
            outputStream.close();
            // getInputStream waits for the reply. An error status such as a 404 makes it throw an
            // IOException, caught below, so the reply stays empty.
            BufferedReader reader = new BufferedReader(new InputStreamReader(http.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                reply.append(line);
            }
            reader.close();
            http.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reply.toString();
    }
}
