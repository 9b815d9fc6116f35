/*
 * Static numeric helpers: HALF_UP and truncating decimal rounding through BigDecimal, rounding to
 * match another value's decimal count, and string-to-number parsing that falls back to a caller
 * default.
 */
package com.belvivia.earth.android.work.adapter;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberUtils {

    public static final int INTEGER_INVALID_VALUE = -9999;
    public static final double DOUBLE_INVALID_VALUE = -9999;

    /**
     * 设置double精度
     * @param dValue
     * @param nNum
     * @return
     */
    public static Double setDoublePrecision(Double dValue,int nNum)
    {
        // Builds the BigDecimal from the binary double value and rounds HALF_UP to `nNum` decimal
        // places, so 1.25 at 1 place becomes 1.3; a null `dValue` fails on unboxing.
        BigDecimal bd=new BigDecimal(dValue);
        bd=bd.setScale(nNum, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    public static Double setSameDoublePrecision(Double dValue,Double dStandard)
    {
        // Counts the digits after the dot in the standard's string form, with a floor of 9: for
        // 0.5 the string "0.5" gives 1 digit, which is raised to 9.
        String doubleStand = String.valueOf(dStandard);
        //计算有多少精度
        String[] doubleArray = doubleStand.split("\\.");
        int precision = 0;
        if (doubleArray.length > 1) {
            precision = doubleArray[1].length();
        }
        if (precision < 9) {
            precision = 9;// 默认9精度
        }
        return setDoublePrecision(dValue,precision);
    }

    public static double String2Double (String value,double defaultValue) {
        // A null or empty string, or any parse failure, returns `defaultValue` instead of
        // throwing.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        Double d = 0.0;
        try {
            d = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
            d = defaultValue;
        }
        return d;
    }

    public static int String2Integer (String value,int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        Integer d = 0;
        try {
            d = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
            d = defaultValue;
        }
        return d;
    }

    /**
     * 设置double精度（向下截断）
     * @param dValue
     * @param nNum
     * @return
     */
    public static Double setDoublePrecisionDown(Double dValue,int nNum)
    {
        // Rounds with ROUND_DOWN, which truncates toward zero, so -1.29 at 1 place becomes -1.2; a
        // null input returns null.
        if (dValue != null) {
            BigDecimal bd=new BigDecimal(dValue);
            bd=bd.setScale(nNum, BigDecimal.ROUND_DOWN);
            return bd.doubleValue();
        }

        return null;
    }
}
