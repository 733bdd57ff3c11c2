/*
 * Builds fixed sample data for an expandable list: three keys, "Topic 1" to "Topic 3", mapped to
 * lists of 8, 5 and 5 item objects. Each item is made from a label, an empty string and the same
 * drawable id. A new map and new lists are made on each call.
 */
package com.zalsanor.nihit.googlesignin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListDataPump {
    public static HashMap<String, List<item>> getData() {
        // HashMap iteration order is not insertion order, so a caller showing the topics in order
        // must keep or sort its own key list.
        HashMap<String, List<item>> expandableListDetail = new HashMap<String, List<item>>();

        List<item> topic1 = new ArrayList<item>();
        List<item> topic2 = new ArrayList<item>();
        List<item> topic3 = new ArrayList<item>();

        // The lists go into the map before they are filled; the map holds these same list objects,
        // so the adds below show through it.
        expandableListDetail.put("Topic 1",topic1);
        expandableListDetail.put("Topic 2",topic2);

        expandableListDetail.put("Topic 3",topic3);

        topic1.add(new item( "item 1", "",R.drawable.ic_launcher_foreground));
        topic1.add(new item( "item 2","",R.drawable.ic_launcher_foreground));
        topic1.add(new item( "item 3","",R.drawable.ic_launcher_foreground));
        topic1.add(new item( "item 4","",R.drawable.ic_launcher_foreground));
        topic1.add(new item( "item 5","",R.drawable.ic_launcher_foreground));
        topic1.add(new item( "item 6","",R.drawable.ic_launcher_foreground));
        topic1.add(new item( "item 7","",R.drawable.ic_launcher_foreground));
        topic1.add(new item( "item 8","",R.drawable.ic_launcher_foreground));
        topic2.add(new item("item 1","",R.drawable.ic_launcher_foreground));
        topic2.add(new item("item 2","",R.drawable.ic_launcher_foreground));
        topic2.add(new item("item 3","",R.drawable.ic_launcher_foreground));
        topic2.add(new item("item 4","",R.drawable.ic_launcher_foreground));
        topic2.add(new item("item 5","",R.drawable.ic_launcher_foreground));
        topic3.add(new item("item 1","",R.drawable.ic_launcher_foreground));
        topic3.add(new item("item 2","",R.drawable.ic_launcher_foreground));

        topic3.add(new item("item 3","",R.drawable.ic_launcher_foreground));
        topic3.add(new item("item 4","",R.drawable.ic_launcher_foreground));
        topic3.add(new item("item 5","",R.drawable.ic_launcher_foreground));
        return expandableListDetail;
    }
}
