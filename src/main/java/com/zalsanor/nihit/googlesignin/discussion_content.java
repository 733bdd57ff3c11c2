package com.zalsanor.nihit.googlesignin;

import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The responses to the question given in the intent extra "question", shown through CustomListView.
 */
public class discussion_content extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discussion_content);
        String question = getIntent().getStringExtra("question");

        // Loads the responses synchronously on the main thread, as AnnouncementFragment does.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
        try {
            JSONArray jArray = new JSONArray(BackgroundWorker.request("discussion_responses", question));
            String[] response = new String[jArray.length()];
            String[] name = new String[jArray.length()];
            String[] type = new String[jArray.length()];
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                response[i] = jObject.getString("response");
                name[i] = jObject.getString("name");
                type[i] = jObject.getString("type");
            }
            ListView listView = (ListView) findViewById(R.id.listView);
            listView.setAdapter(new CustomListView(this, response, question, name, type));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
