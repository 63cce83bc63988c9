/*
 * Hosts the main screen: a toolbar, a navigation drawer and a container where fragments are
 * swapped. onCreate wires the drawer toggle and puts a PlayerSelectFragment in the container on
 * first launch, while onNavigationItemSelected swaps fragments or opens outside screens. Before
 * each action that pauses the player selection screen on purpose, it sets SessionState.leavingApp
 * so PlayerSelectFragment.onPause() keeps this activity alive. onBackPressed closes the drawer
 * before letting a back press through.
 */
package com.torleza.tictactoevoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.MessageFragment;
import app.ui.PlayerSelectFragment;
import app.ui.SessionState;

import com.google.android.material.navigation.NavigationView;

public class Login extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set in onCreate; onBackPressed and onNavigationItemSelected rely on it having been found
     * there.
     */
    public DrawerLayout drawerLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installs the toolbar as the support action bar
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registers the toggle as a drawer listener
        drawerLayout.addDrawerListener(toggle);
        // Syncs the toggle indicator with the drawer state
        toggle.syncState();
        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // already held, and a replace here would discard it and build a new view, raising
        // visitCount again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new PlayerSelectFragment()).commit();
        }

        // Marks home as the selected drawer item to match the fragment just shown.
        navigationView.setCheckedItem(R.id.home);

    }


    @Override
    public void onBackPressed() {
        // Uses the same gravity, Gravity.START, as the toggle and the navigation handler.
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else

            super.onBackPressed();
    }
    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        // Every item except home sets leavingApp first, so PlayerSelectFragment.onPause() does
        // not finish this activity. Home instead puts in a new PlayerSelectFragment, which counts
        // as another visit.
        switch (menuItem.getItemId()) {

            case R.id.home:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new PlayerSelectFragment()).commit();
                break;
            // The share, rate, like and instruction items open outside screens through implicit
            // intents, with share wrapped in a chooser so the user picks the target.
            case R.id.share:

                SessionState.leavingApp = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Download it I enjoyed you will also enjoy");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share Using");
                startActivity(shareIntent);
                break;
            case R.id.rate:
                SessionState.leavingApp = true;
                Intent viewIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID"));
                startActivity(viewIntent1);
                break;
            case R.id.Like:
                SessionState.leavingApp = true;
                Intent viewIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/YourPage/?modal=admin_todo_tour"));
                startActivity(viewIntent2);
                break;
            // This item stays inside the activity yet still sets the flag, because replacing the
            // fragment pauses PlayerSelectFragment, which would otherwise finish the activity once
            // visitCount is above 2.
            case R.id.send_dev:
                SessionState.leavingApp = true;
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MessageFragment()).commit();
                break;
            case R.id.instruction:

                Intent viewIntent3 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/document/d/e/YOUR_DOCUMENT_ID/pub"));
                SessionState.leavingApp = true;
                startActivity(viewIntent3);
                break;
        }
        // Closing the drawer and returning true happen for every item, so the tapped item is shown
        // as selected even when no case matched.
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }
}
