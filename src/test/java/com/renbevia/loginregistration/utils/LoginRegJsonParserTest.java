/*
 * Checks that LoginRegJsonParser turns server reply JSON into entities. It covers a profile list
 * under data.profile, transaction details, deposit limits and messages. Unknown fields are
 * ignored, and missing lists give empty results.
 */
package com.renbevia.loginregistration.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renbevia.loginregistration.entity.History;
import com.renbevia.loginregistration.entity.UserProfileGlobal;

import java.util.List;

import org.junit.Test;

public class LoginRegJsonParserTest {
    private final LoginRegJsonParser parser = LoginRegJsonParser.getJsonParser();

    @Test
    public void repliesBecomeEntities() throws Exception {
        // The extra field x must not break parsing, and the balance comes back as a float.
        UserProfileGlobal profile = parser.parseUserProfile(
                "{\"data\":{\"profile\":[{\"id\":\"9\",\"username\":\"ann\",\"balance\":12.5,\"unread_count\":2,\"x\":1}]}}").get(0);
        assertEquals("ann", profile.getUsername());
        assertEquals(12.5f, profile.getBalance(), 0);
        assertEquals(2, profile.getUnreadCount());
        // Every value of a history entry is a string in the reply and stays a string; none is
        // turned into a number.
        List<History> history = parser.convertTransactionHistory(
                "{\"details\":[{\"id\":\"3\",\"date_time\":\"1700000000\",\"amount\":\"-5\",\"balance\":\"95\"}]}");
        assertEquals("-5", history.get(0).getAmount());
        assertEquals("1700000000", history.get(0).getDateTime());
        assertEquals("7", parser.convertDepositLimits("{\"max_week_deposit\":\"7\"}").getMaxWeekDeposit());
        assertEquals("hi", parser.convertMessages("{\"messages\":[{\"subject\":\"hi\"}]}").get(0).getSubject());
    }

    @Test
    public void aMissingListIsEmpty() throws Exception {
        // The details value here is the quoted text null, not JSON null, yet it still yields an
        // empty list. An object with no messages key does the same.
        assertTrue(parser.convertTransactionHistory("{\"details\":\"null\"}").isEmpty());
        assertTrue(parser.convertMessages("{}").isEmpty());
    }
}
