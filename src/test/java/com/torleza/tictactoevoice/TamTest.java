/*
 * Checks that picking a mark set on Tam, by radio button or by image, starts MainActivity. The
 * names, rounds, mode and starter are passed on, with the chosen set inserted.
 */
package com.torleza.tictactoevoice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TamTest {

    @Test
    public void radioOrImagePicksTheMarkSetAndOpensTheGame() {
        Tam tam = Robolectric.buildActivity(Tam.class, new Intent()
                .putExtra("tam", new String[]{"Ann", "Computer", "3", "1", "1"})).setup().get();

        tam.findViewById(R.id.radioButton2).performClick();
        Intent game = shadowOf(tam).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        // The chosen set is inserted at index 3, so mode and starter move to indexes 4 and 5. For
        // example, {..., "1", "1"} becomes {..., "2", "1", "1"}.
        assertArrayEquals(new String[]{"Ann", "Computer", "3", "2", "1", "1"}, game.getStringArrayExtra("key"));

        tam.findViewById(R.id.imageView12).performClick();
        // The image checks its matching radio button and starts the game with that set, "3".
        assertTrue(((RadioButton) tam.findViewById(R.id.radioButton3)).isChecked());
        assertEquals("3", shadowOf(tam).getNextStartedActivity().getStringArrayExtra("key")[3]);
    }
}
