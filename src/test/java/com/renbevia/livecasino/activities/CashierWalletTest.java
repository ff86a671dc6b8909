/*
 * Signs in, opens the cashier's wallet tab and waits for both wallets to show 1000.00 USD. A
 * transfer of 5000 must bring the server's refusal. A transfer of 250 must move money from main to
 * casino and clear the amount field.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;

import android.widget.EditText;
import android.widget.TextView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wallet tab: a transfer beyond the balance is refused with the server's message; one within it moves the money. */
@RunWith(RobolectricTestRunner.class)
public class CashierWalletTest {

    @Test
    public void transfer() throws Exception {
        Steps.startSignedIn("wallet", "secret123");
        find(R.id.item_cashier).performClick();
        AppRun.waitForScreen(CashierTabsActivity.class);
        TextView main = find(R.id.wallet_main_balance), casino = find(R.id.wallet_casino_balance);
        waitFor("the balances", () -> main.getText().toString().equals("Main wallet: 1000.00 USD")
                && casino.getText().toString().equals("Casino wallet: 1000.00 USD"));
        EditText amount = find(R.id.wallet_amount);
        amount.setText("5000");
        find(R.id.wallet_transfer).performClick();
        Steps.waitForDialog("Not enough money");
        amount.setText("250");
        find(R.id.wallet_transfer).performClick();
        Steps.waitForDialog("Transfer completed");
        // 250 moves from main to casino: 1000 - 250 = 750 and 1000 + 250 = 1250; an emptied amount
        // field shows the form was reset.
        waitFor("the new balances and a cleared form", () -> main.getText().toString().equals("Main wallet: 750.00 USD")
                && casino.getText().toString().equals("Casino wallet: 1250.00 USD") && amount.getText().length() == 0);
    }
}
