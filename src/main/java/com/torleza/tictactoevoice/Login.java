package com.torleza.tictactoevoice;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.k.j;
import b.b.k.m;
import b.b.k.t;
import b.b.k.w;
import b.b.m.a.d_2;
import b.l.d.z;

import app.ui.MessageFragment;
import app.ui.PlayerSelectFragment;
import app.ui.SessionState;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class Login extends j
        implements NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installs the toolbar as the support action bar
        m delegate = (m) i();
        // The toolbar is installed only when the delegate's host is an Activity.
        if (delegate.d instanceof Activity) {
            delegate.k();
            b.b.k.a_2 actionBar = delegate.i_2;
            // A window-decor action bar of type w cannot be replaced by a toolbar.
            if (actionBar instanceof w) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.j_2 = null;
            if (actionBar != null) {
                actionBar.f();
            }
            Window window;
            Window.Callback callback;
            if (toolbar != null) {
                Object host = delegate.d;
                // The title comes from the Activity when the host is one, otherwise from
                // delegate.k.
                t toolbarActionBar = new t(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.k, delegate.g);
                delegate.i_2 = toolbarActionBar;
                window = delegate.f;
                callback = toolbarActionBar.c;
            } else {
                delegate.i_2 = null;
                window = delegate.f;
                callback = delegate.g;
            }
            // The window callback goes to the toolbar action bar when there is a toolbar,
            // otherwise back to delegate.g.
            window.setCallback(callback);
            delegate.b();
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Must be created after drawerLayout and toolbar are found.
        b.b.k.c_2 toggle = new b.b.k.c_2(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registers the toggle as a drawer listener
        if (drawerLayout.u == null) {
            drawerLayout.u = new ArrayList<>();
        }
        drawerLayout.u.add(toggle);
        // Syncs the toggle indicator with the drawer state
        toggle.a(toggle.b.d(8388611) ? 1.0F : 0.0F);
        if (toggle.e) {
            d_2 icon = toggle.c;
            // The description is g when d(8388611) is true, otherwise f.
            int description = toggle.b.d(8388611) ? toggle.g : toggle.f;
            // The warning is logged at most once per toggle, because i stays true afterwards.
            if (!toggle.i && !toggle.a.a()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.i = true;
            }
            toggle.a.a(icon, description);
        }
        // Added only on a fresh start, so a recreated activity does not gain a second
        // PlayerSelectFragment.
        if (savedInstanceState == null) {
            z transaction = new b.l.d.a_2(g());
            transaction.a(R.id.fragment_container, new PlayerSelectFragment());
            transaction.a();
        }

        navigationView.setCheckedItem(R.id.home);

    }


    @Override
    public void onBackPressed() {
        // Uses the same gravity value, 8388611, as the toggle and the navigation handler.
        if (drawerLayout.d(8388611))
            drawerLayout.a(8388611);
        else

            f.a();
    }
    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        z transaction;
        // Every item except home sets leavingApp before leaving, so PlayerSelectFragment.y() does
        // not finish this activity. Home instead puts in a new PlayerSelectFragment, which counts
        // as another visit.
        switch (menuItem.getItemId()) {

            case R.id.home:
                transaction = new b.l.d.a_2(g());
                transaction.a(R.id.fragment_container, new PlayerSelectFragment());
                transaction.a();
                break;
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
                Intent viewIntent1 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID"));
                startActivity(viewIntent1);
                break;
            case R.id.Like:
                SessionState.leavingApp = true;
                Intent viewIntent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/YourPage/?modal=admin_todo_tour"));
                startActivity(viewIntent2);
                break;
            case R.id.send_dev:
                SessionState.leavingApp = true;
                transaction = new b.l.d.a_2(g());
                transaction.a(R.id.fragment_container, new MessageFragment());
                transaction.a();
                break;
            case R.id.instruction:

                Intent viewIntent3 = new Intent("android.intent.action.VIEW", Uri.parse("https://docs.google.com/document/d/e/YOUR_DOCUMENT_ID/pub"));
                // Must be set before startActivity so the flag is already in place when the screen
                // is left.
                SessionState.leavingApp = true;
                startActivity(viewIntent3);
                break;
        }
        // Runs for every id, including unmatched ones, and the event is always reported as
        // handled.
        drawerLayout.a(8388611);
        return true;
    }
}
