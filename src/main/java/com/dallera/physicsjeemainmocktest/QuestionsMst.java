package com.dallera.physicsjeemainmocktest;

/**
 * Holder for one question row: its number within the chapter and its answer letter (A to D).
 */
public class QuestionsMst {
    private int que_no;
    private String ans;

    public QuestionsMst(int que_no, String ans) {
        this.que_no = que_no;
        this.ans = ans;
    }

    public int getQue_no() {
        return que_no;
    }

    public String getAns() {
        return ans;
    }
}
