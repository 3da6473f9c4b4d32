package com.dallera.physicsjeemainmocktest;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startListsChaptersAndSavedResults() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView chapters = activity.findViewById(R.id.chapterList);
        assertEquals(2, chapters.getAdapter().getCount());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.resultHistory)).getAdapter().getItemCount());
    }
}
