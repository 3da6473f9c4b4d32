/*
 * Binds a list of labels to cells and colours each cell by looking up its one-based number in the
 * answer map, so the label at position p takes its colour from key p + 1. The list and map are
 * kept as given. The cell count comes from the label list, and numbers missing from the map stay
 * grey.
 */
package com.dallera.physicsjeemainmocktest;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * The result screen's question grid: one cell per question number, green when answered right, red
 * when answered wrong and grey when not answered. The answers are keyed by question number (1 to N).
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> mData;
    /**
     * Keyed by one-based question number; true means right and false means wrong, and an absent
     * key means not answered.
     */
    private HashMap<Integer, Boolean> submitedAns;

    public RecyclerViewAdapter(Context mContext, List<String> mData, HashMap<Integer, Boolean> submitedAns) {
        this.mContext = mContext;
        this.mData = mData;
        this.submitedAns = submitedAns;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_question, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.questionNo.setText(mData.get(position));
        // Example: position 0 reads key 1, and a missing key gives null.
        Boolean right = submitedAns.get(position + 1);
        // null is checked first, so the Boolean is unboxed only when present: true gives dark
        // green, false dark red.
        holder.questionNo.setBackgroundColor(right == null ? Color.GRAY : right ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView questionNo;

        public MyViewHolder(View itemView) {
            super(itemView);
            questionNo = itemView.findViewById(R.id.questionNo);
        }
    }
}
