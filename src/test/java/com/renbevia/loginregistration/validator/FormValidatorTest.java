/*
 * Pins the password and email rules of FormValidator through boundary cases.
 */
package com.renbevia.loginregistration.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FormValidatorTest {
    @Test
    public void passwordNeeds8To30CharactersWithALetterAndADigitAndNotTheUserName() {
        assertTrue(FormValidator.isValidPassword("abcdefg1", ""));
        // 2 plus 28 filler characters make 30, the longest accepted. The same built with 29
        // fillers below makes 31 and is refused, as 7 characters is too short.
        assertTrue(FormValidator.isValidPassword("a1" + new String(new char[28]).replace('\0', 'x'), ""));
        assertFalse(FormValidator.isValidPassword("abcdef1", ""));
        assertFalse(FormValidator.isValidPassword("a1" + new String(new char[29]).replace('\0', 'x'), ""));
        // Letters only and digits only both fail, and so does a space inside the password.
        assertFalse(FormValidator.isValidPassword("abcdefgh", ""));
        assertFalse(FormValidator.isValidPassword("12345678", ""));
        assertFalse(FormValidator.isValidPassword("abcd efg1", ""));
        // The user name is matched ignoring case: a capitalised copy of it inside the password is
        // refused.
        assertFalse(FormValidator.isValidPassword("xJohn2024", "john"));
        assertTrue(FormValidator.isValidPassword("xJane2024", "john"));
    }

    @Test
    public void emailNeedsNameAtAndDomain() {
        assertTrue(FormValidator.isValidEmail("ann.lee@example.com"));
        assertFalse(FormValidator.isValidEmail("ann.lee@"));
        assertFalse(FormValidator.isValidEmail("ann.lee.example.com"));
    }
}
