/*
 * Adapter that turns a list of Announcement1 objects into rows of announcement_item, one row per
 * entry, filling each row's three text views from the entry's getters.
 */
package com.zalsanor.nihit.googlesignin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each announcement as a row of announcement_item: the TA, the text and the time.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
    Context mContext;
    /**
     * Kept by reference, not copied. getItemCount and binding read it each time, so it must not be
     * null.
     */
    List<Announcement1> mData;

    public RecyclerViewAdapter(Context mContext, List<Announcement1> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout parameters apply.
        View v = LayoutInflater.from(mContext).inflate(R.layout.announcement_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.ta.setText(mData.get(position).getTa());
        holder.announcement.setText(mData.get(position).getAnnouncement());
        holder.timestamp.setText(mData.get(position).getTimeStamp());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the three TextViews once per inflated row, so rebinding a recycled row only sets
     * text.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView ta;
        TextView announcement;
        TextView timestamp;

        MyViewHolder(View itemView) {
            super(itemView);
            ta = itemView.findViewById(R.id.ta);
            announcement = itemView.findViewById(R.id.announcement);
            timestamp = itemView.findViewById(R.id.timestamp);
        }
    }
}
