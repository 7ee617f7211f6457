package com.galrevel.serviceclient.utils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class Validator {

    /**
     * Mainland mobile number: 11 digits starting with 1 and a network digit 3-9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private Validator() {
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
