/*
 * Two stateless helpers: a division that never throws on a zero divisor, and a percent formatter
 * with a fixed number of decimal places.
 */
package com.midalin.yihe.utils;

import java.text.NumberFormat;

/**
 * 计算工具
 */
public class MathUtil {

    /**
     * a除以b，b为0时返回0
     */
    public static double twonum(int a, int b) {
        if (b == 0) {
            return 0;
        }
        // Casting a first avoids integer division, so 3 and 4 give 0.75 rather than 0.
        return (double) a / b;
    }

    /**
     * 转为百分比，保留decimals位小数，如0.25保留0位为"25%"
     */
    public static String doubleToPercentTwo(double value, int decimals) {
        // The percent format multiplies by 100 and follows the default locale; 0.125 with 1
        // decimal gives "12.5%".
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        return format.format(value);
    }
}
