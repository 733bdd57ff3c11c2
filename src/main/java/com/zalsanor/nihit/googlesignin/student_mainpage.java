/*
 * Main page that adds AnnouncementFragment to its container and fills an expandable list with
 * discussions. A task runs discussion_content, and its onPostExecute puts each discussion under
 * its topic. Topic order is kept in a list and the members in a map, and only then is the list's
 * adapter set. A child click finds the chosen discussion through the same list and map and opens
 * discussion_content with its question.
 */
package com.zalsanor.nihit.googlesignin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main page: the announcements above, the discussions grouped by topic below. Topics keep the
 * order in which they first appear; a discussion opens its responses.
 */
public class student_mainpage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_mainpage);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.announcement_container, new AnnouncementFragment()).commit();

        // Loads the discussions in the background, then groups them into the list.
        final List<String> expandableListTitle = new ArrayList<String>();
        // A HashMap keeps no order, so group positions come from expandableListTitle, which both
        // the adapter and the click listener index.
        final HashMap<String, List<response>> expandableListDetail = new HashMap<String, List<response>>();
        final ExpandableListView expandableListView = findViewById(R.id.expandableListView);
        new BackgroundWorker(this) {
            @Override
            protected void onPostExecute(String result) {
                try {
                    JSONArray jArray = new JSONArray(result);
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObject = jArray.getJSONObject(i);
                        String topic = jObject.getString("topic");
                        // Example: topics Lectures, Project, Lectures give the titles [Lectures,
                        // Project], with two discussions under Lectures.
                        if (!expandableListDetail.containsKey(topic)) {
                            expandableListTitle.add(topic);
                            expandableListDetail.put(topic, new ArrayList<response>());
                        }
                        expandableListDetail.get(topic).add(new response(jObject.getString("heading"), jObject.getString("name"),
                                jObject.getString("bookmark"), topic, jObject.getString("subject"), jObject.getString("question")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException, so the rows read before the bad one stay, and
                // an empty reply yields an empty list. Until this runs, the list has no adapter at
                // all.
                expandableListView.setAdapter(new CustomExpandableListAdapter(student_mainpage.this, expandableListTitle, expandableListDetail));
            }
        }.execute("discussion_content");
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                response discussion = expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition);
                Intent intent = new Intent(student_mainpage.this, discussion_content.class);
                intent.putExtra("question", discussion.getQuestion());
                startActivity(intent);
                // Returning true marks the click as handled.
                return true;
            }
        });
    }
}
