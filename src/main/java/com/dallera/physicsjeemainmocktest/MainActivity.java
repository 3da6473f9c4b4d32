/*
 * Shows two lists. The first is a chapter list built from the chapters string array, where a tap
 * opens SecondActivity with that chapter's name and number. The second is a RecyclerView of saved
 * results read through DatabaseHelper. showResultHistory rebuilds that list from the database and
 * is public so that DatabaseHelper.removeResultHistory can call it after a delete.
 */
package com.dallera.physicsjeemainmocktest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The launcher: lists the chapters, whose number is their position + 1, and the saved results.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before the first showResultHistory call, which relies on it being set.
     */
    RecyclerView resultHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final String[] chapters = getResources().getStringArray(R.array.chapters);
        ListView chapterList = findViewById(R.id.chapterList);
        chapterList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, chapters));
        chapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, SecondActivity.class);
                intent.putExtra("selectedChapterName", chapters[position]);
                // Chapter numbers are one-based: the second entry (position 1) sends 2, the ch_no
                // that the questions table uses.
                intent.putExtra("selectedChapterNo", position + 1);
                startActivity(intent);
            }
        });
        resultHistory = findViewById(R.id.resultHistory);
        resultHistory.setLayoutManager(new LinearLayoutManager(this));
        showResultHistory();
    }

    public void showResultHistory() {
        DatabaseHelper db = new DatabaseHelper(this);
        // Each call installs a new adapter over a fresh read, so the whole list reflects the table
        // after every change.
        resultHistory.setAdapter(new ResultHistoryRecyclerViewAdapter(this, db.getResultHistory(), this));
    }
}
