/*
 * Checks the single screen's start button under Robolectric. Each test opens the screen with a
 * mode in the "player" extra, fills the three fields and clicks start. It then inspects the intent
 * sent to Tam, or its absence when a field is empty. In computer modes the second name is always
 * "Computer".
 */
package com.torleza.tictactoevoice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingleTest {

    private single open(String mode) {
        // setup takes the activity through create and resume, so the fields and the listener are
        // ready.
        return Robolectric.buildActivity(single.class, new Intent().putExtra("player", mode)).setup().get();
    }

    private Intent start(single screen, String name1, String name2, String rounds) {
        ((EditText) screen.findViewById(R.id.playerOneName)).setText(name1);
        ((EditText) screen.findViewById(R.id.playerTwoName)).setText(name2);
        ((EditText) screen.findViewById(R.id.rounds)).setText(rounds);
        screen.findViewById(R.id.startButton).performClick();
        // Returns null when the click started nothing, for example after an empty-field refusal.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void computerModesAskOneNameAndLetTheComputerStart() {
        single screen = open("3");
        assertEquals(View.GONE, screen.findViewById(R.id.playerTwoName).getVisibility());
        // The empty second name is not refused here, because mode "3" fills it with "Computer".
        Intent tam = start(screen, "Ann", "", "3");
        assertEquals(Tam.class.getName(), tam.getComponent().getClassName());
        assertArrayEquals(new String[]{"Ann", "Computer", "3", "3", "1"}, tam.getStringArrayExtra("tam"));
    }

    @Test
    public void twoPlayersAskBothNamesAndStartByHand() {
        Intent tam = start(open("2"), "Ann", "Bob", "5");
        // Mode "2" sends starter "3", so both players place every mark by hand.
        assertArrayEquals(new String[]{"Ann", "Bob", "5", "2", "3"}, tam.getStringArrayExtra("tam"));
    }

    @Test
    public void anEmptyFieldIsRefused() {
        single screen = open("2");
        // A null intent shows that nothing was started; the empty rounds field is refused the same
        // way.
        assertNull(start(screen, "Ann", "", "5"));
        assertEquals("Please fill in every field", ShadowToast.getTextOfLatestToast());
        assertNull(start(screen, "Ann", "Bob", ""));
    }
}
