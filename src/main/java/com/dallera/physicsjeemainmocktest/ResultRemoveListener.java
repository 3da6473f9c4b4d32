package com.dallera.physicsjeemainmocktest;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Deletes one history row. The field named position holds that row's database id.
 */
public class ResultRemoveListener implements View.OnClickListener {

    public final int position;
    private Context mContext;
    DatabaseHelper db;
    private Activity activity;

    public ResultRemoveListener(int position, Context mContext, Activity activity) {
        this.position = position;
        this.mContext = mContext;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        db = new DatabaseHelper(mContext);
        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e1) {
            e1.printStackTrace();

        } finally {
            db.close();
        }
        // Runs even when create or open above threw, because those errors are only logged.
        db.removeResultHistory(activity, position);

    }
}
