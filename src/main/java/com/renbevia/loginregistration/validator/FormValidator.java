package com.renbevia.loginregistration.validator;

import android.util.Patterns;

/**
 * Checks of the sign-up and account forms.
 */
public class FormValidator {

    /**
     * 8 to 30 characters without spaces, holding a letter and a digit, and not holding the user
     * name (when one is given).
     */
    public static boolean isValidPassword(String password, String userName) {
        return password != null && password.matches("(?=.*[A-Za-z])(?=.*\\d)\\S{8,30}")
                && (userName.isEmpty() || !password.toLowerCase().contains(userName.toLowerCase()));
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
