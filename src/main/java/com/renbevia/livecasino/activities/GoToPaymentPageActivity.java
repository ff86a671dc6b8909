/*
 * Opens a payment page in a WebView built in code and returns to the caller when navigation
 * reaches the configured return URL. The caller supplies the extras "method", "data", "action" and
 * "fragment". A "post" method sends data to action as a UTF-8 body; any other method loads action
 * directly. The "fragment" extra (default -1) becomes the result code, and the result intent
 * carries the return URL under "data". A progress dialog appears on the first resource load and
 * closes three seconds after a page finishes, or at once on the return URL.
 */
package com.renbevia.livecasino.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.entities.constants.NetworkConstants;
import com.renbevia.payment.IPaymentSystemHandler;

import org.apache.http.util.EncodingUtils;

/**
 * The Class GoToPaymentPageActivity.
 */
public class GoToPaymentPageActivity extends Activity {

    /** The context. */
    private Context mContext;

    /** The webview. */
    private WebView webview;

    /** The data. */
    public static Uri data = null;

    /** The constants. */
    private NetworkConstants constants;

    /** The Constant POST_METHOD. */
    private final String POST_METHOD = "post";

    /** The fragment ordinal number. */
    private int fragmentOrdinalNumber;

    /** The delegate. */
    private IPaymentSystemHandler delegate;

    /** The handler. */
    private Handler handler;

    /** The count of finished page loads. */
    private int loadCount = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        handler = new Handler();

        // Clears the static Uri each time the activity is created.
        data = null;
        mContext = this;

        try {
            constants = DataController.getInstance().getNetworkConstants();
            webview = new WebView(this);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setWebChromeClient(new WebChromeClient());
            setContentView(webview);
            webview.setWebViewClient(new WebViewClient() {

                ProgressDialog progressDialog;

                @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    System.out.println("requrl=" + url);

                    // Matches only when the requested URL contains the return URL in lower case.
                    // Any other URL is loaded into this same WebView, and returning true keeps the
                    // WebView from handling the navigation itself.
                    if (!url.contains(constants.getReturnUrl().toLowerCase())) {
                        webview.setWebChromeClient(new WebChromeClient());
                        webview.loadUrl(url);
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        Intent data = new Intent();
                        data.putExtra("data", url);
                        // Uses the ordinal passed in as the result code, so the caller can tell
                        // which fragment started the payment.
                        setResult(fragmentOrdinalNumber, data);
                        finish();
                    }
                    return true;
                }

                @Override public void onLoadResource(WebView view, String url) {

                    // Creates the dialog only when none is showing and no page has finished yet,
                    // so it appears once, on the first resource load.
                    if (progressDialog == null && loadCount == 0 && mContext != null) {
                        progressDialog = new ProgressDialog(mContext);
                        progressDialog.setMessage(getString(R.string.loading));
                        progressDialog.show();
                    }
                }

                @Override public void onPageFinished(WebView view, String url) {
                    try {
                        loadCount++;

                        if (loadCount > 0) {

                            // Closes the dialog 3000 ms after each page finish.
                            new Handler().postDelayed(new Runnable() {

                                @Override public void run() {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }
                            }, 3000);
                        }

                    } catch (Exception excep) {
                        excep.printStackTrace();
                    }

                }
            });

            Intent intent = getIntent();
            String data;
            String method = intent.getStringExtra("method");
            data = intent.getStringExtra("data");
            String url = intent.getStringExtra("action");
            fragmentOrdinalNumber = intent.getIntExtra("fragment", -1);

            // The match is case-sensitive: "post" sends a POST, while "POST" or any other value
            // loads the action URL with GET. A missing method extra throws and falls into the
            // catch below.
            if (method.equals(POST_METHOD)) {
                webview.postUrl(url, EncodingUtils.getBytes(data, "UTF-8"));

            } else {
                webview.loadUrl(intent.getStringExtra("action"));
            }

        } catch (Exception e) {
            // Any setup failure closes the activity without setting a result.
            finish();
        }

    }

}
