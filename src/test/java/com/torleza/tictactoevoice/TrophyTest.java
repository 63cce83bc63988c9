/*
 * Tests Trophy under Robolectric, fed a "win" array and backed by the "sharedPrefs" star, gold and
 * diamond counts. Opening Trophy awards stars and shows the scoreboard dialog. The dialog trades
 * stars for gold, trades gold for diamonds, and spends either on a replay. Tests write counts with
 * commit before opening, then read the file again to see what Trophy changed. Ad callbacks are
 * tested by stopping the activity while the ad shows, then idling the looper.
 */
package com.torleza.tictactoevoice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrophyTest {

    /**
     * Outcome "2" marks a tie, which awards no stars, so each count starts from what the test
     * stored.
     */
    private static final String[] TIE = {"Ann", "Bob", "3", "2", "3", "2", "3"};

    private ActivityController<Trophy> screen;
    private Trophy trophy;

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
    }

    private void store(String key, int value) {
        // commit writes before it returns, so Trophy reads the new value as soon as it opens.
        prefs().edit().putInt(key, value).commit();
    }

    // win: winner, other player, rounds, outcome, mark set, mode, starter
    private Dialog open(String... win) {
        // The scoreboard dialog is shown during setup, so the latest dialog is the board.
        screen = Robolectric.buildActivity(Trophy.class, new Intent().putExtra("win", win)).setup();
        trophy = screen.get();
        return ShadowDialog.getLatestDialog();
    }

    private static void assertShown(Dialog dialog, int[] visible, int[] hidden) {
        for (int id : visible) {
            assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
        }
        for (int id : hidden) {
            assertTrue(dialog.findViewById(id).getVisibility() != View.VISIBLE);
        }
    }

    private Intent next() {
        return shadowOf(trophy).getNextStartedActivity();
    }

    @Test
    public void aWinShowsTheWinnerAwardsStarsAndOpensTheScoreboard() {
        Dialog board = open("Ann", "Computer", "3", "1", "3", "1", "1");
        // The winner's name is shown in upper case after "is ".
        assertEquals("is  ANN", ((TextView) trophy.findViewById(R.id.editText4)).getText().toString());
        // A human win against the computer in mode "1" adds 2 stars to a count that starts at 0.
        assertEquals(2, prefs().getInt("star", 0));
        assertTrue(board.isShowing());
        assertShown(board, new int[]{R.id.scorebordcardview, R.id.imageView23, R.id.imageView21},
                new int[]{R.id.needhelp, R.id.clickhere, R.id.imageView31, R.id.partygif});
    }

    @Test
    public void starsDependOnTheModeAndOnlyAHumanWinEarnsThem() {
        // Mode "3" adds 3 stars and mode "4" adds 5, so the total goes 0, 3, 8.
        open("Ann", "Computer", "3", "1", "3", "3", "1");
        assertEquals(3, prefs().getInt("star", 0));
        open("Ann", "Computer", "3", "1", "3", "4", "1");
        assertEquals(8, prefs().getInt("star", 0));
        // A two-player win, a computer win and a tie each leave the total at 8.
        open("Ann", "Bob", "3", "1", "3", "2", "3");
        open("Computer", "Ann", "3", "0", "3", "1", "1");
        open("Ann", "Computer", "3", "2", "3", "1", "1");
        assertEquals(8, prefs().getInt("star", 0));
        assertEquals(trophy.getString(R.string.Tiestatement) + trophy.getString(R.string.tie),
                ((TextView) trophy.findViewById(R.id.editText4)).getText().toString());
    }

    @Test
    public void scoreboardTradesStarsForGoldAndGoldForDiamonds() {
        // Five stars are exactly enough for one trade: button7 turns them into 1 gold and leaves 0
        // stars.
        store("star", 5);
        Dialog board = open(TIE);
        board.findViewById(R.id.button7).performClick();
        assertEquals(1, prefs().getInt("gold", 0));
        assertEquals(0, prefs().getInt("star", 1));
        // After the trade the star icons are gone and the zero-gold note is hidden.
        assertShown(board, new int[]{R.id.partygif, R.id.imageView36},
                new int[]{R.id.imageView23, R.id.imageView37, R.id.textView135});

        board.findViewById(R.id.imageView24).performClick();
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share button sends a chooser whose text names the golden badge.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I got the Golden Badge"));

        store("gold", 3);
        // Three gold are exactly enough for button11 to make 1 diamond, which leaves gold at 0 and
        // shows the zero-gold note.
        board.findViewById(R.id.button11).performClick();
        assertEquals(1, prefs().getInt("diamond", 0));
        assertEquals(0, prefs().getInt("gold", 1));
        assertShown(board, new int[]{R.id.imageView22, R.id.textView135}, new int[]{R.id.imageView20, R.id.textView21});

        board.findViewById(R.id.imageView25).performClick();
        assertFalse(board.isShowing());
    }

    @Test
    public void spendingGoldOrDiamondReplaysWithABetterStarter() {
        store("gold", 1);
        store("diamond", 1);
        Dialog board = open(TIE);
        // Spending 1 gold replays with starter "2" at key index 5.
        board.findViewById(R.id.button8).performClick();
        assertEquals("2", next().getStringArrayExtra("key")[5]);
        assertEquals(0, prefs().getInt("gold", 1));

        // Spending a diamond replays with starter "3" at key index 5.
        board.findViewById(R.id.button9).performClick();
        assertEquals("3", next().getStringArrayExtra("key")[5]);
        assertEquals(0, prefs().getInt("diamond", 1));
    }

    @Test
    public void shortCountsAreToldWithAToast() {
        // Four stars are one short of a trade, and zero gold and diamonds are too few for the
        // other three buttons.
        store("star", 4);
        Dialog board = open(TIE);
        int[] buttons = {R.id.button7, R.id.button11, R.id.button8, R.id.button9};
        String[] toasts = {"You Don't have enough stars Play Again to gain More",
                "You Don't have enough GOLD Play Again to gain More",
                "You Don't have enough GOLD Play Again to gain More",
                "You Don't have Diamond Play Again to gain More"};
        for (int i = 0; i < buttons.length; i++) {
            board.findViewById(buttons[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // No replay is started and the stars stay at 4, so a refused action changes nothing.
        assertEquals(null, next());
        assertEquals(4, prefs().getInt("star", 0));
    }

    @Test
    public void iconsShowOnePerCountAndHideAtZero() {
        Dialog board = open(TIE);
        View badge = board.findViewById(R.id.scorebordcardview);
        // Icons appear one per unit up to three: 3 stars, 2 gold and 4 diamonds show 3, 2 and 3
        // icons.
        store("star", 3);
        store("gold", 2);
        store("diamond", 4);
        trophy.updatestar(badge);
        trophy.updategold(badge);
        trophy.updatediamond(badge);
        assertShown(board, new int[]{R.id.imageView23, R.id.imageView21, R.id.imageView31, R.id.imageView36,
                R.id.imageView37, R.id.imageView22, R.id.imageView20, R.id.imageView19},
                new int[]{R.id.imageView32, R.id.imageView33, R.id.imageView38, R.id.textView135, R.id.textView21});

        // At zero the icons hide and the zero-gold note shows.
        store("star", 0);
        store("gold", 0);
        trophy.updatestar(badge);
        trophy.updategold(badge);
        assertShown(board, new int[]{R.id.textView135},
                new int[]{R.id.imageView23, R.id.imageView21, R.id.imageView31, R.id.imageView36, R.id.imageView37});
    }

    @Test
    public void replayKeepsPlayerOneFirstAndHomeOpensLogin() {
        open("Ann", "Bob", "3", "1", "3", "2", "3");
        // The replay key drops the winner order and the outcome but keeps the rest: {"Ann", "Bob",
        // "3", "3", "2", "3"}.
        trophy.findViewById(R.id.button4).performClick();
        assertArrayEquals(new String[]{"Ann", "Bob", "3", "3", "2", "3"}, next().getStringArrayExtra("key"));

        // When player two won, the names arrive swapped. The replay puts player one back first, so
        // the key matches the one above.
        open("Bob", "Ann", "3", "0", "3", "2", "3");
        trophy.findViewById(R.id.button4).performClick();
        Intent replay = next();
        assertEquals(MainActivity.class.getName(), replay.getComponent().getClassName());
        assertArrayEquals(new String[]{"Ann", "Bob", "3", "3", "2", "3"}, replay.getStringArrayExtra("key"));

        // button3 leaves for Login instead of replaying.
        trophy.findViewById(R.id.button3).performClick();
        assertEquals(Login.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void watchingTheRewardedAdAddsStarsAndShowsTheScoreboard() {
        Dialog first = open(TIE);
        // The button is enabled only when the rewarded ad has loaded.
        assertTrue(trophy.playAgainButton.isEnabled());
        trophy.playAgainButton.performClick();
        // Stopping the activity stands in for the ad covering the screen; the reward waits for the
        // looper.
        screen.pause().stop();
        assertFalse("the reward is shown here once the ad closes", trophy.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        int stars = prefs().getInt("star", 0);
        // The reward adds between 2 and 4 stars, and the test allows any value in that range.
        assertTrue(stars >= 2 && stars <= 4);
        assertEquals("Watch the Ad Till end to get rewarded", ShadowToast.getTextOfLatestToast());
        // The reward opens a new scoreboard dialog and leaves the first one unused.
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertTrue("loaded again", trophy.playAgainButton.isEnabled());
    }

    @Test
    public void theRewardedListenerTellsOfLinksAndFailures() {
        open(TIE);
        // Leaving the app through the ad changes the link text to a prompt ending in "Press PLAY
        // AGAIN ".
        trophy.onRewardedVideoAdLeftApplication();
        assertTrue(trophy.linkText.getText().toString().endsWith("Press PLAY AGAIN "));
        // A load failure, here with error code 3, shows the internet toast.
        trophy.onRewardedVideoAdFailedToLoad(3);
        assertEquals("Turn ON the internet connection to get links", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpShowsOnlyTheHelpCard() {
        open(TIE);
        trophy.findViewById(R.id.help).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // The help dialog shares the scoreboard layout but shows only the need-help card.
        assertShown(help, new int[]{R.id.needhelp}, new int[]{R.id.scorebordcardview, R.id.clickhere});
    }
}
