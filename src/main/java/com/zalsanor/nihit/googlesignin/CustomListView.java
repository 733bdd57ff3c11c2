/*
 * Row adapter for the responses under one question, built from parallel arrays: response gives the
 * row count and text, and name and type give the author line and its colour for the same index.
 * Tapping a row's delete image sends a "delete_comment" request with the question and that row's
 * response text through BackgroundWorker_delete. name and type need at least as many entries as
 * response.
 */
package com.zalsanor.nihit.googlesignin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class CustomListView extends ArrayAdapter<String> {

        private String[] response;
        private String question;
        private String[] type;
        private Activity context;
        private String[] name;

        public CustomListView (Activity context, String[] response,String question, String[] name,String[] type) {
            super(context, R.layout.discussion_content_responses, response);
            this.context = context;
            this.response = response;
            this.question = question;
            this.name = name;
            this.type = type;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            // The text view lookups are cached in a ViewHolder kept as the view's tag, and a
            // holder is created only when a new row is inflated.
            ViewHolder viewHolder;

            if(view == null){
                LayoutInflater layoutInflater = context.getLayoutInflater();
                view = layoutInflater.inflate(R.layout.discussion_content_responses, null,true);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else{
                viewHolder = (ViewHolder) view.getTag();
            }


            ImageView deleteImage = view.findViewById(R.id.disc_delete_image);

            // A new listener is set on each bind, so the captured position always matches the row
            // now shown, even for a recycled view.
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String response2 = response[position];
                    BackgroundWorker_delete backgroundWorker_delete = new BackgroundWorker_delete(getContext());
                    backgroundWorker_delete.execute("delete_comment", question, response2);
                    Toast.makeText(getContext(), "Response Deleted", Toast.LENGTH_SHORT).show();

                }
            });
            viewHolder.tvw1.setText(response[position]);
            viewHolder.tvw2.setText(name[position]);
            // Only "ta" sets the green background. Any other type clears what a recycled view had.
            if (type[position].equals("ta")){
                viewHolder.tvw2.setBackgroundColor(getContext().getResources().getColor(R.color.lightgreen));
            }
            else {
                viewHolder.tvw2.setBackground(null);
            }

            return view;
        }

        /**
         * Holds the views found once per inflated row, so rebinds skip findViewById.
         */
        class ViewHolder{
            TextView tvw1;
            TextView tvw2;
            ImageView ivw;
            ViewHolder(View v){
                tvw1 = v.findViewById(R.id.tvprofilename);
                tvw2 = v.findViewById(R.id.tvemail);
                ivw = v.findViewById(R.id.imageView);

            }
        }
    }
