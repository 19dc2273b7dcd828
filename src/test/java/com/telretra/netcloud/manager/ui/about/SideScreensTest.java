/*
 * Exercises the screens reached from the drawer once signed in as admin: log export from About,
 * its links and the report-an-issue form, the licence list with its search and detail, the
 * resources list and the web view it opens, and two hosts the web view must not load. External
 * intents are not carried out. Instead the tests read the next started activity from the
 * application's shadow. The log export is captured through an output stream registered for a
 * MediaStore Downloads uri. Rows are found by their visible text through a depth-first view
 * search.
 */
package com.telretra.netcloud.manager.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.services.AlertMonitorService;
import com.telretra.netcloud.manager.ui.resource.ResourcesActivity;
import com.telretra.netcloud.manager.ui.resource.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import standin.StandInSetting;

/** Export logs; about, report an issue and licences; resources and their web view. */
public class SideScreensTest extends AppTest {
    private AppDriver driver;

    @Before
    public void start() {
        StandInSetting.pointApp();
        driver = new AppDriver();
        driver.launch();
        driver.signIn("admin@harbor.example", "Stand-in#1");
    }

    private void openFromDrawer(int item, Class<?> screen) {
        // The drawer is looked up on whichever activity is current. Each caller is on the
        // signed-in screen reached by setup, and that screen holds the nav view.
        NavigationView nav = driver.current().findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        // Waits up to ten seconds. isInstance also accepts a subclass of the expected screen.
        assertTrue(driver.waitFor(() -> screen.isInstance(driver.current()), 10000));
    }

    /** Taps the list row that shows the text, as a person would. */
    private void tapRow(String text) {
        // find returns null when no TextView shows exactly this text, so a missing row fails here
        // with a NullPointerException.
        View view = find(driver.current().getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        // contentEquals compares the characters of the CharSequence, so styled text still matches,
        // but only as a whole string, not as a substring.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            // The search is depth-first with children in order, and the first match found wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Intent lastExternalIntent() {
        // Peeks at the shadow's record of started activities without removing anything from it.
        return shadowOf(driver.current().getApplication()).peekNextStartedActivity();
    }

    @Test
    public void toolbarLongPressExportsLogs() throws IOException {
        // The dashboard reached on signing in starts the alert monitor, which writes to the app's log.
        Intent monitor = shadowOf(driver.current().getApplication()).getNextStartedService();
        ServiceController<AlertMonitorService> service =
                Robolectric.buildService(AlertMonitorService.class, monitor).create().startCommand(0, 1);
        openFromDrawer(R.id.nav_about_and_support, AboutActivity.class);
        // The zip goes to Downloads through MediaStore: its first insert on this screen is item 1.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Registering the stream before the long press lets the shadow resolver capture what the
        // app writes to that uri.
        shadowOf(driver.current().getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), zip);
        driver.current().findViewById(R.id.toolbar).performLongClick();
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Log files saved"), 5000));
        String log = null;
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.toByteArray()))) {
            // Walks every entry and keeps the last one whose name starts with the log name, so a
            // name with a suffix also matches.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.getName().startsWith("ncmapp.log")) log = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        service.destroy();
        // The log text is passed as the message, so a failure prints what was actually written.
        assertTrue(log, log != null && log.contains("NetCloudManager_AlertMonitorService: Starting AlertMonitorService"));
    }

    @Test
    public void aboutLinksAndReportAnIssue() {
        openFromDrawer(R.id.nav_about_and_support, AboutActivity.class);
        assertTrue(driver.visibleText().contains("3.14"));
        // Each link click should start an outside viewing intent, and the next line checks the uri
        // that intent carries.
        driver.click(R.id.privacy_text);
        assertEquals("https://company.example/privacy-policy/", lastExternalIntent().getDataString());
        driver.click(R.id.connect_text);
        assertEquals(driver.current().getString(R.string.telretra_link), lastExternalIntent().getDataString());
        driver.click(R.id.report_issue_text);
        assertTrue(driver.waitFor(() -> driver.current() instanceof ReportIssueActivity, 5000));
        driver.type(R.id.report_issue_description, "The map does not load.");
        driver.click(R.id.report_issue_send);
        // Send starts a chooser, so the ACTION_SEND intent itself is found in the chooser's
        // EXTRA_INTENT.
        Intent send = lastExternalIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("The map does not load.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void licencesSearchAndDetail() {
        openFromDrawer(R.id.nav_about_and_support, AboutActivity.class);
        driver.click(R.id.third_party_license);
        assertTrue(driver.waitFor(() -> driver.current() instanceof ThirdPartyLicensesActivity, 5000));
        assertTrue(driver.visibleText().contains("AndroidX"));
        Toolbar toolbar = driver.current().findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("gson", false);
        // Waits 300 ms so the filter has run before the visible text is read.
        driver.settle(300);
        assertFalse(driver.visibleText().contains("AndroidX"));
        tapRow("Gson");
        assertTrue(driver.waitFor(() -> driver.current() instanceof ThirdPartyLicenseDetailActivity, 5000));
        assertEquals("Apache License 2.0", ((TextView) driver.current().findViewById(R.id.license_type)).getText().toString());
    }

    @Test
    public void customerResourcesOpenInTheWebView() {
        openFromDrawer(R.id.nav_resource, ResourcesActivity.class);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Customer Portal"), 10000));
        assertFalse(driver.visibleText().contains("Partner Portal"));
        assertTrue(driver.visibleText().contains("Community Forums"));
        tapRow("Customer Portal");
        assertTrue(driver.waitFor(() -> driver.current() instanceof WebViewActivity, 5000));
        WebView web = driver.current().findViewById(R.id.webview);
        // The WebView shadow records the URL last passed to loadUrl, so this shows which address
        // the list entry actually opened.
        assertEquals("https://support.telretra.com/s/customer", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webViewRefusesAnUntrustedHost() {
        // The activity is started directly with the extras a resources row would pass, so a host
        // can be tried without a matching list entry.
        driver.current().startActivity(new Intent(driver.current(), WebViewActivity.class)
                .putExtra("resource_url", "https://support.telretra.com.example.org/s/customer")
                .putExtra("resource_title", "Portal"));
        assertTrue(driver.waitFor(() -> driver.current() instanceof WebViewActivity, 5000));
        // A null URL means loadUrl was never called.
        assertNull(shadowOf((WebView) driver.current().findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void webViewRefusesAStagingNamedHostOfAnotherDomain() {
        driver.current().startActivity(new Intent(driver.current(), WebViewActivity.class)
                .putExtra("resource_url", "https://telretra--staging.example.org/s/customer")
                .putExtra("resource_title", "Portal"));
        assertTrue(driver.waitFor(() -> driver.current() instanceof WebViewActivity, 5000));
        assertNull(shadowOf((WebView) driver.current().findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
