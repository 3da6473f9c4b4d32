/*
 * Robolectric tests of MainActivity against the real DatabaseHelper. saveResult writes rows
 * through the app's own save path, start launches the activity, and row and text read views from
 * the result list. One test checks the chapter list and the intent a chapter tap sends. The other
 * checks a row's figures, that removing a row updates both the screen and the database, and that
 * reattempting reopens the saved chapter. Each test expects an empty result table at its start.
 */
package com.dallera.physicsjeemainmocktest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static void saveResult(String chName, int chNo, int correct, int incorrect, int skipped) {
        ResultHistoryMst result = new ResultHistoryMst();
        result.setChapter_name(chName);
        result.setChapter_no(chNo);
        // Attempted is correct plus incorrect. saveResult("Kinematics", 2, 1, 2, 1) therefore
        // stores 3 attempted, and with 1 skipped the row is expected to show 4 questions.
        result.setAttempted_question(correct + incorrect);
        result.setCorrect(correct);
        result.setIncorrect(incorrect);
        result.setSkipped(skipped);
        result.setTime_taken("01:10");
        // Goes through the app's saveResult, so the stored date is the device's current day.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).saveResult(RuntimeEnvironment.getApplication(), result);
    }

    static MainActivity start() {
        // setup() drives the activity through create, start and resume, so onCreate has already
        // filled both lists.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static RecyclerView.ViewHolder row(MainActivity activity, int position) {
        // Returns null for a position that has not been laid out, which is why the second row is
        // scrolled into view before it is read.
        return activity.resultHistory.findViewHolderForAdapterPosition(position);
    }

    static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void startListsChaptersAndSavedResults() {
        saveResult("Kinematics", 2, 1, 1, 2);
        MainActivity activity = start();
        ListView chapters = activity.findViewById(R.id.chapterList);
        // Expects the chapters array to hold exactly two names, with Units and Measurements first.
        assertEquals(2, chapters.getAdapter().getCount());
        assertEquals("Units and Measurements", chapters.getAdapter().getItem(0));
        assertEquals(1, activity.resultHistory.getAdapter().getItemCount());

        // Position 1 reaches the listener as position 1, so the intent must carry the second name
        // and chapter number 2.
        chapters.performItemClick(null, 1, 1);
        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("Kinematics", test.getStringExtra("selectedChapterName"));
        assertEquals(2, test.getIntExtra("selectedChapterNo", 0));
    }

    @Test
    public void savedResultRowsShowTheirFiguresAndCanBeRemovedOrReattempted() {
        saveResult("Units and Measurements", 1, 2, 1, 0);
        saveResult("Kinematics", 2, 1, 2, 1);
        MainActivity activity = start();
        RecyclerView.ViewHolder first = row(activity, 0);
        assertEquals("TEST: 1 | Units and Measurements", text(first, R.id.testSrno));
        activity.resultHistory.scrollToPosition(1);
        // Idling the main looper lets the scroll's layout pass run before the holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder second = row(activity, 1);
        assertEquals("TEST: 2 | Kinematics", text(second, R.id.testSrno));
        // Expected day first, while DatabaseHelper.saveResult stores the date month first.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(second, R.id.dateOfTest));
        assertEquals("01:10", text(second, R.id.timeTaken));
        assertEquals("4", text(second, R.id.totalquestions));
        assertEquals("3", text(second, R.id.attemptedQue));
        assertEquals("1", text(second, R.id.correctAns));
        assertEquals("2", text(second, R.id.incorrectAns));
        assertEquals("1", text(second, R.id.skippedQue));

        first.itemView.findViewById(R.id.removeTR).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.resultHistory.getAdapter().getItemCount());
        // Only Kinematics is left and it is now labelled TEST: 1, so the label counts the row's
        // position plus one, not the stored id.
        assertEquals("TEST: 1 | Kinematics", text(row(activity, 0), R.id.testSrno));
        // A fresh launch re-reads the table, which shows the row was deleted in the database and
        // not only hidden.
        assertEquals(1, start().resultHistory.getAdapter().getItemCount());

        // The row is looked up again because the list's adapter was replaced after the removal.
        row(activity, 0).itemView.findViewById(R.id.reAttempt).performClick();
        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("Kinematics", test.getStringExtra("selectedChapterName"));
        assertEquals(2, test.getIntExtra("selectedChapterNo", 0));
    }
}
