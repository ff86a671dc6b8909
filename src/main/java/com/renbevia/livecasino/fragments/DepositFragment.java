/*
 * Deposit tab of the cashier. It inflates the shared payment layout as a PaymentView and marks it
 * as the deposit tab. It registers itself with ViewController, so other code can reach the form
 * through getPaymentView.
 */
package com.renbevia.livecasino.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.CashierTabsActivity;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.views.PaymentView;

/**
 * Cashier deposit tab: the payment form, sent to the payment system as a deposit.
 */
public class DepositFragment extends Fragment {

    private PaymentView paymentView;

    public static DepositFragment newInstance() {
        return new DepositFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        paymentView = (PaymentView) inflater.inflate(R.layout.fragment_payment, container, false);
        paymentView.setTab(CashierTabsActivity.Tab.DEPOSIT);
        // This happens on every view creation, so a recreated view replaces the reference
        // ViewController holds.
        ViewController.getViewController().setDepositFragment(this);
        return paymentView;
    }

    public PaymentView getPaymentView() {
        return paymentView;
    }
}
