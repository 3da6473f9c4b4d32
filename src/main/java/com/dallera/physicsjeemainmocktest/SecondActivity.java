/*
 * Runs a timed practice test for one chapter. The chapter's questions are read from a local
 * database, shuffled, and shown one at a time as asset images, with a solution image revealed once
 * an option is picked. The radio listener grades each pick against a parallel array of answer
 * letters and records it in maps keyed by position. Next and Prev use those maps to restore a
 * graded question's colours and keep its options locked. A bookmark icon toggles a database row
 * for the current question. A Firebase child listener supplies ad ids that pick Google or Facebook
 * ads, and Submit sends the tallies and elapsed time to the result screen, sometimes after an
 * interstitial is closed.
 */
package com.dallera.physicsjeemainmocktest;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener for Next, Prev, Submit and the bookmark icon, and its own
 * checked-change listener for the answer group, so both callbacks share the position and grading
 * fields below.
 */
public class SecondActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    ImageView mImage;
    ImageView solImage;
    /**
     * One-based number of the shown question, used in the "n/total" header; Next and Prev move it
     * in step with queCount, so it stays equal to queCount + 1.
     */
    int qCountForHeader = 1;
    private RadioGroup radioAnsGroup;
    ImageButton nextBtn,prevBtn;
    Button subBtn;
    DatabaseHelper db;
    public List<QuestionsMst> queList;
    public List<BookmarkMst> bookmarkMstList;
    /**
     * correctAnswer[i] is the answer letter of queList.get(i) after shuffling, so the same index
     * serves both the list and this array.
     */
    String correctAnswer[];
    /**
     * Zero-based index into queList of the question on screen.
     */
    int queCount=0;
    int correctAnsCount=0;
    int wrongAnsCount=0;
    ImageView imgBookMark;
    private String selectedChapterName;
    int selectedChpNo;
    /**
     * 1 when the shown question has a bookmark row, 0 otherwise; a tap on the icon adds a row when
     * this is 0 and removes one when it is 1.
     */
    int isBooked=0;
    /**
     * These stay null until NetworkIdChild.onChildAdded fills them; isGAds equal to "true" selects
     * the Google ads, and any other value selects Facebook.
     */
    public String fbBannerId,fbFullscreenId,gAppId,gBannerId,gFullscreenId,isGAds;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;
    ChildEventListener networkIdChild;

    private AdView adView;
    private com.facebook.ads.AdView fbAdView;
    private InterstitialAd fbinterstitialAd;
    com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Nothing here assigns timeBuff, so it adds 0, and the elapsed time is uptime minus startTime.
     */
    long millisecondTime, startTime, timeBuff, updateTime = 0L;
    TextView timerText;
    Handler handler;
    int seconds, minutes;

    /**
     * Example: 125,400 ms elapsed gives 125 whole seconds, which is 2 minutes and 5 seconds, shown
     * as "02:05".
     */
    public Runnable runnable = new Runnable() {
        public void run() {
            millisecondTime = SystemClock.uptimeMillis() - startTime;
            updateTime = timeBuff + millisecondTime;
            seconds = (int) (updateTime / 1000);
            minutes = seconds / 60;
            seconds = seconds % 60;
            ((TextView)findViewById(R.id.timertext)).setText("" + String.format("%02d", minutes) + ":"
                    + String.format("%02d", seconds));
            // The runnable reposts itself once a second, so it keeps updating the timer for as
            // long as the handler's looper runs.
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Header numbers of the questions visited; it starts with 1, so it is never empty, and the
     * result screen is sent its maximum, the furthest question reached.
     */
    HashSet<Integer> qCountForAttendQ = new HashSet<>();

    /**
     * Maps a zero-based position to the option text picked there; its size is the attempted count,
     * and a present key marks a question that Next or Prev must show graded and locked.
     */
    Map<Integer,String> submitedQue=new HashMap<>();
    /**
     * Keyed by the one-based header number, unlike submitedQue, and sent to the result screen as
     * whether each answered question was right.
     */
    HashMap<Integer,Boolean> submitedAns=new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        // Firebase is started before the "NetworkID" listener is registered; the returned listener
        // is kept so onDestroy can detach it.
        FirebaseApp.initializeApp(this);
        firebaseDatabase=FirebaseDatabase.getInstance();
        databaseReference=firebaseDatabase.getReference("NetworkID");
        networkIdChild=databaseReference.addChildEventListener(new NetworkIdChild());
        mImage=findViewById(R.id.img);
        solImage=findViewById(R.id.sol);
        radioAnsGroup=findViewById(R.id.radioGroup);
        imgBookMark=findViewById(R.id.addbook);
        radioAnsGroup.setOnCheckedChangeListener(this);
        nextBtn=findViewById(R.id.next);
        nextBtn.setOnClickListener(this);
        prevBtn=findViewById(R.id.prev);
        prevBtn.setOnClickListener(this);
        subBtn=findViewById(R.id.submit);
        subBtn.setOnClickListener(this);
        prevBtn.setVisibility(View.GONE);
        imgBookMark.setOnClickListener(this);
        selectedChapterName=getIntent().getStringExtra("selectedChapterName");
        // A missing extra gives chapter 0, which then drives both the database query and the asset
        // folder name.
        selectedChpNo=getIntent().getIntExtra("selectedChapterNo",0);

        qCountForAttendQ.add(1);

        TextView chapterNameText=findViewById(R.id.chapterName);
        chapterNameText.setText(""+selectedChapterName);
        // Shuffling leaves the size unchanged, so the header total set just below matches the
        // order shown later.
        queList=getQuestionsByChapter(selectedChpNo);


        TextView tbar=findViewById(R.id.questionnumber);
        tbar.setText(qCountForHeader+"/"+queList.size());

        timerText = findViewById(R.id.timertext);
        // The shuffle must come before correctAnswer is filled, or the letters would not line up
        // with queList. With an empty list, queList.get(0) below throws IndexOutOfBoundsException.
        Collections.shuffle(queList);
        correctAnswer=new String[queList.size()];

        for(int i=0;i<queList.size();i++){
            correctAnswer[i]=queList.get(i).getAns();
        }

        bookmarkMstList=getBookmark(selectedChpNo,0);
        // After the shuffle, the first question shown is queList.get(0), so the bookmark icon is
        // looked up by that question's que_no, as Next and Prev do.
        List<BookmarkMst> firstBookmark=getBookmark(selectedChpNo,queList.get(0).getQue_no());
        if(firstBookmark!=null && !firstBookmark.isEmpty()){
            imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark_24));
            isBooked=1;
        }else{
            imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark_border_24));
            isBooked=0;
        }

        // Loads the first shuffled question and its solution into the two image views.
        loadDataFromAsset(queList.get(0).getQue_no());
        handler = new Handler();
        startTime = SystemClock.uptimeMillis();
        // The first post runs the timer at once, and each run then reposts itself.
        handler.postDelayed(runnable, 0);
    }

    /**
     * Each database helper here builds a new DatabaseHelper, runs createDataBase and openDataBase,
     * and closes it in finally, then runs its query. An exception during setup is only printed,
     * and the query is still attempted.
     */
    public List<BookmarkMst> getBookmark(int selectedChapterNo,int id) {
        db=new DatabaseHelper(this);
        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.close();
        }
        return db.getBookmark(SecondActivity.this,selectedChapterNo,id);
    }

    public List<QuestionsMst> getQuestionsByChapter(int selectedChpNo) {
        db=new DatabaseHelper(this);

        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.close();
        }

        return db.getQuestionsByChapter(SecondActivity.this,selectedChpNo);
    }

    /**
     * Removes the row for the question at queCount in the selected chapter, so it must be called
     * before queCount moves.
     */
    public void removeBookmark() {
        db=new DatabaseHelper(this);

        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.close();
        }
        db.removeBookmark(SecondActivity.this,selectedChpNo,queList.get(queCount).getQue_no());
    }

    /**
     * The returned list is not used by the caller in onClick.
     */
    public List<BookmarkMst> addToBookmarkQue(BookmarkMst bookmarkMst) {
        db=new DatabaseHelper(this);

        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.close();
        }
        return db.addToBookmarkQue(SecondActivity.this,bookmarkMst);
    }

    /**
     * Grading is by the option's text: the text must equal the answer letter, ignoring case. For
     * example, "b" against "B" counts as correct. The options are disabled at the end, so each
     * question is graded at most once.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A clearCheck or check made while this listener is attached would also land here;
        // clearCheck passes -1 and leaves rb null, so onClick detaches the listener around those
        // calls.
        RadioButton rb = group.findViewById(checkedId);
        String selBtn= rb.getText().toString();
        boolean isCorrect=selBtn.equalsIgnoreCase(correctAnswer[queCount]);
        solImage.setVisibility(View.VISIBLE);
        if(isCorrect){
            ((RadioButton)findViewById(checkedId)).setTextColor(Color.GREEN);
            correctAnsCount++;
            // This uses the header number as the key, while submitedQue below uses queCount.
            submitedAns.put(qCountForHeader,true);
        }else{
            submitedAns.put(qCountForHeader,false);
            ((RadioButton)findViewById(checkedId)).setTextColor(Color.RED);

            // On a wrong pick the right option is coloured green as well; an answer letter outside
            // A to D gets no green.
            if(correctAnswer[queCount].equalsIgnoreCase("A")){
                ((RadioButton)findViewById(R.id.rdbA)).setTextColor(Color.GREEN);
            }else if(correctAnswer[queCount].equalsIgnoreCase("B")){
                ((RadioButton)findViewById(R.id.rdbB)).setTextColor(Color.GREEN);
            }else if(correctAnswer[queCount].equalsIgnoreCase("C")){
                ((RadioButton)findViewById(R.id.rdbC)).setTextColor(Color.GREEN);
            }else if(correctAnswer[queCount].equalsIgnoreCase("D")){
                ((RadioButton)findViewById(R.id.rdbD)).setTextColor(Color.GREEN);
            }
            wrongAnsCount++;
        }

        // Recording the pick by position is what lets Next and Prev later restore this question as
        // answered.
        submitedQue.put(queCount,selBtn);
        for(int i = 0; i < radioAnsGroup.getChildCount(); i++) {
            radioAnsGroup.getChildAt(i).setEnabled(false);
        }
        // Submit is made visible once any answer has been graded.
        subBtn.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {

        // A Next tap made while on the second-to-last question hides Next.
        if(v.getId()==R.id.next && queCount==queList.size()-2){
            nextBtn.setVisibility(View.GONE);
        }

        // Submit and the bookmark icon share this branch; Next and Prev fall to the else, which
        // updates the screen for the target position.
        if(v.getId()==R.id.submit || v.getId()==R.id.addbook){
            if(v.getId()==R.id.addbook){

                if(isBooked==0){
                    imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark_24));
                    // The row stores the chapter, the current question's que_no and its answer
                    // letter.
                    BookmarkMst bookmarkMst=new BookmarkMst();
                    bookmarkMst.setChName(selectedChapterName);
                    bookmarkMst.setChNo(selectedChpNo);
                    bookmarkMst.setQueNo(queList.get(queCount).getQue_no());
                    bookmarkMst.setCorrectAns(correctAnswer[queCount]);
                    addToBookmarkQue(bookmarkMst);
                    isBooked=1;
                }else{
                    removeBookmark();
                    bookmarkMstList=getBookmark(selectedChpNo,0);
                    imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark_border_24));
                    isBooked=0;
                }

            }else{
                // The dialog cannot be cancelled by tapping outside, so the user must choose
                // Proceed or No.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Display Result");
                builder.setMessage("Do you want to Submit Test?");
                builder.setCancelable(false);
                builder.setPositiveButton("Proceed",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                showResult();
                            }
                        });
                builder.setNeutralButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.show();
            }


        }else{
            // ct is the target position. Next is hidden on the last question and Prev on the
            // first, so in normal use ct stays inside the list. For example, with 10 questions, a
            // Next tap at index 8 hides Next and moves to index 9.
            int ct=0;
            if(v.getId()==R.id.next){
                ct=queCount+1;
            }else{
                ct=queCount-1;
            }

            // The bookmark state is looked up for the target question before queCount changes, and
            // the first returned row's que_no is checked against it.
            List<BookmarkMst> targetBookmark=getBookmark(selectedChpNo,queList.get(ct).getQue_no());
            bookmarkMstList=getBookmark(selectedChpNo,0);
            if(targetBookmark!=null && !targetBookmark.isEmpty() && targetBookmark.get(0).getQueNo()==queList.get(ct).getQue_no()){
                imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark_24));
                isBooked=1;
            }else{
                imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark_border_24));
                isBooked=0;
            }

            // An unanswered target gets black, enabled options and no selection, and its solution
            // image is hidden.
            if(!submitedQue.containsKey(ct)){
                solImage.setVisibility(View.GONE);
                for(int i = 0; i < radioAnsGroup.getChildCount(); i++) {
                    radioAnsGroup.getChildAt(i).setEnabled(true);
                    ((RadioButton)radioAnsGroup.getChildAt(i)).setTextColor(Color.BLACK);
                }
                // The listener is removed during clearCheck so clearing does not reach
                // onCheckedChanged with -1 or grade anything.
                radioAnsGroup.setOnCheckedChangeListener(null);
                radioAnsGroup.clearCheck();
                radioAnsGroup.setOnCheckedChangeListener(this);
            }else{
                solImage.setVisibility(View.VISIBLE);
                for(int i = 0; i < radioAnsGroup.getChildCount(); i++) {
                    ((RadioButton)radioAnsGroup.getChildAt(i)).setTextColor(Color.BLACK);

                }
                // Detaching stops check() below from grading the restored answer again, which
                // would double its count.
                radioAnsGroup.setOnCheckedChangeListener(null);

                System.err.println(ct);

                // The stored pick is checked again and turned red when it differs from the correct
                // letter.
                if(submitedQue.get(ct).equalsIgnoreCase("A")){
                    radioAnsGroup.check(R.id.rdbA);
                    if(!correctAnswer[ct].equalsIgnoreCase(submitedQue.get(ct))){
                        ((RadioButton)findViewById(R.id.rdbA)).setTextColor(Color.RED);
                    }

                }else if(submitedQue.get(ct).equalsIgnoreCase("B")){
                    radioAnsGroup.check(R.id.rdbB);
                    if(!correctAnswer[ct].equalsIgnoreCase(submitedQue.get(ct))){
                        ((RadioButton)findViewById(R.id.rdbB)).setTextColor(Color.RED);
                    }
                }else if(submitedQue.get(ct).equalsIgnoreCase("C")){
                    radioAnsGroup.check(R.id.rdbC);
                    if(!correctAnswer[ct].equalsIgnoreCase(submitedQue.get(ct))){
                        ((RadioButton)findViewById(R.id.rdbC)).setTextColor(Color.RED);
                    }
                }else if(submitedQue.get(ct).equalsIgnoreCase("D")){
                    radioAnsGroup.check(R.id.rdbD);
                    if(!correctAnswer[ct].equalsIgnoreCase(submitedQue.get(ct))){
                        ((RadioButton)findViewById(R.id.rdbD)).setTextColor(Color.RED);
                    }
                }

                // The correct letter is always turned green, so a right pick ends green and a
                // wrong one shows red beside the green answer.
                if(correctAnswer[ct].equalsIgnoreCase("A")){
                    ((RadioButton)findViewById(R.id.rdbA)).setTextColor(Color.GREEN);
                }else if(correctAnswer[ct].equalsIgnoreCase("B")){
                    ((RadioButton)findViewById(R.id.rdbB)).setTextColor(Color.GREEN);
                }else if(correctAnswer[ct].equalsIgnoreCase("C")){
                    ((RadioButton)findViewById(R.id.rdbC)).setTextColor(Color.GREEN);
                }else if(correctAnswer[ct].equalsIgnoreCase("D")){
                    ((RadioButton)findViewById(R.id.rdbD)).setTextColor(Color.GREEN);
                }

                // Options for an answered question stay disabled, so its grade cannot change.
                for(int i = 0; i < radioAnsGroup.getChildCount(); i++) {
                    radioAnsGroup.getChildAt(i).setEnabled(false);
                }
               radioAnsGroup.setOnCheckedChangeListener(this);
            }

            // The screen state above was prepared for ct; only now do the position, header and
            // images move to it.
            switch (v.getId()){
                case R.id.next:
                   queCount++;
                   qCountForHeader++;
                    TextView tbar=findViewById(R.id.questionnumber);
                    tbar.setText(qCountForHeader+"/"+queList.size());
                   loadDataFromAsset(queList.get(queCount).getQue_no());
                    // After any Next tap queCount is at least 1, so Prev is always shown here.
                    if(queCount>0){
                        prevBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.prev:
                    // Going back always leaves a later question, so Next is shown again.
                    nextBtn.setVisibility(View.VISIBLE);
                    qCountForHeader--;
                    tbar=findViewById(R.id.questionnumber);
                    tbar.setText(qCountForHeader+"/"+queList.size());
                    queCount--;
                    loadDataFromAsset(queList.get(queCount).getQue_no());
                    if(queCount==0){
                        prevBtn.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            // Records the header number just reached, for the furthest-visited count sent with the
            // results.
            qCountForAttendQ.add(qCountForHeader);
        }
    }

    /**
     * An interstitial is shown only for odd chapter numbers, and only when the selected network's
     * ad has loaded. Otherwise the result screen opens at once. For example, chapter 3 with isGAds
     * "true" and a loaded Google ad shows the ad first, while chapter 4 goes straight to results.
     */
    public void showResult(){

        if((selectedChpNo%2)!=0 && isGAds!=null && isGAds.equals("true") && interstitialAd!=null && interstitialAd.isLoaded()){
            interstitialAd.show();
            // In this path the results open only when the ad is closed, and a new ad is requested
            // for the next time.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    Intent resultIntent=new Intent(SecondActivity.this,ResultActivity.class);
                    resultIntent.putExtra("correctAns",correctAnsCount);
                    // Attempted is the number of picked questions and skipped is the rest. For
                    // example, 20 questions with 12 answered gives 12 and 8.
                    resultIntent.putExtra("attemptedQue",submitedQue.size());
                    resultIntent.putExtra("wrongAns",wrongAnsCount);
                    resultIntent.putExtra("qCountForAttendQ",Collections.max(qCountForAttendQ));
                    resultIntent.putExtra("skippedQue",queList.size() - submitedQue.size());
                    resultIntent.putExtra("totalQue",queList.size());
                    resultIntent.putExtra("submitedAns",submitedAns);
                    resultIntent.putExtra("chNo",selectedChpNo);
                    resultIntent.putExtra("selectedChapterName",selectedChapterName);
                    // The timer text is read when this callback runs; the handler keeps ticking
                    // while the ad is on screen, so the ad's time is included.
                    resultIntent.putExtra("timeTaken",timerText.getText());
                    startActivity(resultIntent);
                }
            });
        }else if(((selectedChpNo%2)!=0) && isGAds!=null && isGAds.equals("false") && fbinterstitialAd!=null && fbinterstitialAd.isAdLoaded()){
            fbinterstitialAd.show();
            fbinterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Requests the next Facebook interstitial before moving on to the results.
                    fbinterstitialAd.loadAd();
                    Intent resultIntent=new Intent(SecondActivity.this,ResultActivity.class);
                    resultIntent.putExtra("correctAns",correctAnsCount);
                    resultIntent.putExtra("attemptedQue",submitedQue.size());
                    resultIntent.putExtra("wrongAns",wrongAnsCount);
                    resultIntent.putExtra("qCountForAttendQ",Collections.max(qCountForAttendQ));
                    resultIntent.putExtra("totalQue",queList.size());
                    resultIntent.putExtra("skippedQue",queList.size() - submitedQue.size());
                    resultIntent.putExtra("submitedAns",submitedAns);
                    resultIntent.putExtra("chNo",selectedChpNo);
                    resultIntent.putExtra("selectedChapterName",selectedChapterName);
                    resultIntent.putExtra("timeTaken",timerText.getText());
                    startActivity(resultIntent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }else{
            // This path sends the same extras without showing any ad.
            Intent resultIntent=new Intent(SecondActivity.this,ResultActivity.class);
            resultIntent.putExtra("correctAns",correctAnsCount);
            resultIntent.putExtra("attemptedQue",submitedQue.size());
            resultIntent.putExtra("wrongAns",wrongAnsCount);
            resultIntent.putExtra("skippedQue",queList.size() - submitedQue.size());
            resultIntent.putExtra("qCountForAttendQ",Collections.max(qCountForAttendQ));
            resultIntent.putExtra("submitedAns",submitedAns);
            resultIntent.putExtra("chNo",selectedChpNo);
            resultIntent.putExtra("selectedChapterName",selectedChapterName);
            resultIntent.putExtra("timeTaken",timerText.getText());
            resultIntent.putExtra("totalQue",queList.size());
            startActivity(resultIntent);
        }

    }

    /**
     * The question image is read from "<chapter>/<que_no>.PNG" and the solution from
     * "<chapter>/<chapter>/<que_no>.PNG". For chapter 5, question 12, that is "5/12.PNG" and
     * "5/5/12.PNG". Asset names must match exactly, including the upper-case extension.
     */
    public void loadDataFromAsset(int image){
        InputStream ims = null;
        InputStream sims = null;
        try
        {
            ims = getAssets().open(selectedChpNo+"/"+image+".PNG");
            // Both streams are opened before either view is set, so if either file is missing,
            // neither image changes and the previous question's images stay.
            sims = getAssets().open(selectedChpNo+"/"+selectedChpNo+"/"+image+".PNG");

            // load image as Drawable
            Drawable d = Drawable.createFromStream(ims, null);
            Drawable s = Drawable.createFromStream(sims, null);
            // set image to ImageView
            mImage.setImageDrawable(d);
            solImage.setImageDrawable(s);
        }
        catch(IOException ex)
        {

        }
        finally
        {
            try
            {
                if(ims!=null) ims.close();
                if(sims!=null) sims.close();
            }
            catch(IOException ex)
            {

            }
        }
    }

    /**
     * Back asks for confirmation. Leave opens MainActivity and finishes this screen, so the test
     * ends without a result.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to leave test?");
        builder.setCancelable(false);
        // Leaving this way skips showResult, so no tallies or time are passed on.
        builder.setPositiveButton("Leave",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent moveToMain=new Intent(SecondActivity.this,MainActivity.class);
                        startActivity(moveToMain);
                        finish();
                    }
                });
        builder.setNeutralButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * The banner is added to banner_container, and the container made visible, only after an ad
     * loads; a failed load leaves the layout as it was.
     */
    private void prepareFbBanner() {
        fbAdView = new com.facebook.ads.AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_50);
        fbAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                findViewById(R.id.banner_container).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.banner_container)).addView(fbAdView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad

        fbAdView.loadAd();


    }

    private void prepareGBanner() {

        // gAppId and gBannerId must be set before this runs; they are assigned in onChildAdded just
        // before this is called.
        MobileAds.initialize(SecondActivity.this, gAppId.toString());

        // The banner is also kept in the adView field so onPause, onResume and onDestroy can reach
        // it.
        final AdView mAdView = adView = new AdView(this);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(gBannerId);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad size was set just above, so this test passes and the ad is requested.
        if(mAdView.getAdSize() != null || mAdView.getAdUnitId() != null){
            mAdView.loadAd(adRequest);
        }

        // Set an AdListener on the AdView to respond to lifecycle events.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                findViewById(R.id.banner_container).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.banner_container)).addView(mAdView);

            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });


    }

    /**
     * The Google interstitial is loaded ahead of time so showResult can check isLoaded and show it
     * at once.
     */
    private void prepareGfullscreen() {
        MobileAds.initialize(SecondActivity.this, gAppId.toString());
        interstitialAd=new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(gFullscreenId.toString());
        AdRequest adRequest_test = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest_test);
    }
    /**
     * The listener set here does nothing; showResult replaces it with one that opens the results
     * when the ad is dismissed.
     */
    private void prepareFbfullscreen() {
        fbinterstitialAd = new com.facebook.ads.InterstitialAd(this, fbFullscreenId);
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // Only the listener set last takes effect, so the one from showResult wins once Submit is
        // confirmed.
        fbinterstitialAd.setAdListener(interstitialAdListener);

        fbinterstitialAd.loadAd();

    }

    /**
     * The Google banner is paused together with the activity and resumed in onResume.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The timer, the ad ids listener and the ads are released here, so none keeps this screen.
        handler.removeCallbacks(runnable);
        // Without this, later Firebase child events would still reach this screen after it is
        // destroyed.
        databaseReference.removeEventListener(networkIdChild);
        if (adView != null) {
            adView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * onChildAdded runs once for each child under NetworkID, including children already present
     * when the listener is added. Each such call overwrites the ids and prepares a fresh banner
     * and interstitial.
     */
    private class NetworkIdChild implements ChildEventListener {

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            AdsModel adsModel=dataSnapshot.getValue(AdsModel.class);
            gAppId=adsModel.getgApkID();
            gBannerId=adsModel.getgBannerID();
            gFullscreenId=adsModel.getgFullscreenID();
            fbBannerId=adsModel.getfBannerID();
            fbFullscreenId=adsModel.getfFullscreenID();
            // The ids are set before the prepare methods run, which read them.
            isGAds=adsModel.getIsGAds();

            // Only the exact string "true" selects Google; null or any other value falls to
            // Facebook.
            if(isGAds!=null && isGAds.equals("true")) {
                prepareGfullscreen();
                prepareGBanner();
            }else {
                prepareFbfullscreen();
                prepareFbBanner();
            }
        }

        /**
         * Changes to an existing child are ignored, so new ids take effect only through a newly
         * added child.
         */
        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {

        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {

        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {

        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    }
}
