/*
 * Checks that validateBasaltResponseCode returns null for ordinary replies, including the text
 * null and a bare number, and returns the error field's text when the reply carries one.
 */
package com.renbevia.networker.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ResponseCodeValidatorTest {
    private final ResponseCodeValidator validator = ResponseCodeValidator.getInstance(null);

    @Test
    public void normalDataPassesAndAnErrorTextIsReturned() {
        assertNull(validator.validateBasaltResponseCode("{\"sid\":\"s1\"}"));
        assertNull(validator.validateBasaltResponseCode("null"));
        assertNull(validator.validateBasaltResponseCode("60003"));
        assertEquals("Limit reached", validator.validateBasaltResponseCode("{\"error\":\"Limit reached\"}"));
    }
}
