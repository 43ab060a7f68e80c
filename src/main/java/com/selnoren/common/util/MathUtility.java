package com.selnoren.common.util;

import java.util.Locale;

public class MathUtility {

    /**
     * Cut out decimal.
     *
     * @param number
     *            the number to be cutted out behind-decimal-point
     * @param decimalDigit
     *            digits after the `.`
     * @return number that has been cutted out behind-decimal-point.
     */
    public static double cutOutDecimal(double number, int decimalDigit) {
        // Truncates toward zero rather than rounding: 3.789 with 2 digits gives 378/100 = 3.78,
        // and -3.789 gives -3.78. number * r must fit in an int.
        double r = Math.pow(10, decimalDigit);
        return (int) (number * r) / r;
    }

    public static double cutOutDecimalRound(double number, int decimalCount) {
        // Rounds through String.format with Locale.ROOT, so the decimal separator is always a dot
        // that parseDouble accepts.
        return Double.parseDouble(String.format(Locale.ROOT, "%." + decimalCount + "f", number));
    }
}
