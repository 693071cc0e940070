/*
 * Reads the session saved at login and sets it as a cookie for the portal URL before loading that
 * URL, so the first page request already carries it.
 */
package com.fenlemex.destro;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlemex.destro.API.Helpers.PreferenceHelper;

/** The portal, in a WebView, for the session saved at login. */
public class MainActivity extends BaseActivity {
    private static final String PORTAL_URL = "https://www.app-portal.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String session = new PreferenceHelper(getApplicationContext()).getStringValue("session");
        CookieManager.getInstance().setCookie(PORTAL_URL, "session=" + session);

        WebView webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps navigation inside this WebView instead of handing it to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(PORTAL_URL);
    }
}
