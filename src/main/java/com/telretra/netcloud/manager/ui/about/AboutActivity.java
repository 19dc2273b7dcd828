/*
 * Shows the about and support screen inside the app's navigation drawer. onCreate wires the
 * toolbar, drawer toggle, version text and click targets, and each tap either opens an external
 * page through an ACTION_VIEW intent or starts an in-app screen (issue reporting or third-party
 * licenses). onResume marks this screen's drawer entry as checked each time the activity comes
 * back to the foreground.
 */
package com.telretra.netcloud.manager.ui.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.google.android.material.navigation.NavigationView;

public class AboutActivity extends BaseActivity {

    protected Toolbar toolbar;
    protected TextView toolbarTitle;
    protected DrawerLayout drawerLayout;
    protected NavigationView navigationView;
    private ActionBarDrawerToggle drawerToggle;

    private TextView aboutHeader;
    TextView versionText;
    Group connectGroup;
    Group reportIssueGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        updateNavMenu();

        //handle toolbar
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // A long press is passed to BaseActivity.onToolbarLongClick; returning false reports
            // the event as not consumed.
            toolbar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    BaseActivity activity = AboutActivity.this;
                    activity.onToolbarLongClick(activity);
                    return false;
                }
            });

            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                // The built-in title is hidden because the separate toolbar_title TextView shows
                // the heading instead.
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            toolbarTitle = findViewById(R.id.toolbar_title);
            toolbarTitle.setText(getString(R.string.about_support));
        }

        // handle drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        // Registering the toggle as a drawer listener lets the toolbar's navigation icon follow
        // the drawer as it slides, and syncState matches the icon to the drawer's current open or
        // closed state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        // AboutActivity declares no listener itself, so drawer item selection is handled by
        // BaseActivity's implementation.
        navigationView.setNavigationItemSelectedListener(this);

        aboutHeader = findViewById(R.id.about_header);

        versionText = findViewById(R.id.about_version);
        // The version shown is a fixed literal and is not read from the package info.
        versionText.setText("3.14");

        connectGroup = findViewById(R.id.group_connect);
        // A constraint Group only lists view ids and does not forward clicks, so every referenced
        // view gets its own listener; tapping any of them opens the same link.
        for(int id: connectGroup.getReferencedIds()) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openTelretraLink();
                }
            });
        }
        findViewById(R.id.third_party_license).setOnClickListener(this::openLicenses);
        findViewById(R.id.privacy_text).setOnClickListener(this::openPrivacyPolicy);
        reportIssueGroup = findViewById(R.id.group_report_issue);

        for(int id : reportIssueGroup.getReferencedIds()) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openReportIssue();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes this screen, and the item is still passed to the base class so it
        // can react as well.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checking the about item keeps the drawer highlight on this screen after returning
        // from another activity.
        if (navigationView != null) {
            Menu menu = navigationView.getMenu();
            MenuItem menuItem = menu.findItem(R.id.nav_about_and_support);
            menuItem.setChecked(true);
        }
    }

    public void openTelretraLink() {
        // The target address comes from a string resource and opens in whichever app handles the
        // view intent.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.telretra_link)));
        startActivity(i);
    }

    public void openReportIssue() {
        Intent i = new Intent(this, ReportIssueActivity.class);
        startActivity(i);
    }

    private void openLicenses(View view) {
        Intent intent = new Intent(this, ThirdPartyLicensesActivity.class);
        startActivity(intent);
    }

    /**
     * The privacy policy address is a fixed web URI handed to an external viewer.
     */
    private void openPrivacyPolicy(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data = Uri.parse("https://company.example/privacy-policy/");
        intent.setData(data);
        startActivity(intent);

    }

}
