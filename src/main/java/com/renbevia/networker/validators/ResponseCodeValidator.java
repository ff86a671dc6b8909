package com.renbevia.networker.validators;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Messages for the socket's answers. A reply with a non-zero code failed: getSwarmCodeinfo words
 * it. A reply with code 0 may still carry {"error":text} in its data, which
 * validateBasaltResponseCode returns.
 */
public class ResponseCodeValidator {

    private static ResponseCodeValidator validator;
    private final ObjectMapper mapper = new ObjectMapper();

    public static ResponseCodeValidator getInstance(Context context) {
        if (validator == null) {
            validator = new ResponseCodeValidator();
        }
        return validator;
    }

    public String getSwarmCodeinfo(String code) {
        switch (code) {
            case "1": return "Wrong user name or password";
            case "2": return "This user name or e-mail is already registered";
            case "3": return "The request is not valid";
            case "4": return "Please sign in first";
            case "5": return "The session has ended";
            case "6": return "Nothing found";
            case "7": return "Already done";
            case "8": return "Not enough money";
            case "9": return "Wrong password";
            case "10": return "Wrong verification code";
            case "12": return "This action is not allowed";
            default: return "Server error " + code;
        }
    }

    /**
     * Returns the data's error text, or null for normal data (also for text that is no JSON).
     */
    public String validateBasaltResponseCode(String data) {
        try {
            String error = mapper.readTree(data).path("error").asText("");
            return error.isEmpty() ? null : error;
        } catch (IOException e) {
            return null;
        }
    }
}
