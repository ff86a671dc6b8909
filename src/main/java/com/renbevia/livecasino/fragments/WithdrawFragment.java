/*
 * Cashier withdraw tab: it inflates the shared payment layout, whose root must be a PaymentView,
 * and registers itself with ViewController.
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
 * Cashier withdraw tab: the payment form, sent to the payment system as a withdraw.
 */
public class WithdrawFragment extends Fragment {

    public static WithdrawFragment newInstance() {
        return new WithdrawFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PaymentView paymentView = (PaymentView) inflater.inflate(R.layout.fragment_payment, container, false);
        // The tab must be set before any tap on the form, because PaymentView reads its name and
        // ordinal when it builds the request.
        paymentView.setTab(CashierTabsActivity.Tab.WITHDRAW);
        ViewController.getViewController().setWithdrawFragment(this);
        return paymentView;
    }
}
