/*
 * Opens the page named by the "resource_url" extra in a WebView, but only if the URL's host
 * belongs to one of the fixed allowed domains. The session cookies held in InMemoryCookieJar are
 * copied into the WebView's cookie store first. Back, forward and refresh buttons drive the
 * WebView's history. File uploads go through onShowFileChooser, which stores the callback and
 * starts a picker with request code 1; onActivityResult then passes the picked URI back. The
 * loading dialog stays up until the first page finishes, or until the activity is destroyed.
 */
package com.telretra.netcloud.manager.ui.resource;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.BaseActivity;

import java.net.URL;
import java.util.List;
import java.util.Locale;

import app.network2.InMemoryCookieJar;

import okhttp3.Cookie;

public class WebViewActivity extends BaseActivity {

    private String resourceUrl;
    /**
     * Holds the callback from the last file chooser until onActivityResult answers it. It is then
     * set back to null so each callback is answered only once.
     */
    private ValueCallback filePathCallback;
    ProgressDialog loadingDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // If no chooser is waiting, there is nothing to pass back.
        if (null == filePathCallback) {
            return;
        }
        // results stays null when the picker is cancelled, when the request code is not 1, or when
        // no data comes back. Passing null tells the WebView the selection was cancelled.
        Uri[] results = null;
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (null == filePathCallback) {
                return;
            }
            if (intent == null) {
                if (resourceUrl != null) {
                    results = new Uri[]{Uri.parse(resourceUrl)};
                }
            } else {
                // The picked content URI from the intent's data becomes a one-element array.
                String dataString = intent.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts empty, so any failed check leaves it empty and the isEmpty test below ends setup
        // early.
        String trustedUrl = "";
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        final WebView webView = findViewById(R.id.webview);
        final ImageView backArrow = findViewById(R.id.back_arrow);
        final ImageView nextArrow = findViewById(R.id.next_arrow);
        final ImageView refreshButton = findViewById(R.id.refresh);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            TextView toolbarTitle = findViewById(R.id.toolbar_title);
            if(getIntent().getExtras() != null){
                toolbarTitle.setText(getIntent().getExtras().getString("resource_title"));
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Without extras, nothing is loaded and the buttons are never wired up.
        if(getIntent().getExtras() != null){
            String resourceURL = getIntent().getExtras().getString("resource_url");

            //Verify that URL has trusted domain
            if(resourceURL != null){
                try {
                    URL url    = new URL(resourceURL);
                    String host = url.getHost();
                    // The host is accepted only if it equals, or is a subdomain of, one of the
                    // listed domains, compared in lower case.
                    if(host != null && (isHostInDomain(host, "telretra.com") || (host.toLowerCase(Locale.ROOT).startsWith("telretra--staging") && isHostInDomain(host, "telretra.com")) || isHostInDomain(host, "myabsorb.com"))){
                        trustedUrl = resourceURL;
                    }
                }catch(Exception e){
                    // A malformed URL makes the URL constructor throw, so the address is dropped
                    // and the early return below follows.
                    trustedUrl = "";
                }
            }else{
                trustedUrl = resourceURL;
            }

            // TextUtils.isEmpty treats null and "" alike. Returning here leaves an empty WebView
            // with no listeners and no dialog.
            if(TextUtils.isEmpty(trustedUrl)){
                return;
            }


            backArrow.setOnClickListener((view)->{
                onBackArrowClick(webView, view);
            });

            nextArrow.setOnClickListener((view)->{
                onNextArrowClick(webView, view);
            });

            refreshButton.setOnClickListener((view)->{
                onRefreshClick(webView, view);
            });

            // Copies each cookie from the app's OkHttp cookie jar into the WebView's store under
            // that cookie's domain, so page requests carry the same session.
            CookieSyncManager.createInstance(getApplicationContext()).sync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            List<Cookie> sessionCookiesList = InMemoryCookieJar.INSTANCE.getCookieList();

            if(sessionCookiesList !=null && !sessionCookiesList.isEmpty()) {

                for (int sessionCount = 0; sessionCount < sessionCookiesList.size(); sessionCount++) {

                    Cookie cookie = sessionCookiesList.get(sessionCount);
                    // The cookie is written as name=value with expiry, domain and path attributes.
                    // OkHttp's expiresAt is in milliseconds since the epoch.
                    String cookieAdd = cookie.name() + "=" + cookie.value() + ";" + "expiry=" + cookie.expiresAt() + ";" + "domain=" + cookie.domain() + ";" + "path=/";
                    cookieManager.setCookie(cookie.domain(), cookieAdd);

                }
            }

            webView.setWebChromeClient(new WebChromeClient());
            // Clearing the cache (including disk files) and the history before loading means the
            // back arrow starts out disabled.
            webView.clearCache(true);
            webView.clearHistory();
            webView.getSettings().setDomStorageEnabled(true);
            // JavaScript and DOM storage are turned on for the page. Zoom works by pinch without
            // on-screen controls, and wide pages are scaled to fit the screen.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(false);
            String useragent = "Mozilla/5.0 (Android 4.4; Mobile; rv:41.0) Gecko/41.0 Firefox/41.0";
            webView.getSettings().setUserAgentString(useragent);

            loadingDialog = new ProgressDialog(WebViewActivity.this);
            loadingDialog.setMessage("Loading...");
            // Shown before loading starts; it is closed in onPageFinished or in onDestroy.
            loadingDialog.show();

            webView.loadUrl(trustedUrl);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {

                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    // After each page loads, the arrows are enabled only if the history allows
                    // that move, and they are tinted teal when enabled or grey when not.
                    if (view.canGoBack()) {
                        backArrow.setEnabled(true);
                        backArrow.setColorFilter(getColor(R.color.cpTeal));
                    } else {
                        backArrow.setEnabled(false);
                        backArrow.setColorFilter(getColor(R.color.ap_gray));
                    }

                    if (view.canGoForward()) {
                        nextArrow.setEnabled(true);
                        nextArrow.setColorFilter(getColor(R.color.cpTeal));
                    } else {
                        nextArrow.setEnabled(false);
                        nextArrow.setColorFilter(getColor(R.color.ap_gray));
                    }
                    super.onPageFinished(view, url);
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // The default returns false, so the WebView follows the link itself.
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });


            // This replaces the plain chrome client set above, adding file-chooser handling.
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public boolean onShowFileChooser(
                        WebView webView, ValueCallback<Uri[]> filePathCallback,
                        FileChooserParams fileChooserParams) {
                    if (WebViewActivity.this.filePathCallback != null) {
                        // A chooser that is still waiting gets null (cancelled) before it is
                        // replaced, because the WebView expects every callback to be answered.
                        WebViewActivity.this.filePathCallback.onReceiveValue(null);
                    }
                    WebViewActivity.this.filePathCallback = filePathCallback;

                    Intent intent = null;

                    if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {

                        intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                        intent.putExtra("CONTENT_TYPE", "*/*");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);

                    } else {
                        intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("application/*");
                    }

                    // Request code 1 matches the check in onActivityResult. Returning true tells
                    // the WebView that the callback will be answered.
                    startActivityForResult(intent, 1);

                    return true;
                }
            });


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // The dialog is dismissed here so its window does not outlive the activity when a page
        // never finishes. It is null if setup returned early.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Compares in lower case. For example, with domain "example.com", both "example.com" and
     * "Docs.Example.com" match, but "badexample.com" does not, because a subdomain must be
     * preceded by a dot.
     */
    private static boolean isHostInDomain(String host, String domain) {
        String lowerHost = host.toLowerCase(Locale.ROOT);
        return lowerHost.equals(domain) || lowerHost.endsWith("." + domain);
    }

    private static void onBackArrowClick(WebView webView, View view) {
        webView.goBack();
    }

    private static void onNextArrowClick(WebView webView, View view) {
        webView.goForward();
    }

    private static void onRefreshClick(WebView webView, View view) {
        webView.reload();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar's up arrow closes this screen; the item is still passed on to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
