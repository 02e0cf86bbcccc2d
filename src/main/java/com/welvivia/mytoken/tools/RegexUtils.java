package com.welvivia.mytoken.tools;

import java.util.regex.Pattern;

/**
 * Format checks for sign-up fields. Null never matches.
 */
public class RegexUtils {
    /**
     * 8 to 20 characters with at least one letter and one digit.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)\\S{8,20}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /**
     * Digits only, 5 to 15 long (international numbers without the "+" and country code).
     */
    private static final Pattern PHONE = Pattern.compile("^\\d{5,15}$");

    public static boolean marchPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean matchEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean matchPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
