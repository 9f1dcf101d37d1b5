package com.melvoria.agrojay.dashboard;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.melvoria.agrojay.R;

/**
 * Shows the page of a banner, an offer or the terms and privacy pages: the "Url" extra that its
 * callers pass, opened in a web view that keeps the links inside it.
 */
public class BannerViewActivity extends AppCompatActivity {

    WebView webViewBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_view);
        webViewBanner = (WebView) findViewById(R.id.webViewBanner);
        webViewBanner.setWebViewClient(new WebViewClient());
        String stringUrl = getIntent().getStringExtra("Url");
        if (stringUrl != null && !stringUrl.equals("")) {
            webViewBanner.loadUrl(stringUrl);
        }
    }
}
