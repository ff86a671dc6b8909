package com.renbevia.livecasino.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.CashierTabsActivity;
import com.renbevia.livecasino.activities.GoToPaymentPageActivity;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.loginregistration.entity.UserProfileGlobal;

/**
 * The deposit or withdraw form of the cashier. It posts the request to the payment system's page
 * in GoToPaymentPageActivity; the page ends on the return URL, whose status comes back through
 * resultHandlerPayment.
 */
public class PaymentView extends LinearLayout {

    private CashierTabsActivity.Tab tab;

    public PaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTab(CashierTabsActivity.Tab tab) {
        this.tab = tab;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.payment_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openPaymentPage();
            }
        });
    }

    private void openPaymentPage() {
        DataController dataController = DataController.getInstance();
        UserProfileGlobal user = dataController.getProfileData().getUserProfileGlobal();
        String data = new Uri.Builder()
                .appendQueryParameter("operation", tab.name().toLowerCase())
                .appendQueryParameter("user_id", user.getId())
                .appendQueryParameter("amount", ((EditText) findViewById(R.id.payment_amount)).getText().toString())
                .appendQueryParameter("currency", user.getCurrencyName())
                .appendQueryParameter("return_url", dataController.getNetworkConstants().getReturnUrl())
                .build().getEncodedQuery();
        Intent intent = new Intent(getContext(), GoToPaymentPageActivity.class);
        intent.putExtra("method", "post");
        intent.putExtra("action", dataController.getAppConfig().getPayment().getPaymentSystemBaseUrl());
        intent.putExtra("data", data);
        intent.putExtra("fragment", tab.ordinal());
        ((Activity) getContext()).startActivityForResult(intent, tab.ordinal());
    }

    /**
     * url is the return URL the payment page ended on, with the payment's status: "paid" shows
     * the success dialog, any other status the error dialog.
     */
    public void resultHandlerPayment(String url) {
        String status = Uri.parse(url).getQueryParameter("status");
        String message = getResources().getString(R.string.payment_status, status);
        if ("paid".equals(status)) {
            ViewController.getViewController().paymentSuccessDialog(message);
        } else {
            ViewController.getViewController().paymentErrorDialog(message);
        }
    }
}
