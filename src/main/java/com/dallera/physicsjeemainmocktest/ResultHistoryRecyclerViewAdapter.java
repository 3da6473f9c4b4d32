/*
 * Binds a list of ResultHistoryMst rows to cards in a RecyclerView. Each card shows the chapter,
 * the time taken, the counts and a reformatted test date. Each card also gets a remove listener
 * keyed by the row's database id and a re-test listener keyed by its chapter name and number. The
 * list and the activity are held as given, and getItemCount follows the list's size.
 */
package com.dallera.physicsjeemainmocktest;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ResultHistoryRecyclerViewAdapter extends RecyclerView.Adapter<ResultHistoryRecyclerViewAdapter.MyViewHolder> {

    private Context mContext;

    Activity activity;

    private List<ResultHistoryMst> mData;

    SimpleDateFormat mdyFormat = new SimpleDateFormat("MM-dd-yyyy");

    public ResultHistoryRecyclerViewAdapter(Context mContext, List<ResultHistoryMst> mData, Activity activity) {
        this.mContext = mContext;
        this.mData = mData;
        this.activity = activity;
    }


    @Override
    public ResultHistoryRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with parent but attachToRoot false, as RecyclerView requires, so the row gets
        // the parent's layout params without being added twice.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_testrecord, parent, false);

        return new ResultHistoryRecyclerViewAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultHistoryRecyclerViewAdapter.MyViewHolder holder, final int position) {
        ResultHistoryMst resultHistoryMst = mData.get(position);
        // The "TEST: n" label comes from list position plus one, not from the id, so after a row
        // is removed the later labels shift down.
        holder.testSrno.setText("TEST: " + (position + 1) + " | " + resultHistoryMst.getChapter_name());
        holder.timeTaken.setText(resultHistoryMst.getTime_taken());
        // The total is derived, not stored: 5 correct, 3 incorrect and 2 skipped show as 10.
        holder.totalquestions.setText((resultHistoryMst.getCorrect() + resultHistoryMst.getIncorrect() + resultHistoryMst.getSkipped()) + "");
        holder.attemptedQue.setText(resultHistoryMst.getAttempted_question() + "");
        holder.skippedQue.setText(resultHistoryMst.getSkipped() + "");
        holder.correctAns.setText(resultHistoryMst.getCorrect() + "");
        holder.incorrectAns.setText(resultHistoryMst.getIncorrect() + "");
        // The date is printed day-first, whatever order it was stored in.
        DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            // Dashes become slashes so the legacy Date(String) constructor can parse the stored
            // text. A month-first "MM-dd-yyyy" value is read as "MM/dd/yyyy" and printed as
            // "dd-MM-yyyy".
            holder.dateOfTest.setText(outputFormat.format(new Date(resultHistoryMst.getTest_date().replace("-", "/") + "")));
        } catch (Exception e1) {
            // A null or unparseable date is only printed, leaving dateOfTest with whatever text
            // the recycled view already held.
            e1.printStackTrace();
        }

        // Passes the row's database id, not its list position.
        holder.removeTR.setOnClickListener(new ResultRemoveListener(mData.get(position).getId(), mContext, activity));
        // Only the chapter name and number travel to the listener, which is all SecondActivity is
        // given.
        holder.reTest.setOnClickListener(new ResultReattemptCallListener(mData.get(position).getChapter_name(), mData.get(position).getChapter_no(), mContext, activity));
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Finds each child view once, when a card is inflated, so rebinding a recycled card skips the
     * lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView testSrno;
        public TextView timeTaken;
        public TextView dateOfTest;
        public TextView totalquestions;
        public TextView attemptedQue;
        public TextView correctAns;
        public TextView incorrectAns;
        public TextView skippedQue, z;
        public ImageView removeTR;
        public Button reTest;
        CoordinatorLayout coordinatorLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            testSrno = itemView.findViewById(R.id.testSrno);
            timeTaken = itemView.findViewById(R.id.timeTaken);
            dateOfTest = itemView.findViewById(R.id.dateOfTest);
            totalquestions = itemView.findViewById(R.id.totalquestions);
            attemptedQue = itemView.findViewById(R.id.attemptedQue);
            correctAns = itemView.findViewById(R.id.correctAns);
            incorrectAns = itemView.findViewById(R.id.incorrectAns);
            skippedQue = itemView.findViewById(R.id.skippedQue);
            removeTR = itemView.findViewById(R.id.removeTR);
            reTest = itemView.findViewById(R.id.reAttempt);
            coordinatorLayout = itemView.findViewById(R.id.questionback);

        }
    }
}
