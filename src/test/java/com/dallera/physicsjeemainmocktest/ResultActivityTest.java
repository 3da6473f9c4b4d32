/*
 * Robolectric tests of ResultActivity fed a fixed intent for chapter 2: 7 right and 2 wrong out of
 * 12 questions, with 3 skipped and a time of 02:05. The first test checks the score texts, the
 * colours of the question cells, and that exactly one history row is saved, even after the
 * activity is recreated. The second checks that reattempt reopens SecondActivity for the same
 * chapter and that both back and closeResult open MainActivity.
 */
package com.dallera.physicsjeemainmocktest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    static ActivityController<ResultActivity> start() {
        HashMap<Integer, Boolean> answers = new HashMap<>();
        for (int i = 1; i <= 9; i++) {
            // Keys 1 to 7 are right and 8 and 9 are wrong; 10 to 12 have no entry, so their cells
            // must stay grey.
            answers.put(i, i <= 7);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("correctAns", 7).putExtra("wrongAns", 2).putExtra("attemptedQue", 9)
                .putExtra("skippedQue", 3).putExtra("totalQue", 12).putExtra("submitedAns", answers)
                .putExtra("chNo", 2).putExtra("selectedChapterName", "Kinematics").putExtra("timeTaken", "02:05");
        // setup() runs the full create-to-resume path, so the activity has already saved its row
        // by the time this returns.
        return Robolectric.buildActivity(ResultActivity.class, intent).setup();
    }

    static String text(ResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int cellColour(RecyclerView grid, int position) {
        // setBackgroundColor leaves a ColorDrawable background; the holder must be laid out, or
        // the lookup returns null and this throws.
        return ((ColorDrawable) grid.findViewHolderForAdapterPosition(position).itemView.getBackground()).getColor();
    }

    static String startedActivity(ResultActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheScoreGridAndChartAndSavesOneHistoryRow() {
        ActivityController<ResultActivity> controller = start();
        ResultActivity a = controller.get();
        // The score is shown as a decimal number, so 7 correct reads "7.0" and 9 attempted reads
        // "Out of 9.0".
        assertEquals("7.0", text(a, R.id.correctAnsScore));
        assertEquals("Out of 9.0", text(a, R.id.attemptedQue));
        // The "02:05" extra is spelled out as minutes and seconds.
        assertEquals("Time Taken: 02 Min 05 Sec", text(a, R.id.takentime));
        assertEquals("2", text(a, R.id.wrongAns));
        assertEquals("3", text(a, R.id.pieskipped));
        RecyclerView grid = a.findViewById(R.id.questionrecycle);
        // One cell per question, 12 in all, though only 9 questions are in the map.
        assertEquals(12, grid.getAdapter().getItemCount());
        // Position 0 is key 1 (true, green), position 8 is key 9 (false, red) and position 11 is
        // key 12 (absent, grey).
        assertEquals(Color.rgb(46, 125, 50), cellColour(grid, 0));
        assertEquals(Color.rgb(198, 40, 40), cellColour(grid, 8));
        assertEquals(Color.GRAY, cellColour(grid, 11));

        // The row must hold the intent's figures as they were sent.
        List<ResultHistoryMst> rows = new DatabaseHelper(a).getResultHistory();
        assertEquals(1, rows.size());
        assertEquals("Kinematics", rows.get(0).getChapter_name());
        assertEquals(2, rows.get(0).getChapter_no());
        assertEquals(9, rows.get(0).getAttempted_question());
        assertEquals(7, rows.get(0).getCorrect());
        assertEquals(2, rows.get(0).getIncorrect());
        assertEquals(3, rows.get(0).getSkipped());
        assertEquals("02:05", rows.get(0).getTime_taken());
        // Recreating the activity must not save a second row, so the count stays 1.
        controller.recreate();
        assertEquals(1, new DatabaseHelper(a).getResultHistory().size());
    }

    @Test
    public void reattemptReopensTheChapterAndBackOrCloseOpenMain() {
        ResultActivity a = start().get();
        a.findViewById(R.id.reAttemptId).performClick();
        Intent test = shadowOf(a).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("Kinematics", test.getStringExtra("selectedChapterName"));
        assertEquals(2, test.getIntExtra("selectedChapterNo", 0));
        // Back from the result goes to MainActivity and not to the finished test.
        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), startedActivity(a));
        a = start().get();
        // closeResult is called directly with a null view and is expected to open MainActivity
        // just as back does.
        a.closeResult(null);
        assertEquals(MainActivity.class.getName(), startedActivity(a));
    }
}
