/*
 * Keeps the app's questions, bookmarks and saved test results in one SQLite file. onCreate builds
 * all three tables and seeds the questions from the CSV asset the first time any
 * getReadableDatabase or getWritableDatabase call finds no database. Each query method opens the
 * database, copies cursor rows into QuestionsMst, BookmarkMst or ResultHistoryMst objects and then
 * closes the helper, so the next call reopens the connection. addToBookmarkQue inserts and then
 * returns the chapter's list through getBookmark, and removeResultHistory rebuilds MainActivity's
 * list after it deletes.
 */
package com.dallera.physicsjeemainmocktest;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The app's database: the questions (loaded from assets/questions.csv, one "que_no,ch_no,ans" line
 * each, when the database is first made), the bookmarks and the saved results.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Held so onCreate can reach the assets; the helper gets no context when it creates the
     * tables.
     */
    private final Context mContext;

    public DatabaseHelper(Context context) {
        super(context, "physics.db", null, 1);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE questions (que_no INTEGER, ch_no INTEGER, ans TEXT)");
        // No key or uniqueness constraint is declared, so inserting the same ch_no and que_no
        // twice keeps two rows; getBookmark returns both and removeBookmark deletes both.
        db.execSQL("CREATE TABLE bookmark (ch_name TEXT, ch_no INTEGER, que_no INTEGER, correct_ans TEXT)");
        // AUTOINCREMENT keeps SQLite from reusing a deleted row's id, so ordering by id keeps the
        // order in which results were saved.
        db.execSQL("CREATE TABLE result_history (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_name TEXT, test_date TEXT,"
                + " attempted_question INTEGER, time_taken TEXT, correct INTEGER, incorrect INTEGER, skipped INTEGER,"
                + " status INTEGER, chapter_no INTEGER)");
        // onCreate runs while the helper is still opening the database, so the inserts must use
        // the db passed in and not another get*Database call.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open("questions.csv")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // split(",") supplies the bind values in placeholder order, so the line "12,3,B"
                // becomes que_no 12, ch_no 3, ans B. The numbers arrive as text, and the columns'
                // INTEGER affinity stores them as integers.
                db.execSQL("INSERT INTO questions (que_no, ch_no, ans) VALUES (?, ?, ?)", line.split(","));
            }
        } catch (IOException e) {
            // The unchecked exception aborts onCreate before the creation is committed, so the
            // open fails and the next open runs onCreate again.
            throw new IllegalStateException("questions.csv cannot be read", e);
        }
    }

    /**
     * Runs only if the version passed to super is raised above 1, and it would leave the existing
     * tables and questions as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Makes the database from the shipped questions when it does not exist yet.
     */
    public void createDataBase() {
        // The write open is what runs onCreate when physics.db does not exist yet; the helper
        // keeps the opened handle.
        getWritableDatabase();
    }

    public void openDataBase() {
        // Also runs onCreate first if no database exists, so this works the same way as
        // createDataBase on a fresh install.
        getReadableDatabase();
    }

    public List<QuestionsMst> getQuestionsByChapter(Context context, int chNo) {
        List<QuestionsMst> questions = new ArrayList<>();
        // The number is bound as text and compared with an INTEGER column, whose affinity converts
        // it. ORDER BY que_no puts the chapter's lowest question number at index 0.
        Cursor c = getReadableDatabase().rawQuery("SELECT que_no, ans FROM questions WHERE ch_no = ? ORDER BY que_no",
                new String[]{chNo + ""});
        while (c.moveToNext()) {
            questions.add(new QuestionsMst(c.getInt(0), c.getString(1)));
        }
        c.close();
        // This closes the helper's shared connection, so any database handle a caller took from
        // this helper is closed too.
        close();
        return questions;
    }

    /**
     * The chapter's bookmarks, or only that of question queNo; queNo 0 means the whole chapter.
     */
    public List<BookmarkMst> getBookmark(Context context, int chNo, int queNo) {
        List<BookmarkMst> bookmarks = new ArrayList<>();
        // queNo is bound twice. The CAST is needed because a text '0' compared with the literal 0
        // has no affinity on either side and never matches, while que_no = ? converts through the
        // column's affinity. Example: (1, 0) returns every chapter 1 bookmark in insertion (rowid)
        // order, and (1, 5) returns only question 5's.
        Cursor c = getReadableDatabase().rawQuery("SELECT ch_name, ch_no, que_no, correct_ans FROM bookmark"
                + " WHERE ch_no = ? AND (CAST(? AS INTEGER) = 0 OR que_no = ?) ORDER BY rowid", new String[]{chNo + "", queNo + "", queNo + ""});
        while (c.moveToNext()) {
            BookmarkMst bookmark = new BookmarkMst();
            bookmark.setChName(c.getString(0));
            bookmark.setChNo(c.getInt(1));
            bookmark.setQueNo(c.getInt(2));
            bookmark.setCorrectAns(c.getString(3));
            bookmarks.add(bookmark);
        }
        c.close();
        close();
        return bookmarks;
    }

    public List<BookmarkMst> addToBookmarkQue(Context context, BookmarkMst bookmarkMst) {
        ContentValues values = new ContentValues();
        values.put("ch_name", bookmarkMst.getChName());
        values.put("ch_no", bookmarkMst.getChNo());
        values.put("que_no", bookmarkMst.getQueNo());
        values.put("correct_ans", bookmarkMst.getCorrectAns());
        // The insert does not check for an existing row, so bookmarking the same question twice
        // stores two rows.
        getWritableDatabase().insert("bookmark", null, values);
        // Re-reading the chapter also closes the connection that the insert opened.
        return getBookmark(context, bookmarkMst.getChNo(), 0);
    }

    public void removeBookmark(Context context, int chNo, int queNo) {
        // Deletes every matching row, duplicates included; a pair with no bookmark deletes
        // nothing.
        getWritableDatabase().delete("bookmark", "ch_no = ? AND que_no = ?", new String[]{chNo + "", queNo + ""});
        close();
    }

    /**
     * Stores the result with today's date as "MM-dd-yyyy", which the saved results list reads month
     * first.
     */
    public void saveResult(Context context, ResultHistoryMst result) {
        // The result's own id and date are not stored: SQLite assigns the id, and the date is
        // taken below.
        ContentValues values = new ContentValues();
        values.put("chapter_name", result.getChapter_name());
        // The pattern uses the default locale and time zone, so day 5 of month 3 on the device is
        // stored as "03-05-" followed by the four-digit year.
        values.put("test_date", new SimpleDateFormat("MM-dd-yyyy").format(new Date()));
        values.put("attempted_question", result.getAttempted_question());
        values.put("time_taken", result.getTime_taken());
        values.put("correct", result.getCorrect());
        values.put("incorrect", result.getIncorrect());
        values.put("skipped", result.getSkipped());
        values.put("status", result.getStatus());
        values.put("chapter_no", result.getChapter_no());
        getWritableDatabase().insert("result_history", null, values);
        close();
    }

    public List<ResultHistoryMst> getResultHistory() {
        List<ResultHistoryMst> results = new ArrayList<>();
        // Ordered by id, so the oldest saved result comes first in MainActivity's list.
        Cursor c = getReadableDatabase().rawQuery("SELECT id, chapter_name, test_date, attempted_question, time_taken,"
                + " correct, incorrect, skipped, status, chapter_no FROM result_history ORDER BY id", null);
        while (c.moveToNext()) {
            // The constructor arguments follow the SELECT's column order, so changing either one
            // means changing the other.
            results.add(new ResultHistoryMst(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3), c.getString(4),
                    c.getInt(5), c.getInt(6), c.getInt(7), c.getInt(8), c.getInt(9)));
        }
        c.close();
        close();
        return results;
    }

    /**
     * Deletes the saved result with that id; the list on MainActivity follows.
     */
    public void removeResultHistory(Activity activity, int id) {
        getWritableDatabase().delete("result_history", "id = ?", new String[]{id + ""});
        close();
        // Only a MainActivity caller gets its list rebuilt, and that rebuild reads the table
        // through a new helper. A call from any other activity deletes the row without refreshing
        // anything.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showResultHistory();
        }
    }
}
