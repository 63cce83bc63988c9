/*
 * Drives the Login activity under Robolectric and checks the player-select screen, the mode cards,
 * the drawer menu, back handling and the pause rule. Each test builds a fresh activity after
 * resetting the static SessionState. Menu taps go through the NavigationView and then idle the
 * main looper, so fragment swaps and started intents are in place before the asserts. The drawer
 * is checked only after its slide animation has been stepped to the end.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.torleza.tictactoevoice.Login;
import com.torleza.tictactoevoice.R;
import com.torleza.tictactoevoice.single;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ActivityController<Login> controller;
    private Login login;

    @Before
    public void start() {
        // SessionState fields are static, so they outlive each activity. Resetting them keeps one
        // test's visit count and leaving flag out of the next test.
        SessionState.visitCount = 0;
        SessionState.leavingApp = false;
        // setup runs create, start and resume, so the first fragment and the drawer already exist
        // when a test begins.
        controller = Robolectric.buildActivity(Login.class).setup();
        login = controller.get();
    }

    private Fragment screen() {
        return login.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void tapMenu(int id) {
        NavigationView nav = login.findViewById(R.id.nav_view);
        // performIdentifierAction runs the same item handler a tap would, without needing the
        // drawer to be open.
        nav.getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    // Runs the drawer's slide to its end: it moves only when the frames ask it to.
    private boolean drawerOpenAfterSlide() {
        // Two 400 ms frames, each followed by computeScroll, are enough for the drawer to reach
        // its final position in these tests.
        for (int frame = 0; frame < 2; frame++) {
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            login.drawerLayout.computeScroll();
        }
        ShadowLooper.idleMainLooper();
        return login.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void startShowsToolbarDrawerAndPlayerSelect() {
        assertNotNull(login.getSupportActionBar());
        assertNotNull(login.findViewById(R.id.nav_view));
        assertTrue(screen() instanceof PlayerSelectFragment);
        AnimationDrawable background = (AnimationDrawable) login.findViewById(R.id.single_layout).getBackground();
        assertTrue(background.isRunning());
    }

    @Test
    public void singlePlayerCardSwapsForLevelsAndResumeRestoresIt() {
        // Tapping the single-player card hides it and shows the three level cards in its place.
        login.findViewById(R.id.cardView).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.cardView).getVisibility());
        for (int id : new int[]{R.id.cardView2, R.id.cardView3, R.id.cardView4}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }

        // A pause and resume puts the original two cards back and hides the level cards again.
        controller.pause().resume();
        assertEquals(View.VISIBLE, login.findViewById(R.id.cardView).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.cardView1).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.cardView2).getVisibility());
    }

    @Test
    public void eachModeCardOpensSingleWithItsMode() {
        login.findViewById(R.id.cardView).performClick();
        // The mode sent equals the card's position in this array plus one: cardView2 sends "1",
        // cardView1 sends "2", cardView3 sends "3" and cardView4 sends "4".
        int[] cards = {R.id.cardView2, R.id.cardView1, R.id.cardView3, R.id.cardView4};
        for (int i = 0; i < cards.length; i++) {
            login.findViewById(cards[i]).performClick();
            Intent started = shadowOf(login).getNextStartedActivity();
            assertEquals(single.class.getName(), started.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), started.getStringExtra("player"));
        }
    }

    @Test
    public void drawerMenuOpensEachPageAndClosesTheDrawer() {
        Fragment first = screen();
        tapMenu(R.id.home);
        assertTrue(screen() instanceof PlayerSelectFragment);
        // Home replaces the screen with a new PlayerSelectFragment instance, not the one shown at
        // start.
        assertNotSame(first, screen());
        assertFalse(SessionState.leavingApp);

        tapMenu(R.id.share);
        Intent chooser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND intent in a chooser, and it counts as leaving the app.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertTrue(SessionState.leavingApp);

        int[] pages = {R.id.rate, R.id.Like, R.id.instruction};
        for (int id : pages) {
            // The flag is cleared before each page, so every menu item has to set it again on its
            // own.
            SessionState.leavingApp = false;
            tapMenu(id);
            Intent view = shadowOf(login).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().startsWith("https://"));
            assertTrue(SessionState.leavingApp);
        }

        // Opening without animation makes the drawer open at once, so the later slide check sees
        // only the close.
        login.drawerLayout.openDrawer(GravityCompat.START, false);
        tapMenu(R.id.send_dev);
        assertTrue(screen() instanceof MessageFragment);
        assertFalse(drawerOpenAfterSlide());
    }

    @Test
    public void backClosesAnOpenDrawerElseLeaves() {
        login.drawerLayout.openDrawer(GravityCompat.START, false);
        // The first back press only closes the open drawer, and the activity keeps running.
        login.onBackPressed();
        assertFalse(drawerOpenAfterSlide());
        assertFalse(login.isFinishing());

        // With the drawer already closed, the second back press finishes the activity.
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void messageButtonShowsToastAndMarksLeaving() {
        tapMenu(R.id.send_dev);
        // The flag is cleared after the menu tap, so only the message button can set it here.
        SessionState.leavingApp = false;
        login.findViewById(R.id.button).performClick();
        assertEquals(login.getString(R.string.d), ShadowToast.getTextOfLatestToast());
        assertTrue(SessionState.leavingApp);
    }

    @Test
    public void pauseFinishesLoginAfterMoreThanTwoVisitsUnlessLeaving() {
        tapMenu(R.id.home);
        // After this pause the count stands at two visits, which is not yet above the limit, so
        // Login stays.
        controller.pause().resume();
        assertFalse("two visits", login.isFinishing());

        tapMenu(R.id.home);
        // With the leaving flag set, the pause does not finish the activity, and the flag is
        // cleared as a side effect.
        SessionState.leavingApp = true;
        controller.pause().resume();
        assertFalse("leaving on purpose", login.isFinishing());
        assertFalse(SessionState.leavingApp);

        // Now the count is above two and the flag is clear, so this bare pause finishes Login.
        controller.pause();
        assertTrue(login.isFinishing());
    }
}
