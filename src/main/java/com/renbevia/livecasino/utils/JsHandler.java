package com.renbevia.livecasino.utils;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.renbevia.livecasino.activities.GameWebActivity;

/**
 * The game page's bridge to the screen ("JsHandler" in its scripts): the page tells when it opens
 * or closes a dialog, and the toolbar then shows the close button or the back arrow.
 */
public class JsHandler {
    private final GameWebActivity activity;
    private final WebView webView;

    public JsHandler(GameWebActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    // Called on the WebView's JavaScript thread, so the change is posted to the view's thread.
    @JavascriptInterface
    public void showHideCloseButton(final boolean isShow) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                activity.showHideCloseButton(isShow);
            }
        });
    }
}
