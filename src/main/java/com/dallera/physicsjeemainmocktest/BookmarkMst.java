/*
 * Plain holder for one bookmark row: DatabaseHelper.getBookmark fills a fresh instance per cursor
 * row through the setters, and addToBookmarkQue reads the getters back into the bookmark table's
 * columns.
 */
package com.dallera.physicsjeemainmocktest;

/**
 * Holder for one bookmarked question. SecondActivity fills it through the no-arg constructor and
 * setters.
 */
public class BookmarkMst {
    /**
     * Ints default to 0 until set, and getBookmark reads a queNo argument of 0 as the whole
     * chapter.
     */
    private int chNo, queNo;
    private String chName, correctAns;

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public int getChNo() {
        return chNo;
    }

    public void setChNo(int chNo) {
        this.chNo = chNo;
    }

    public int getQueNo() {
        return queNo;
    }

    public void setQueNo(int queNo) {
        this.queNo = queNo;
    }

    public String getCorrectAns() {
        return correctAns;
    }

    public void setCorrectAns(String correctAns) {
        this.correctAns = correctAns;
    }
}
