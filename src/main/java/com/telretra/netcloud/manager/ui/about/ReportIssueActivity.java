/*
 * Sets up a toolbar whose title is drawn in a separate toolbar_title view, because the action
 * bar's own title is turned off. It then wires the send button to build a plain-text share intent
 * from the description box.
 */
package com.telretra.netcloud.manager.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.BaseActivity;

/**
 * Report an issue, opened from About &amp; Support: the user describes the issue and sends it
 * through the mail or messaging app of their choice.
 */
public class ReportIssueActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_issue);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.report_issue);

        EditText description = findViewById(R.id.report_issue_description);
        // The text is read when the button is clicked, so it holds the latest edits; an empty
        // description still opens the chooser, with an empty body.
        findViewById(R.id.report_issue_send).setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.report_issue));
            intent.putExtra(Intent.EXTRA_TEXT, description.getText().toString());
            // The chooser lists the apps that accept the intent on each send instead of going to a
            // saved default.
            startActivity(Intent.createChooser(intent, getString(R.string.report_issue)));
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up in the action bar closes this screen, and the base class still gets the item and
        // supplies the returned value.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
