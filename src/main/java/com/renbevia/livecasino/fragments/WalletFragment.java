/*
 * Shows the signed-in profile's main and casino balances and moves an amount between the two
 * wallets. onCreateView binds the views, wires the transfer button, registers with ViewController,
 * draws the cached balances and then asks DataController for a fresh balance. A transfer starts
 * the CashierTabsActivity loader and passes the amount and both wallet names to NetworkController.
 * clearTransferData resets the form afterwards.
 */
package com.renbevia.livecasino.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.CashierTabsActivity;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.renbevia.loginregistration.entity.UserProfileGlobal;

/**
 * Cashier wallet tab: the main and casino balances, and a transfer of an amount from the chosen
 * wallet to the other one.
 */
public class WalletFragment extends Fragment {

    /**
     * Wallet names sent with a transfer; R.array.wallet_transfers item i moves from WALLETS[i]
     * to the other one.
     */
    private static final String[] WALLETS = {"main", "casino"};
    private TextView mainBalance;
    private TextView casinoBalance;
    private Spinner from;
    private EditText amount;

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        mainBalance = (TextView) view.findViewById(R.id.wallet_main_balance);
        casinoBalance = (TextView) view.findViewById(R.id.wallet_casino_balance);
        from = (Spinner) view.findViewById(R.id.wallet_from);
        amount = (EditText) view.findViewById(R.id.wallet_amount);
        view.findViewById(R.id.wallet_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transfer();
            }
        });
        ViewController.getViewController().setWalletFragment(this);
        // Cached values are drawn first so the labels are not blank while updateBalance runs.
        // drawDataView needs a non-null profile that has a casino balance.
        drawDataView();
        DataController.getInstance().updateBalance();
        return view;
    }

    private void transfer() {
        float sum;
        try {
            // Text that is empty or cannot be parsed, such as "" or "12,5", throws here, and the
            // tap is dropped before the loader starts.
            sum = Float.parseFloat(amount.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // Position 0 sends from main to casino and position 1 from casino to main. The expression
        // 1 - position picks the other wallet, so the spinner must list exactly the two entries of
        // WALLETS, in this order.
        int position = from.getSelectedItemPosition();
        ((CashierTabsActivity) getActivity()).startLoader();
        NetworkController.getNetworkController().initBalanceTransfer(sum, WALLETS[position], WALLETS[1 - position]);
    }

    public void drawDataView() {
        UserProfileGlobal user = DataController.getInstance().getProfileData().getUserProfileGlobal();
        // The currency name follows a space. A main balance of 1234.5 with currency USD becomes
        // "1234.50 USD", which is then placed into the R.string.wallet_main format.
        String currency = " " + user.getCurrencyName();
        mainBalance.setText(mainBalance.getResources().getString(R.string.wallet_main,
                UtilsDevice.balanceWithFormat(user.getBalance()) + currency));
        casinoBalance.setText(casinoBalance.getResources().getString(R.string.wallet_casino,
                UtilsDevice.balanceWithFormat(user.getCasinoBalance().getBalance()) + currency));
    }

    /**
     * Called after a completed transfer: clears the form and asks for the casino balance, which
     * the transfer changed (the main one comes with the profile).
     */
    public void clearTransferData() {
        amount.setText("");
        // Position 0 restores the default direction, main to casino.
        from.setSelection(0);
        DataController.getInstance().updateBalance();
    }
}
