/*
 * Robolectric tests of SecondActivity that read its package-visible fields (question list, answer
 * letters, counters, buttons, images, ad objects) alongside its views. start opens a chapter and
 * idles the main looper; click does the same after a click, and pressDialogButton presses a button
 * on the latest AlertDialog. The tests cover the header and timer, answer colouring and locking,
 * moving between questions, bookmarks stored through DatabaseHelper, the submit dialog and the
 * intent it sends to ResultActivity, stopping the timer, the back dialog, and picking the ad
 * network from the remote NetworkID values.
 */
package com.dallera.physicsjeemainmocktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    static SecondActivity start(int chNo, String chName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                .putExtra("selectedChapterName", chName).putExtra("selectedChapterNo", chNo);
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
        // Runs main-looper work queued during setup before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(SecondActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static RadioButton option(SecondActivity a, String letter) {
        // Picks the radio button by the letter's index in "ABCD": "C" gives 2 and so rdbC. Any
        // other letter gives -1 and an ArrayIndexOutOfBoundsException.
        return a.findViewById(new int[]{R.id.rdbA, R.id.rdbB, R.id.rdbC, R.id.rdbD}["ABCD".indexOf(letter)]);
    }

    static String wrongLetter(SecondActivity a) {
        // Returns a letter that is wrong for the current question: A, or B when A is the right
        // answer.
        return a.correctAnswer[a.queCount].equals("A") ? "B" : "A";
    }

    static Bitmap bitmap(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    static boolean shows(ImageView view, String asset) throws IOException {
        // Holds only when the view shows a BitmapDrawable whose pixels equal the asset decoded
        // afresh, so it compares content rather than drawable objects.
        return bitmap(view.getDrawable()).sameAs(BitmapFactory.decodeStream(view.getContext().getAssets().open(asset)));
    }

    static boolean bookmarked(SecondActivity a) {
        // The question counts as bookmarked when the icon's pixels equal the filled bookmark
        // drawable.
        return bitmap(((ImageView) a.findViewById(R.id.addbook)).getDrawable())
                .sameAs(bitmap(a.getResources().getDrawable(R.drawable.ic_baseline_bookmark_24)));
    }

    static void click(SecondActivity a, int id) {
        a.findViewById(id).performClick();
        // performClick runs the listener at once; the idle then runs whatever it queued on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pressDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithChapterHeaderImageAndRunningTimer() throws IOException {
        SecondActivity a = start(1, "Units and Measurements");
        assertEquals("Units and Measurements", text(a, R.id.chapterName));
        // Shown as current/total; chapter 1 is expected to hold 3 questions.
        assertEquals("1/3", text(a, R.id.questionnumber));
        // Question images are expected at the asset path of the chapter number, a slash, the first
        // question's stored que_no and ".PNG".
        assertTrue(shows(a.mImage, "1/" + a.queList.get(0).getQue_no() + ".PNG"));
        assertEquals(View.GONE, a.solImage.getVisibility());
        assertEquals("00:00", text(a, R.id.timertext));
        // 125 seconds is 2 minutes and 5 seconds, so once the looper has idled the zero-padded
        // text must read 02:05.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(125));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("02:05", text(a, R.id.timertext));
    }

    @Test
    public void answeringColoursShowsSolutionAndLocksOptions() throws IOException {
        SecondActivity a = start(2, "Kinematics");
        // correctAnswer is indexed by question position, so [0] is the letter for the first
        // question.
        RadioButton right = option(a, a.correctAnswer[0]);
        right.performClick();
        // Choosing the right answer turns it green, shows the solution image and disables the
        // options, D included.
        assertEquals(Color.GREEN, right.getCurrentTextColor());
        assertEquals(View.VISIBLE, a.solImage.getVisibility());
        assertTrue(shows(a.solImage, "2/2/" + a.queList.get(0).getQue_no() + ".PNG"));
        assertFalse(option(a, "D").isEnabled());
        // The submit button is expected to be visible once a question has been answered.
        assertEquals(View.VISIBLE, a.subBtn.getVisibility());
        click(a, R.id.next);
        // After moving on, a wrong choice turns red, the right option turns green and is disabled,
        // and each counter ends at 1.
        RadioButton wrong = option(a, wrongLetter(a));
        wrong.performClick();
        assertEquals(Color.RED, wrong.getCurrentTextColor());
        assertEquals(Color.GREEN, option(a, a.correctAnswer[1]).getCurrentTextColor());
        assertFalse(option(a, a.correctAnswer[1]).isEnabled());
        assertEquals(1, a.correctAnsCount);
        assertEquals(1, a.wrongAnsCount);
    }

    @Test
    public void nextAndPrevFollowAndRestoreAnsweredQuestions() throws IOException {
        SecondActivity a = start(1, "Units and Measurements");
        assertEquals(View.GONE, a.prevBtn.getVisibility());
        // Clicking the radio group itself, rather than a button, must leave the screen on question
        // 1.
        a.findViewById(R.id.radioGroup).performClick();
        assertEquals("1/3", text(a, R.id.questionnumber));
        String wrong = wrongLetter(a);
        option(a, wrong).performClick();
        click(a, R.id.next);
        assertEquals("2/3", text(a, R.id.questionnumber));
        assertTrue(shows(a.mImage, "1/" + a.queList.get(1).getQue_no() + ".PNG"));
        assertTrue(option(a, "A").isEnabled());
        assertEquals(View.GONE, a.solImage.getVisibility());
        click(a, R.id.addbook);
        // Bookmarking the middle question must leave the next button visible.
        assertEquals(View.VISIBLE, a.nextBtn.getVisibility());
        click(a, R.id.next);
        assertEquals("3/3", text(a, R.id.questionnumber));
        // Next is hidden on the last question, just as prev is hidden on the first.
        assertEquals(View.GONE, a.nextBtn.getVisibility());
        click(a, R.id.prev);
        click(a, R.id.prev);
        assertEquals("1/3", text(a, R.id.questionnumber));
        assertEquals(View.GONE, a.prevBtn.getVisibility());
        // Returning to question 1 restores its state: the wrong choice stays checked, red and
        // disabled and the right one green. The counters are not counted again, so they stay at 0
        // right and 1 wrong.
        assertTrue(option(a, wrong).isChecked());
        assertFalse(option(a, wrong).isEnabled());
        assertEquals(Color.RED, option(a, wrong).getCurrentTextColor());
        assertEquals(Color.GREEN, option(a, a.correctAnswer[0]).getCurrentTextColor());
        assertEquals(0, a.correctAnsCount);
        assertEquals(1, a.wrongAnsCount);
    }

    @Test
    public void bookmarkIsStoredShownOnReturnAndRemoved() {
        SecondActivity a = start(1, "Units and Measurements");
        DatabaseHelper db = new DatabaseHelper(a);
        assertFalse(bookmarked(a));
        // The click swaps the icon and inserts a row, which getBookmark(a, 1, 0) returns carrying
        // the first question's number.
        click(a, R.id.addbook);
        assertTrue(bookmarked(a));
        assertEquals(a.queList.get(0).getQue_no(), db.getBookmark(a, 1, 0).get(0).getQueNo());
        click(a, R.id.next);
        // The icon follows the question on screen: off for the next question and on again after
        // returning.
        assertFalse(bookmarked(a));
        click(a, R.id.prev);
        assertTrue(bookmarked(a));
        // A second click on a bookmarked question deletes its row, leaving the chapter with none.
        click(a, R.id.addbook);
        assertFalse(bookmarked(a));
        assertTrue(db.getBookmark(a, 1, 0).isEmpty());
        // Bookmarks for question numbers 1 to 3 are added straight through the helper, and each of
        // five fresh launches of chapter 1 must open on a bookmarked question.
        for (int queNo = 1; queNo <= 3; queNo++) {
            BookmarkMst bookmark = new BookmarkMst();
            bookmark.setChNo(1);
            bookmark.setQueNo(queNo);
            db.addToBookmarkQue(a, bookmark);
        }
        for (int i = 0; i < 5; i++) {
            assertTrue(bookmarked(start(1, "Units and Measurements")));
        }
    }

    @Test
    public void submitProceedOpensResultWithTheCounts() {
        SecondActivity a = start(1, "Units and Measurements");
        option(a, a.correctAnswer[0]).performClick();
        click(a, R.id.next);
        option(a, wrongLetter(a)).performClick();
        click(a, R.id.next);
        // The submit click only shows a confirmation dialog, and nothing starts until its positive
        // button is pressed.
        click(a, R.id.submit);
        assertNull(shadowOf(a).getNextStartedActivity());
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("correctAns", -1));
        assertEquals(1, result.getIntExtra("wrongAns", -1));
        // One right and one wrong out of three questions gives 2 attempted and 1 skipped; the
        // clock never advanced, so the time is 00:00.
        assertEquals(2, result.getIntExtra("attemptedQue", -1));
        assertEquals(1, result.getIntExtra("skippedQue", -1));
        assertEquals(3, result.getIntExtra("totalQue", -1));
        assertEquals(1, result.getIntExtra("chNo", -1));
        assertEquals("00:00", result.getStringExtra("timeTaken"));
        // The map holds only answered questions, keyed by position plus one: 1 right, 2 wrong, and
        // no entry for the skipped third.
        HashMap<Integer, Boolean> answers = new HashMap<>();
        answers.put(1, true);
        answers.put(2, false);
        assertEquals(answers, result.getSerializableExtra("submitedAns"));
    }

    @Test
    public void destroyingTheTestStopsItsTimer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                .putExtra("selectedChapterName", "Kinematics").putExtra("selectedChapterNo", 2);
        // destroy() runs straight after setup; the text must still read 00:00 after 5 more
        // seconds, so the timer stopped with the activity.
        SecondActivity a = Robolectric.buildActivity(SecondActivity.class, intent).setup().destroy().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00", text(a, R.id.timertext));
    }

    @Test
    public void backAsksAndLeaveOpensMain() {
        SecondActivity a = start(2, "Kinematics");
        a.onBackPressed();
        // The neutral button keeps the test going, and the positive one then opens MainActivity
        // and finishes the test screen.
        pressDialogButton(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void adIdsFromTheRemoteDatabaseChooseTheNetwork() throws Exception {
        SecondActivity a = start(1, "Units and Measurements");
        // With the remote flag true, the Google interstitial and the banner id are taken from the
        // remote NetworkID values.
        assertEquals("ca-app-pub-3940256099942544/1033173712", a.interstitialAd.getAdUnitId());
        assertEquals("ca-app-pub-3940256099942544/6300978111", a.gBannerId);
        // Writing "false" switches the next launch to the other network: there is no Google
        // interstitial, the fb interstitial exists, and the fb fullscreen id is kept.
        FirebaseDatabase.getInstance().getReference("NetworkID/ids/isGAds").setValue("false");
        try {
            a = start(1, "Units and Measurements");
            assertNull(a.interstitialAd);
            // The field is not visible to the test, so it is read by reflection.
            java.lang.reflect.Field fb = SecondActivity.class.getDeclaredField("fbinterstitialAd");
            fb.setAccessible(true);
            assertNotNull(fb.get(a));
            assertEquals("local-fb-fullscreen", a.fbFullscreenId);
        } finally {
            // Setting the flag back in finally restores it even when an assertion above fails.
            FirebaseDatabase.getInstance().getReference("NetworkID/ids/isGAds").setValue("true");
        }
    }
}
