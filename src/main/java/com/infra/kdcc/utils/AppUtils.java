/*
 * Display formatting for account numbers.
 */
package com.infra.kdcc.utils;

public final class AppUtils {

    /** The account number's digits in groups of four, e.g. "1234 5678 90". */
    public static String formatAccountNumber(String accountNumber) {
        // The lookahead stops a space being added after the final block, so "12345678" becomes
        // "1234 5678". A null number throws.
        return accountNumber.replaceAll("(.{4})(?!$)", "$1 ");
    }
}
