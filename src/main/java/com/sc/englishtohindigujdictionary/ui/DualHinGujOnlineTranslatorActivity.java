/*
 * Shows a web translator page in a WebView created in code, with JavaScript on and links kept
 * inside the view. The URL is the translatorUrl string with the received text appended in
 * URL-encoded form.
 */
package com.sc.englishtohindigujdictionary.ui;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.sc.englishtohindigujdictionary.ResourceStrings;

/**
 * The online translator page (English to Gujarati) for the text received as "headtranslation".
 */
public class DualHinGujOnlineTranslatorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        // Uri.encode escapes spaces and reserved characters, so "good morning" is sent as
        // "good%20morning".
        webView.loadUrl(getString(ResourceStrings.translatorUrl) + Uri.encode(getIntent().getStringExtra("headtranslation")));
    }
}
