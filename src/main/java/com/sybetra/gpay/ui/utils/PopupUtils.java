/*
 * Shows a web page inside an alert dialog whose single OK button only closes it.
 */
package com.sybetra.gpay.ui.utils;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.sybetra.gpay.R;

public class PopupUtils {

    /**
     * Shows the page in a dialog; links open inside the same view.
     */
    public static void loadWebView(Context context, String url) {
        WebView webView = new WebView(context);
        // Without a WebViewClient, a tapped link would be handed to another app; with one, the
        // page navigates inside this dialog.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        new AlertDialog.Builder(context)
                .setView(webView)
                .setPositiveButton(R.string.ok_button_title, null)
                .show();
    }
}
