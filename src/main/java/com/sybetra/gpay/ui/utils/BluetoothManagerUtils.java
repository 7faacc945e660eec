package com.sybetra.gpay.ui.utils;

import java.util.Locale;

/**
 * Turns a Bluetooth address as the server stores it ("aabbccddeeff", any separators are dropped)
 * into upper-case groups of groupSize hex digits joined by separators.
 */
public class BluetoothManagerUtils {

    /**
     * The n-th separator goes after the n-th group; the last one is repeated if groups remain.
     */
    public static String formatBTAddress(String address, int groupSize, char[] delimiters) {
        String hex = address.replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.ROOT);
        StringBuilder formatted = new StringBuilder();
        for (int start = 0, group = 0; start < hex.length(); start += groupSize, group++) {
            if (group > 0) formatted.append(delimiters[Math.min(group - 1, delimiters.length - 1)]);
            formatted.append(hex, start, Math.min(start + groupSize, hex.length()));
        }
        return formatted.toString();
    }

    public static String formatBTAddress(String address, String delimiter, int groupSize) {
        return formatBTAddress(address, groupSize, delimiter.toCharArray());
    }
}
