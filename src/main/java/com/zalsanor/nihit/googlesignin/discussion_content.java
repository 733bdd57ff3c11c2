/*
 * Screen that fetches the responses to one question and lists them. It runs the
 * discussion_responses action with the question from the intent and reads each reply element's
 * response, name and type into three parallel arrays. It then hands these arrays, with the
 * question, to CustomListView.
 */
package com.zalsanor.nihit.googlesignin;

import android.os.Bundle;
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
        final String question = getIntent().getStringExtra("question");

        // Loads the responses in the background, then shows them.
        new BackgroundWorker(this) {
            @Override
            protected void onPostExecute(String result) {
                try {
                    // An empty reply, which request gives on failure, or any reply that is not a
                    // JSON array lands in the catch, and the list then gets no adapter.
                    JSONArray jArray = new JSONArray(result);
                    String[] response = new String[jArray.length()];
                    String[] name = new String[jArray.length()];
                    String[] type = new String[jArray.length()];
                    // Index i of the three arrays always describes the same response.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObject = jArray.getJSONObject(i);
                        response[i] = jObject.getString("response");
                        name[i] = jObject.getString("name");
                        type[i] = jObject.getString("type");
                    }
                    ListView listView = findViewById(R.id.listView);
                    listView.setAdapter(new CustomListView(discussion_content.this, response, question, name, type));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute("discussion_responses", question);
    }
}
