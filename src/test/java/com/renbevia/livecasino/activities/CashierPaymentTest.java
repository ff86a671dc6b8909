/*
 * Drives a deposit of 40 from the cashier to the payment page activity and checks the intent it
 * received: the payment URL on the local port and the start of the form data. The test then posts
 * that data over HTTP itself and takes the first href from the reply. That link goes to the web
 * view client, which must finish the page. The page's result is delivered to the cashier by hand,
 * and the cashier must show the unpaid status dialog.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.views.PaymentView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deposit: the payment page gets the request, answers unpaid, and the answer reaches the error dialog. */
@RunWith(RobolectricTestRunner.class)
public class CashierPaymentTest {

    @Test
    public void unpaidDepositShowsThePaymentError() throws Exception {
        Steps.startSignedIn("payer", "secret123");
        find(R.id.item_cashier).performClick();
        CashierTabsActivity cashier = AppRun.waitForScreen(CashierTabsActivity.class);
        PaymentView deposit = ViewController.getViewController().getDepositFragment().getPaymentView();
        ((EditText) deposit.findViewById(R.id.payment_amount)).setText("40");
        deposit.findViewById(R.id.payment_button).performClick();
        GoToPaymentPageActivity page = AppRun.waitForScreen(GoToPaymentPageActivity.class);
        Intent request = page.getIntent();
        assertEquals("http://127.0.0.1:" + AppRun.PORT + "/payment/", request.getStringExtra("action"));
        // Only the start of the data is fixed; anything after the currency is left unchecked.
        assertTrue(request.getStringExtra("data").startsWith("operation=deposit&user_id=1001&amount=40&currency=USD"));

        // The host's web view: post the request to the page and follow its link back.
        HttpURLConnection post = (HttpURLConnection) new URL(request.getStringExtra("action")).openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(request.getStringExtra("data").getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes the Scanner return the whole body as one token; the pattern
        // captures the first double-quoted href value.
        Matcher link = Pattern.compile("href=\"([^\"]*)\"").matcher(new Scanner(post.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        assertTrue(link.find());
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The href comes from HTML, so &amp; is turned back into & before the URL reaches the
        // client.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&"));
        assertTrue(page.isFinishing());
        AppRun.waitForScreen(CashierTabsActivity.class);
        // The result is handed to the cashier with receiveResult, using the finished page's own
        // result code and intent.
        shadowOf(cashier).receiveResult(request, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        Steps.waitForDialog("Payment status: unpaid");
    }
}
