/*
 * Delete click handler for one history card. On click it builds a DatabaseHelper from the stored
 * context, runs createDataBase then openDataBase, and closes the helper. It then calls
 * removeResultHistory with the activity and the id captured when the card was bound.
 */
package com.dallera.physicsjeemainmocktest;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Deletes one history row, found by its database id.
 */
public class ResultRemoveListener implements View.OnClickListener {

    public final int resultId;
    private Context mContext;
    DatabaseHelper db;
    private Activity activity;

    public ResultRemoveListener(int resultId, Context mContext, Activity activity) {
        this.resultId = resultId;
        this.mContext = mContext;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        db = new DatabaseHelper(mContext);
        // Same create, open and close sequence as ResultActivity.saveResult. Exceptions are
        // printed, and the removal below is still attempted.
        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e1) {
            e1.printStackTrace();

        } finally {
            db.close();
        }
        // Nothing in this class changes the adapter's list, so any refresh of the visible cards
        // depends on removeResultHistory.
        db.removeResultHistory(activity, resultId);

    }
}
