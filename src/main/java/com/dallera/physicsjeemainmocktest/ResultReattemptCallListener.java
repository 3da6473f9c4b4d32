/*
 * Re-test click handler for one history card. It starts SecondActivity with the card's chapter
 * name and number, using the same extra keys as ResultActivity's re-attempt button.
 */
package com.dallera.physicsjeemainmocktest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class ResultReattemptCallListener implements View.OnClickListener {

    public int position;
    private Context mContext;
    private String chName;
    DatabaseHelper db;
    private Activity activity;
    private int chNo;

    public ResultReattemptCallListener(String chName,int chNo, Context mContext, Activity activity) {
        this.chName = chName;
        this.chNo = chNo;
        this.mContext = mContext;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {


        // The Intent is built from and started on the stored activity, not mContext, so the launch
        // comes from that Activity's own task.
        Intent intent = new Intent(activity, SecondActivity.class);
        intent.putExtra("selectedChapterName", chName);
        intent.putExtra("selectedChapterNo", chNo);
        activity.startActivity(intent);


    }
}
