/*
 * Runs the login request for one user name and routes the user on success. doInBackground posts
 * the name as a form field to the server's login script and returns the whole reply body, or ""
 * when the URL or the connection fails. onPostExecute then parses that body on the UI thread. A
 * reply with success equal to 1 carries its user object under key "0"; the user's type is saved
 * under "type" in the login_detail preferences, and student_mainpage is started for every type,
 * with a greeting toast for all but admin.
 */
package com.zalsanor.nihit.googlesignin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseConnection extends AsyncTask<String,Void,String> {
    Context context;
    static String user_email;
    AlertDialog alertDialog;
    static String user_name;
    static String user_type;

    DatabaseConnection(Context ctx){
        context = ctx;
    }
    /**
     * Expects the user name in args[0]; calling execute with no arguments throws here. The local
     * user_name hides the static field of the same name.
     */
    @Override
    protected String doInBackground(String... args) {
        String login_url = BackgroundWorker.server() + "/dhcs_login.php";
        String user_name = args[0];

        String line = "";
        try {
            URL url = new URL(login_url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            OutputStream outputStream = httpURLConnection.getOutputStream();
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            // The body is one pair, user_name=<name>, with both parts URL-encoded in UTF-8.
            String data = URLEncoder.encode("user_name", "UTF-8") + "=" + URLEncoder.encode(user_name, "UTF-8");

            System.out.println("sfsdfdsfsfsf"+user_name);

            bufferedWriter.write(data);
            bufferedWriter.flush();
            bufferedWriter.close();
            outputStream.close();
            InputStream inputStream = httpURLConnection.getInputStream();
            // Reads the reply as ISO-8859-1 and drops line breaks, so a reply split over several
            // lines is joined into one string before JSON parsing.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"));
            StringBuilder stringBuilder = new StringBuilder();
            String read;
            while ((read = bufferedReader.readLine()) != null) {
                stringBuilder.append(read);
            }
            line = stringBuilder.toString();

            bufferedReader.close();
            inputStream.close();
            httpURLConnection.disconnect();

            return line;

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return line;
    }

    @Override
    protected void onPreExecute() {
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("Login Status");
    }

    @Override
    protected void onPostExecute(String result) {
        Log.d("Result NEW", result);

        // Any parse failure, including on the "" returned after a network error, is caught and
        // printed, and nothing is started.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("success");
            if(code == 1){

                // Example: the reply {"success":1,"0":{"type":"ta","id":"x"}} saves "ta", shows
                // "hello Ta" and opens student_mainpage. A success value other than 1 does
                // nothing.
                JSONObject user = jsonObject.getJSONObject("0");
                String user_type = user.getString("type");
                context.getSharedPreferences("login_detail", Context.MODE_PRIVATE).edit().putString("type", user_type).apply();
                // The id key must be present; if it is missing, getString throws after the type is
                // already saved, so no activity starts.
                final String id = user.getString("id");



                if(user_type.equals("admin")){
                    Intent intent = new Intent(context.getApplicationContext(), student_mainpage.class);
                    context.startActivity(intent);
                }
                else if(user_type.equals("ta")){
                    Toast.makeText(context.getApplicationContext(), "hello Ta", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(context.getApplicationContext(), student_mainpage.class);
                    context.startActivity(intent);

                }
                else if(user_type.equals("student")){
                    Toast.makeText(context.getApplicationContext(), "hello Student", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(context.getApplicationContext(), student_mainpage.class);
                    context.startActivity(intent);


                }
                else{
                    Toast.makeText(context.getApplicationContext(), "hello TF", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(context.getApplicationContext(), student_mainpage.class);

                    context.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
