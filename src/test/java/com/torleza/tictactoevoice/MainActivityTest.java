/*
 * Plays MainActivity under Robolectric from a "key" string array and checks marks, scores, rounds,
 * the computer's moves, the interstitial, voice input and the help dialog. The board array holds 0
 * and 1 for the two marks. The key array gives player one, player two, rounds, mark set, mode and
 * starter, and each test starts its own activity from it. Ad callbacks and round ends wait on the
 * main looper, so tests idle it before reading scores. When a last round ends, Trophy is started
 * with a "win" array.
 */
package com.torleza.tictactoevoice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The order maps board index n to the view CELLS[n], so tap(0) marks board[0].
     */
    private static final int[] CELLS = {R.id.imageView0, R.id.imageView1, R.id.imageView2, R.id.imageView3,
            R.id.imageView4, R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8};

    private ActivityController<MainActivity> screen;
    private MainActivity game;

    // key: player 1, player 2, rounds, mark set, mode, starter
    private void start(String... key) {
        screen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("key", key)).setup();
        game = screen.get();
    }

    // The play button shows the loaded interstitial; the viewer closes it later.
    private void play() {
        game.findViewById(R.id.button5).performClick();
        // Idling runs the posted ad work, so the round has been scored and reset by the time play
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int... cells) {
        for (int cell : cells) {
            game.findViewById(CELLS[cell]).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private int count(int mark) {
        int n = 0;
        // Counts cells holding the given mark; count(0) + count(1) is the number of filled cells.
        for (int value : game.board) {
            n += value == mark ? 1 : 0;
        }
        return n;
    }

    private String[] trophy() {
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(Trophy.class.getName(), next.getComponent().getClassName());
        return next.getStringArrayExtra("win");
    }

    @Test
    public void tappingCellsMarksTheBoardAndAWinScoresTwo() {
        // Mode "2" with starter "3" means two humans, with every move made by tapping.
        start("Ann", "Bob", "3", "3", "2", "3");
        tap(0);
        assertEquals(0, game.board[0]);
        assertNotNull(((ImageView) game.findViewById(R.id.imageView0)).getDrawable());
        assertEquals(game.getString(R.string.o_turn), text(R.id.status));

        // The sequence is mark 0 at 0, mark 1 at 3, mark 0 at 1, mark 1 at 4, mark 0 at 2. Mark 0
        // completes the top row, player one scores 2, and the board clears for round 2.
        tap(3, 1, 4, 2);
        assertEquals("2", text(R.id.textView9));
        assertEquals("0", text(R.id.textView10));
        assertEquals("Round-2", text(R.id.textView6));
        assertEquals(0, count(0) + count(1));
    }

    @Test
    public void theComputerRepliesToATap() {
        // Mode "1" with starter "2" lets the human open round 1, so the computer moves right after
        // the tap.
        start("Ann", "Computer", "3", "1", "1", "2");
        tap(4);
        assertEquals(1, count(1));
        // After a centre opening, the computer's reply is one of the four corners.
        assertTrue(game.board[0] == 1 || game.board[2] == 1 || game.board[6] == 1 || game.board[8] == 1);
        assertEquals(game.getString(R.string.trum_turn), text(R.id.status));
    }

    @Test
    public void playButtonShowsTheLoadedInterstitialThenScoresADraw() {
        start("Ann", "Bob", "3", "3", "2", "3");
        tap(0);
        assertTrue(game.interstitialAd.isLoaded());
        game.findViewById(R.id.button5).performClick();
        // Pausing and stopping stands in for the ad covering the screen; the round is not scored
        // until the looper runs.
        screen.pause().stop();
        assertFalse("the match stays behind the ad", game.isFinishing());
        assertEquals(0, game.board[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the ad scores the unfinished round as a draw, one point each, and reloads the
        // interstitial.
        assertEquals("1", text(R.id.textView9));
        assertEquals("1", text(R.id.textView10));
        assertEquals("Round-2", text(R.id.textView6));
        assertTrue("reloaded after closing", game.interstitialAd.isLoaded());
    }

    @Test
    public void theLastRoundOpensTrophyWithTheHigherScorerFirst() {
        // With a single round, ending it opens Trophy. A player-one win gives outcome "1", with
        // the winner first and the rounds, mark set, mode and starter after it.
        start("Ann", "Bob", "1", "3", "2", "3");
        tap(0, 3, 1, 4, 2);
        assertArrayEquals(new String[]{"Ann", "Bob", "1", "1", "3", "2", "3"}, trophy());

        start("Ann", "Bob", "1", "3", "2", "3");
        play();
        // A draw through the play button gives outcome "2".
        assertEquals("2", trophy()[3]);

        start("Ann", "Bob", "1", "3", "2", "3");
        // Mark 1 completes the middle row 3, 4, 5, so player two is listed first and the outcome
        // is "0".
        tap(0, 3, 1, 4, 8, 5);
        assertArrayEquals(new String[]{"Bob", "Ann", "1", "0", "3", "2", "3"}, trophy());
    }

    @Test
    public void theStarterDecidesWhoOpensEachRound() {
        // Starter "1" has the computer open odd rounds, so one computer mark is already on the
        // board at start.
        start("Ann", "Computer", "3", "1", "1", "1");
        assertEquals("computer opens round 1", 1, count(1));
        play();
        assertEquals("Ann opens round 2", 0, count(1));
        // In round 2 the human opens, so it is mark 0's turn.
        assertEquals(0, game.currentMark);

        // Starter "2" reverses this: the human opens round 1 and the computer opens round 2.
        start("Ann", "Computer", "3", "1", "1", "2");
        assertEquals("Ann opens round 1", 0, count(1));
        play();
        assertEquals("computer opens round 2", 1, count(1));
    }

    @Test
    public void theComputerWinsBeforeItBlocksAndBlocksBeforeARandomMove() {
        start("Ann", "Computer", "3", "1", "1", "2");
        // On the opening board, with no line to complete, findCompletingCell(1) returns 15.
        assertEquals(15, game.findCompletingCell(1));

        // Mark 1 holds 6 and 7 and mark 0 holds 3 and 4. Cell 8 wins and cell 5 would block, and
        // the computer picks the win.
        game.board = new int[]{2, 2, 2, 0, 0, 2, 1, 1, 2};
        game.aiState = 3;
        assertEquals(8, game.chooseComputerMove());

        // Mark 1 has no line to finish, so the computer blocks mark 0 at cell 5.
        game.board = new int[]{1, 2, 2, 0, 0, 2, 2, 2, 2};
        assertEquals(5, game.chooseComputerMove());

        // Mode 4: an edge and its mirror; the random edge must be an empty one.
        for (int i = 0; i < 20; i++) {
            // The edge reply is random, so twenty fresh games make a pick of an occupied edge very
            // likely to show.
            start("Ann", "Computer", "3", "1", "4", "2");
            tap(1, 7);
            assertEquals(2, count(1));
            assertEquals(2, game.aiState);
        }
    }

    private ShadowActivity.IntentForResult speak() {
        // The mic click starts the speech intent for a result, which the shadow records instead of
        // running.
        game.findViewById(R.id.mic).performClick();
        return shadowOf(game).getNextStartedActivityForResult();
    }

    private void hear(ShadowActivity.IntentForResult request, String words) {
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words)));
        // Feeding the result back runs the activity's onActivityResult as if the recognizer had
        // answered.
        shadowOf(game).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    private void installRecognizer() {
        // A made-up recognizer activity with a matching intent filter lets the speech intent
        // resolve. Without it, the mic shows the unsupported toast instead.
        ComponentName recognizer = new ComponentName("org.example.speech", "org.example.speech.Recognizer");
        IntentFilter filter = new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(recognizer);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(recognizer, filter);
    }

    @Test
    public void aSpokenNumberPlaysItsCell() {
        start("Ann", "Bob", "3", "3", "2", "3");
        installRecognizer();
        ShadowActivity.IntentForResult request = speak();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        assertEquals(10, request.requestCode);
        // Cell words map to board indexes one lower, so this word marks board[1].
        hear(request, "Tu");
        assertEquals(0, game.board[1]);
    }

    @Test
    public void onlyWholeCellWordsAreAcceptedAndNoRecognizerIsToldSo() {
        start("Ann", "Bob", "3", "3", "2", "3");
        speak();
        assertEquals("Your Device Don't Support Speech Input", ShadowToast.getTextOfLatestToast());

        installRecognizer();
        ShadowActivity.IntentForResult request = speak();
        // Padding around a cell number is accepted, and " 7 " marks board[6].
        hear(request, " 7 ");
        assertEquals(0, game.board[6]);
        // "2" and "17" are both refused with the instruction toast and leave the board untouched.
        // Resetting toasts first ensures each refusal shows its own toast.
        for (String refused : new String[]{"2", "17"}) {
            ShadowToast.reset();
            hear(request, refused);
            assertEquals("Please read the instruction in Toolbar\nor Tap to Play", ShadowToast.getTextOfLatestToast());
        }
        // Only the " 7 " answer placed a mark.
        assertEquals(1, count(0) + count(1));
    }

    @Test
    public void helpShowsOnlyTheHelpCardAndOpensTheInstructions() {
        start("Ann", "Bob", "3", "3", "2", "3");
        // The help dialog reuses a layout with three cards, and only the click-here card is left
        // visible.
        game.findViewById(R.id.help).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.clickhere).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.needhelp).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.scorebordcardview).getVisibility());

        dialog.findViewById(R.id.button12).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivity().getAction());
        // button12 opens the instructions as a view intent, and button13 closes the dialog.
        dialog.findViewById(R.id.button13).performClick();
        assertFalse(dialog.isShowing());
    }
}
