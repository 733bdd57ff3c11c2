/*
 * Lists announcements fetched from the server's announcement script. onCreate creates the list and
 * starts a background task whose getData fills that same list from a JSON array. onCreateView
 * hands the list to a RecyclerViewAdapter, so the task's result reaches the screen only through
 * the shared list and notifyDataSetChanged. The fields is, line and result carry data between
 * getData's three stages. Each stage catches its own exception, so a failed stage leaves the later
 * ones working from what the earlier ones left, and the list may come back empty.
 */
package com.zalsanor.nihit.googlesignin;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows announcements in a vertical RecyclerView. The list is loaded once, in the background from
 * onCreate, and the rows are refreshed when it is in.
 */
public class AnnouncementFragment extends Fragment {
     View rootview;
    String line=null;
    ListView listView;
    String result=null;

    private RecyclerView myrecyclerview;
    private List<Announcement1> lstAnnouncement;
    /**
     * Opened by the first stage of getData and read and closed by the second; it stays null if the
     * connection cannot be opened.
     */
    BufferedInputStream is;

    /**
     * Parallel arrays, sized to the JSON array's length on each getData call; index i of each
     * holds the fields of element i.
     */
    String[] ta_name;
    String[] announce;
    String[] time_stamp;
    BufferedOutputStream os;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview= inflater.inflate(R.layout.fragment_announcement, container, false);
        myrecyclerview=rootview.findViewById(R.id.contact_recyclerview);
        // The fragment lifecycle runs onCreate before onCreateView, so lstAnnouncement already
        // exists here; the adapter keeps this list, which is why later adds to it show up after a
        // notify.
        RecyclerViewAdapter recyclerViewAdapter= new RecyclerViewAdapter(getActivity(),lstAnnouncement);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myrecyclerview.setLayoutManager(layoutManager);
        myrecyclerview.setAdapter(recyclerViewAdapter);
        System.out.println("onViewCreate");
        return rootview;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
       super.onViewCreated(view,savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lstAnnouncement= new ArrayList<>();
        // Permits network on the main thread; the announcements themselves are fetched in the background
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);
        new AsyncTask<Void, Void, List<Announcement1>>() {
            @Override
            protected List<Announcement1> doInBackground(Void... params) {
                return getData();
            }

            @Override
            protected void onPostExecute(List<Announcement1> list) {
                // Before onCreateView, the adapter it makes takes the filled list.
                if (myrecyclerview != null) {
                    myrecyclerview.getAdapter().notifyDataSetChanged();
                }
            }
        }.execute();

    }
    /**
     * Fetches the reply with a GET, joins its lines with "\n", parses it as a JSON array and
     * appends one Announcement1 per element. For example,
     * [{"ta":"A","announcement_content":"B","timestamp":"C"}] adds Announcement1("A","B","C"). It
     * returns lstAnnouncement itself, not a copy.
     */
    private  List<Announcement1> getData(){
        try{
            URL url_announcement = new URL(BackgroundWorker.server() + "/dhcs_announcement_content.php");
            HttpURLConnection http_announcement = (HttpURLConnection) url_announcement.openConnection();
            http_announcement.setRequestMethod("GET");
            is=new BufferedInputStream(http_announcement.getInputStream());
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        try{
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            result=sb.toString();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        try {
            JSONArray jArray = new JSONArray(result);
            announce= new String[jArray.length()];
            ta_name = new String[jArray.length()];
            time_stamp = new String[jArray.length()];

            // getString throws when a key is missing, which ends the loop; elements read before
            // that stay in the list.
            for(int i = 0; i<jArray.length(); i++){
                JSONObject jObject = jArray.getJSONObject(i);

                announce[i]= jObject.getString("announcement_content");
                ta_name[i]= jObject.getString("ta");
                time_stamp[i]= jObject.getString("timestamp");
                System.out.println(announce[i]+ta_name[i]+"testing");
                lstAnnouncement.add(new Announcement1(ta_name[i],announce[i],time_stamp[i]));

            }}catch (Exception e) {
            e.printStackTrace();
        }
        return lstAnnouncement;

    }


}
