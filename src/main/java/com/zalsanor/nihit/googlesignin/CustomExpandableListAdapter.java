/*
 * Feeds an expandable list whose groups are the strings in expandableListTitle and whose children
 * are the response objects that expandableListDetail maps each title to. Each child row shows a
 * heading, the author's name and a bookmark star, and wires click handlers that act on that child.
 * The delete icon and text send a "delete_discussion" request through BackgroundWorker_delete, the
 * star changes its icon locally, and the comment text opens a dialog that sends an "addresponse"
 * request through BackgroundWorker. Handlers look the child up in the map again at click time,
 * using the positions captured when the row was bound. Every title needs a map entry, since
 * getChild, getChildrenCount and the handlers call methods on the looked-up list.
 */
package com.zalsanor.nihit.googlesignin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

public class CustomExpandableListAdapter extends BaseExpandableListAdapter {


    private Context context;
    private List<String> expandableListTitle;
    /**
     * Children per group title; this adapter reads these lists and never changes them.
     */
    private HashMap<String, List<response>> expandableListDetail;

    /**
     * Overwritten by each getChildView call and only read within it; the click handlers do not use
     * it.
     */
    private response expandedListText;
    /**
     * Set on every getChildView call and used later by the comment dialog to inflate its layout.
     */
    LayoutInflater layoutInflater;
    SharedPreferences sp;
    public CustomExpandableListAdapter(Context context, List<String> expandableListTitle,
                                       HashMap<String, List<response>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Child ids are only positions within a group, so two groups share ids 0, 1, 2 and so on;
        // hasStableIds returns false.
        return expandedListPosition;
    }

    @Override
    public View getChildView(final int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        expandedListText = (response) getChild(listPosition, expandedListPosition);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses a recycled row when the list supplies one, so every view below must be set again
        // for the current child.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item, null);
        }
        final TextView discussion_heading = convertView.findViewById(R.id.discussion_heading);
        final TextView name = convertView.findViewById(R.id.discussion_askedby);
        discussion_heading.setText(expandedListText.getHeading());

        final ImageView bkmrk = convertView.findViewById(R.id.disc_bookmark);
        // Only "no" and "yes" pick an icon; any other value leaves whatever image the recycled row
        // showed.
        if(expandedListText.getBookmark().equals("no")){
            bkmrk.setImageResource(R.drawable.star1);
        }
        else if(expandedListText.getBookmark().equals("yes")) {
            bkmrk.setImageResource(R.drawable.bookmark_star);
        }


        name.setText("-"+expandedListText.getName());
        final ImageView dlt_img = convertView.findViewById(R.id.disc_delete_image);
        final TextView dlt_txt = convertView.findViewById(R.id.disc_delete);
        dlt_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads heading, topic and subject of the child at click time and passes them
                // after the action name; the request itself runs in BackgroundWorker_delete.
                List<response> arr = expandableListDetail.get(expandableListTitle.get(listPosition));
                String head1=arr.get(expandedListPosition).getHeading();
                String topic=arr.get(expandedListPosition).getTopic();
                String subject=arr.get(expandedListPosition).getSubject();

                BackgroundWorker_delete backgroundWorker_delete = new BackgroundWorker_delete(view.getContext());
                backgroundWorker_delete.execute("delete_discussion",head1, topic,subject);
                Toast.makeText(view.getContext(),"delete", Toast.LENGTH_LONG).show();
            }
        });

        // Sends the same request as the delete image, with the toast shown before the request
        // starts instead of after.
        dlt_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(view.getContext(),"delete", Toast.LENGTH_LONG).show();

                List<response> arr = expandableListDetail.get(expandableListTitle.get(listPosition));
                String head1=arr.get(expandedListPosition).getHeading();
                String topic=arr.get(expandedListPosition).getTopic();
                String subject=arr.get(expandedListPosition).getSubject();
                BackgroundWorker_delete backgroundWorker_delete = new BackgroundWorker_delete(view.getContext());
                backgroundWorker_delete.execute("delete_discussion",head1, topic,subject);

            }
        });

        // Changes only the icon on screen; no request is sent, and the next bind sets the icon
        // again from getBookmark.
        bkmrk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bkmrk.setImageResource(R.drawable.bookmark_star);
                Toast.makeText(context,"Bookmark done",Toast.LENGTH_SHORT).show();

            }
        });

        final ImageView cmnt_img = convertView.findViewById(R.id.disc_comment_image);
        final TextView cmnt_txt = convertView.findViewById(R.id.disc_comment);


        cmnt_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Collects the child's fields and the stored login name, email and type (each ""
                // when absent from login_detail) before building the dialog, because the submit
                // handler needs them as final values.
                List<response> list = expandableListDetail.get(expandableListTitle.get(listPosition));
                final String head=list.get(expandedListPosition).getHeading();
                final String topic=list.get(expandedListPosition).getTopic();
                final String sub=list.get(expandedListPosition).getSubject();
                final String quest=list.get(expandedListPosition).getQuestion();
                final String bookmark=list.get(expandedListPosition).getBookmark();
                sp = context.getSharedPreferences("login_detail", Context.MODE_PRIVATE);
                final String name = sp.getString("name", "");
                final String email = sp.getString("email", "");
                final String type = sp.getString("type", "");

                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
                    final View mView = layoutInflater.inflate(R.layout.comment_prompt, null);
                    final EditText input_comment = mView.findViewById(R.id.input_comment);
                    final Button comment_submit = mView.findViewById(R.id.submit_comment);
                    comment_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Empty input shows a prompt and sends nothing; otherwise the comment
                            // and the eight collected values go to BackgroundWorker in this order
                            // after "addresponse".
                            if (!input_comment.getText().toString().isEmpty()) {
                                String comment = input_comment.getText().toString();

                                BackgroundWorker backgroundWorker = new BackgroundWorker(context);
                                backgroundWorker.execute("addresponse", comment, head, topic, sub, quest, bookmark, name, email, type);


                                Snackbar.make(view, "Comment done", Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();


                            } else {

                                Snackbar.make(view, "Make a Comment!!", Snackbar.LENGTH_LONG)
                                        .setAction("Action", null).show();


                            }

                        }
                    });

                    mBuilder.setView(mView);
                    AlertDialog dialog = mBuilder.create();
                    dialog.show();
                    Toast.makeText(context, "Add your comment", Toast.LENGTH_SHORT).show();

                }
            });

        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // Returns the size of the title's list; a title without a map entry throws here.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        // Group ids are the positions themselves, like child ids within a group.
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);
        }
        TextView listTitleTextView = convertView
                .findViewById(R.id.listTitle);
        // The bold typeface and title are set on every bind, so recycled group rows always show
        // the current title.
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

}
