/*
 * Shows the outcome of a finished test, taking every number from the launching Intent's extras.
 * onCreate reads the counts into fields, fills the summary text views, builds the question grid,
 * then draws the pie chart from the same fields. The re-attempt button reopens SecondActivity for
 * the same chapter. Back and closeResult both return to MainActivity and finish this screen.
 */
package com.dallera.physicsjeemainmocktest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the score summary for a finished test, a per-question grid and a pie chart, and stores the
 * result as one history row when it is first created.
 */
public class ResultActivity extends AppCompatActivity implements View.OnClickListener {

    private final String TAG = ResultActivity.class.getSimpleName();

    DatabaseHelper db;

    /**
     * Missing int extras fall back to 0, so a bare Intent shows an all-zero result rather than
     * failing.
     */
    int correctAns, attemptedQue, wrongAns, skippedQue, chNo;

    String selectedChapterName, timeTaken;

    Button btnReattempt;
    PieChart pieChart;

    /**
     * Grid labels "1" to "n" as strings, built in onCreate from totalQue.
     */
    List<String> recQue = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);
        correctAns = getIntent().getIntExtra("correctAns", 0);
        attemptedQue = getIntent().getIntExtra("attemptedQue", 0);
        wrongAns = getIntent().getIntExtra("wrongAns", 0);
        selectedChapterName = getIntent().getStringExtra("selectedChapterName");
        chNo = getIntent().getIntExtra("chNo", 0);
        skippedQue = getIntent().getIntExtra("skippedQue", 0);
        int totalQue = getIntent().getIntExtra("totalQue", 0);
        timeTaken = getIntent().getStringExtra("timeTaken");
        // Maps each question number to whether its answer was right and is passed as is to the
        // grid adapter.
        HashMap<Integer, Boolean> submitedAnswer = (HashMap<Integer, Boolean>) getIntent().getExtras().get("submitedAns");

        TextView correctAnsScore = findViewById(R.id.correctAnsScore);
        // The score is the correct count alone, so 7 right and 3 wrong shows "7.0"; wrong answers
        // don't lower it.
        correctAnsScore.setText(correctAns + ".0");

        TextView correctAnsTextview = findViewById(R.id.correctAns);
        correctAnsTextview.setText(correctAns + "");

        TextView wrongAnsTextview = findViewById(R.id.wrongAns);
        wrongAnsTextview.setText(wrongAns + "");

        TextView atQue = findViewById(R.id.attemptedQue);
        // The denominator is the attempted count, not totalQue, so skipped questions don't appear
        // in it.
        atQue.setText("Out of " + attemptedQue + ".0");

        TextView tkTime = findViewById(R.id.takentime);
        // timeTaken must be non-null and hold a colon: "12:05" becomes "Time Taken: 12 Min 05
        // Sec", while text without a colon throws at index 1.
        tkTime.setText("Time Taken: " + timeTaken.split(":")[0] + " Min " + timeTaken.split(":")[1] + " Sec");

        TextView skpQue = findViewById(R.id.skippedQue);
        skpQue.setText(skippedQue + "");

        btnReattempt = findViewById(R.id.reAttemptId);
        btnReattempt.setOnClickListener(this);

        RecyclerView questionQRecycler = findViewById(R.id.questionrecycle);
        // Numbering is 1-based and inclusive. A totalQue of 0 leaves the grid empty.
        for (int i = 1; i <= totalQue; i++) {
            recQue.add(i + "");
        }
        RecyclerViewAdapter rvadapter = new RecyclerViewAdapter(this, recQue, submitedAnswer);
        // Ten columns, so 30 questions fill three rows.
        questionQRecycler.setLayoutManager(new GridLayoutManager(this, 10));

        questionQRecycler.setHasFixedSize(true);
        questionQRecycler.setAdapter(rvadapter);

        pieChart = findViewById(R.id.chart);
        pieChart.setUsePercentValues(true);
        // Must run after pieChart is assigned, because getEntries writes to that field.
        getEntries();
        // A recreated screen (after a rotation, say) has a saved state and adds no second row.
        if (savedInstanceState == null) {
            saveResult();
        }
    }

    @Override
    public void onClick(View view) {
        // Passes the chapter number under "selectedChapterNo", a different key from the "chNo"
        // this screen was started with.
        Intent intent = new Intent(ResultActivity.this, SecondActivity.class);
        intent.putExtra("selectedChapterName", selectedChapterName);
        intent.putExtra("selectedChapterNo", chNo);
        startActivity(intent);
    }

    /**
     * Copies the counts, chapter and time into a new ResultHistoryMst. It never sets id, test date
     * or status, so they keep their defaults.
     */
    public void saveResult() {
        db = new DatabaseHelper(this);
        ResultHistoryMst resultProperties = new ResultHistoryMst();
        resultProperties.setAttempted_question(attemptedQue);
        resultProperties.setChapter_name(selectedChapterName);
        resultProperties.setCorrect(correctAns);
        resultProperties.setIncorrect(wrongAns);
        resultProperties.setSkipped(skippedQue);
        resultProperties.setTime_taken(timeTaken);
        resultProperties.setChapter_no(chNo);

        // Any exception from creating or opening the database is only printed, and execution still
        // reaches the save below.
        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e1) {
            e1.printStackTrace();

        } finally {
            db.close();
        }
        db.saveResult(this, resultProperties);
    }

    /**
     * Makes three slices, each still added when its count is zero. Because percent values are on,
     * counts 6, 2 and 2 show as 60%, 20% and 20%.
     */
    private void getEntries() {
        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(correctAns, "Right"));
        entries.add(new PieEntry(wrongAns, "Wrong"));
        entries.add(new PieEntry(skippedQue, "Skipped"));

        PieDataSet set = new PieDataSet(entries,"");
        set.setColors(ColorTemplate.MATERIAL_COLORS);
        set.setSliceSpace(3f);

        PieData data = new PieData(set);

        data.setValueTextSize(15);//set the size of the text inside the chart

        pieChart.setData(data);
        // Redraws the chart so the newly set data is shown.
        pieChart.invalidate();
        pieChart.getDescription().setEnabled(false);

        TextView pieCorrect = findViewById(R.id.piecorrect);
        pieCorrect.setText(correctAns + "");

        TextView pieWrong = findViewById(R.id.piewrong);
        pieWrong.setText(wrongAns + "");

        TextView pieSkip = findViewById(R.id.pieskipped);
        pieSkip.setText(skippedQue + "");
    }

    @Override
    public void onBackPressed() {
        // Finishing after starting MainActivity means Back can't return to this result.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void closeResult(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
