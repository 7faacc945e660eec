/*
 * Shows a payment page in a WebView, loading the URL passed in the KEY_URL intent extra. Each page
 * start is checked against two path fragments: a cancel match closes the activity and a success
 * match starts EntryActivity. Page titles go to the toolbar, and JavaScript alerts become native
 * dialogs. The back key walks the web history before leaving.
 */
package com.sybetra.gpay.ui.funds;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.entry.EntryActivity;

public class PaymentBrowserActivity extends AppCompatActivity {

    public static final String KEY_URL = "key_url";

    private String url;
    /**
     * Both paths are matched as substrings anywhere in the URL, and cancel is tested first, so a
     * URL holding both closes the activity.
     */
    private String successUrl = "payment-response/mobile-redirect/success";
    private String cancelUrl = "payment-response/cancel";

    private Toolbar toolbar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_payment_browser);

        // Must run before loadUrl; a missing extra throws here, so the activity cannot start
        // without KEY_URL.
        getIncomingUrl();
        setupView();
        webView.loadUrl(url);
    }

    private void getIncomingUrl() {
        url = getIntent().getStringExtra(KEY_URL);
        if(url == null) throw new IllegalArgumentException("URL is null");
    }

    private void setupView(){

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if(url.contains(cancelUrl)){
                    finish();

                } else if(url.contains(successUrl)){
                    // Only the entry screen is started in this branch; this activity is not
                    // finished here.
                    EntryActivity.start(PaymentBrowserActivity.this, false);
                }
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setToolbarTitle(view.getTitle());
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            // Returning true tells the WebView the app handles the alert. Because the dialog is
            // not cancelable, the page's script waits until OK calls result.confirm().
            public boolean onJsAlert(WebView wv, String url, String message, JsResult result){
                AlertDialog.Builder dialog = new AlertDialog.Builder(PaymentBrowserActivity.this)
                        .setTitle(getString(R.string.evo_dialog_title))
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, (d, w) -> result.confirm())
                        .setCancelable(false);
                dialog.create().show();
                return true;
            }
        });
    }

    private void setToolbarTitle(String title){
        toolbar.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        if(webView.canGoBack()){
            webView.goBack();
        } else super.onBackPressed();
    }
}
