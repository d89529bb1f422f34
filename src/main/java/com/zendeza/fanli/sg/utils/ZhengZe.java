/*
 * A card number passes when it has the allowed digit count and its Luhn sum, taken right to left,
 * is a multiple of 10.
 */
package com.zendeza.fanli.sg.utils;

/**
 * Format checks (正则).
 */
public class ZhengZe {

    /** Bank card number: 15 to 19 digits passing the Luhn check. */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{15,19}")) return false;
        int sum = 0;
        boolean twice = false;
        // Starting from the rightmost digit, every second digit is doubled and reduced by 9 when
        // above 9. For example, 4111111111111111 sums to 30 and passes.
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int d = cardNo.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }
}
