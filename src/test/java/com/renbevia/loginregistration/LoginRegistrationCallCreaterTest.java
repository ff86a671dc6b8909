/*
 * Pins the exact JSON text built by the call builders. Each request holds command, params and rid
 * in that order, and arguments become fields of params. The registration call nests the profile
 * under user_info beside its other settings.
 */
package com.renbevia.loginregistration;

import static org.junit.Assert.assertEquals;

import com.renbevia.loginregistration.entity.DepositLimits;
import com.renbevia.loginregistration.entity.RegistrationUserProfile;

import org.junit.Test;

public class LoginRegistrationCallCreaterTest {
    @Test
    public void commandsCarryTheirArgumentsAsParams() {
        // The quote in the password comes out escaped. The integer 1 becomes rid, and 102 is
        // placed as game_id.
        assertEquals("{\"command\":\"login\",\"params\":{\"username\":\"ann\",\"password\":\"p\\\"1\",\"game_id\":102},\"rid\":1}",
                LoginRegistrationCallCreater.getLoginCall("ann", "p\"1", 1, 102));
        // The history call wraps a ready-made fragment of JSON members in braces. An empty
        // fragment gives an empty object, as the self-exclusion call below shows.
        assertEquals("{\"command\":\"get_casino_transactions\",\"params\":{\"from_date\":10,\"to_date\":20},\"rid\":11}",
                LoginRegistrationCallCreater.getCasinoTransactionsHistory("\"from_date\":10,\"to_date\":20", 11));
        assertEquals("{\"command\":\"set_self_exclusion\",\"params\":{},\"rid\":21}",
                LoginRegistrationCallCreater.setSelfExclusion("", 21));
        DepositLimits limits = new DepositLimits();
        limits.setMaxDayDeposit("5");
        // Only the limit that was set appears, so unset limits are left out of params instead of
        // being written as null.
        assertEquals("{\"command\":\"set_deposit_limits\",\"params\":{\"max_day_deposit\":\"5\"},\"rid\":20}",
                LoginRegistrationCallCreater.setDepositLimitsCall(limits, 20));
    }

    @Test
    public void registrationSendsTheProfileAsUserInfo() {
        RegistrationUserProfile profile = new RegistrationUserProfile();
        profile.setUserName("ann");
        profile.setEmail("a@b.c");
        // Only the two profile fields that were set appear inside user_info. The site id stays a
        // JSON string, while the subscribe flag becomes a JSON boolean.
        assertEquals("{\"command\":\"register_user\",\"params\":{\"user_info\":{\"username\":\"ann\",\"email\":\"a@b.c\"},"
                        + "\"site_id\":\"7\",\"language\":\"eng\",\"lang_code\":\"en\",\"subscribe_to_email\":true,"
                        + "\"registration_key\":\"K\"},\"rid\":2}",
                LoginRegistrationCallCreater.getRegistrationCall(profile, 2, "7", "eng", "en", true, "K"));
    }
}
