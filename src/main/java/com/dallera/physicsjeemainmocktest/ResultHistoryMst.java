/*
 * Holds one saved test result: the row id, chapter name and number, test date, the attempted,
 * correct, incorrect and skipped counts, the time-taken text and a status code. ResultActivity
 * builds a new row with the no-argument constructor and setters. The ten-argument constructor
 * fills every field in one call.
 */
package com.dallera.physicsjeemainmocktest;

public class ResultHistoryMst {
    /**
     * Unset ints stay 0, which is what a freshly built row carries for id and status.
     */
    private int id, attempted_question, correct, incorrect, skipped, status,chapter_no;
    /**
     * The history adapter reads test_date as text, replaces dashes with slashes, then parses it as
     * a date.
     */
    private String chapter_name, time_taken, test_date;

    /**
     * The argument order differs from the field order. Callers must pass id, name, date,
     * attempted, time, correct, incorrect, skipped, status, chapter_no.
     */
    public ResultHistoryMst(int id, String chapter_name, String test_date, int attempted_question, String time_taken, int correct, int incorrect, int skipped, int status,int chapter_no) {
        this.id = id;

        this.chapter_name = chapter_name;
        this.test_date = test_date;
        this.attempted_question = attempted_question;
        this.time_taken = time_taken;
        this.correct = correct;
        this.incorrect = incorrect;
        this.skipped = skipped;
        this.status = status;
        this.chapter_no=chapter_no;
    }

    /**
     * Leaves every int at 0 and every String at null until setters run.
     */
    public ResultHistoryMst() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String getTest_date() {
        return test_date;
    }

    public void setTest_date(String test_date) {
        this.test_date = test_date;
    }

    public int getAttempted_question() {
        return attempted_question;
    }

    public void setAttempted_question(int attempted_question) {
        this.attempted_question = attempted_question;
    }

    public String getTime_taken() {
        return time_taken;
    }

    public void setTime_taken(String time_taken) {
        this.time_taken = time_taken;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getIncorrect() {
        return incorrect;
    }

    public void setIncorrect(int incorrect) {
        this.incorrect = incorrect;
    }

    public int getSkipped() {
        return skipped;
    }

    public void setSkipped(int skipped) {
        this.skipped = skipped;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getChapter_no() {
        return chapter_no;
    }

    public void setChapter_no(int chapter_no) {
        this.chapter_no = chapter_no;
    }
}
