/*
 * Static helpers for parsing, rounding, formatting and comparing numbers, plus random, percentage
 * and min/max utilities. Most rounding goes through text: a DecimalFormat renders the value and
 * Double.valueOf or Float.valueOf/parseFloat reads it back, which needs a dot as the decimal
 * separator. The numberFormat and random fields are mutable statics shared by every caller, and
 * formatNumber reconfigures numberFormat on each call. compareFloats builds on the float round to
 * compare values at three decimals.
 */
package ui.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Random;

import ui.dlg.definition.base.ParamUtils;
import ui.utils.jide.NumberFormatter;

public class NumberUtils {
    /**
     * Boxed infinities that isPositiveInfinity and isNegativeInfinity compare against with equals.
     */
    public static final Float NEGATIVE_INFINITY_FLOAT = java.lang.Float.valueOf("-Infinity");
    public static final Float POSITIVE_INFINITY_FLOAT = java.lang.Float.valueOf("Infinity");
    /**
     * Shared formatter with at most one decimal and no grouping; DecimalFormat rounds half-even,
     * so 2.345 gives "2.3".
     */
    public static final NumberFormat ONE_DECIMAL_FORMAT = createFormat(1);
    /**
     * A fixed seed makes nextRandomShort return the same sequence on every run.
     */
    public static Random random = new Random(4121969L);
    /**
     * Shared and mutable: formatNumber changes its fraction digits, so later users see the
     * settings of the last call.
     */
    public static NumberFormat numberFormat = new NumberFormatter();

    /**
     * Builds a new formatter on every call, so callers may reconfigure the result without
     * affecting others.
     */
    public static NumberFormat getFormatWithThreeDecimals() {
        return createFormat(3);
    }

    /**
     * n caps the fraction digits and grouping is off, so createFormat(2) renders 12345.678 as
     * "12345.68".
     */
    public static NumberFormat createFormat(int n) {
        NumberFormat numberFormat = new DecimalFormat();
        numberFormat.setMaximumFractionDigits(n);
        numberFormat.setMaximumIntegerDigits(20);
        numberFormat.setMinimumIntegerDigits(1);
        numberFormat.setGroupingUsed(false);
        return numberFormat;
    }

    /**
     * Float.equals compares values exactly, so NaN never matches, and a null n throws
     * NullPointerException.
     */
    public static boolean isPositiveInfinity(final Float n) {
        return n.equals(NumberUtils.POSITIVE_INFINITY_FLOAT);
    }

    public static boolean isNegativeInfinity(final Float n) {
        return n.equals(NumberUtils.NEGATIVE_INFINITY_FLOAT);
    }

    /**
     * Accepts only what Integer.valueOf parses: "12" passes, while "12.0" and the out-of-range
     * "3000000000" fail.
     */
    public static boolean isIntegerString(final String s) {
        try {
            Integer.valueOf(s);
            return true;
        }
        catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * Double.valueOf also accepts text such as "1e3", "NaN", "Infinity" or "1.5d", so these count
     * as doubles.
     */
    public static boolean isDoubleString(final String s) {
        try {
            Double.valueOf(s);
            return true;
        }
        catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * Same test through Float.valueOf, so a suffix as in "1.5f" is accepted too.
     */
    public static boolean isFloatString(final String s) {
        try {
            java.lang.Float.valueOf(s);
            return true;
        }
        catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * Infinities print as "-Infinity" or "Infinity" without a suffix; other values get at most
     * three decimals plus "f", e.g. 1.23456f gives "1.235f".
     */
    public static String formatFloat(final float n) {
        if (isNegativeInfinity(n)) {
            return NumberUtils.NEGATIVE_INFINITY_FLOAT.toString();
        }
        if (isPositiveInfinity(n)) {
            return NumberUtils.POSITIVE_INFINITY_FLOAT.toString();
        }
        return getFormatWithThreeDecimals().format(n) + "f";
    }

    /**
     * Any text Float.valueOf rejects yields 0.0f, so "abc" and "0" give the same result.
     */
    public static float parseFloatOrZero(final String s) {
        if (!isFloatString(s)) {
            return 0.0f;
        }
        return java.lang.Float.valueOf(s);
    }

    /**
     * Formats with "#.##" and parses the text back, e.g. 3.14159 gives 3.14.
     */
    public static double roundTo2Digits(final double n) {
        return Double.valueOf(formatTo2Digits(n));
    }

    /**
     * "#.##" drops trailing zeros and uses no grouping, so 2.50 gives "2.5" and 3.0 gives "3".
     */
    public static String formatTo2Digits(final double n) {
        return new DecimalFormat("#.##").format(n);
    }

    public static float roundTo2DigitsFloat(final float n) {
        return java.lang.Float.valueOf(formatTo2DigitsFloat(n));
    }

    public static String formatTo2DigitsFloat(final float n) {
        return new DecimalFormat("#.##").format(n);
    }

    /**
     * Formats with "#.#" and parses back; half-even rounding makes 7.25 give 7.2.
     */
    public static double roundTo1Digit(final double n) {
        return Double.valueOf(formatTo1Digit(n));
    }

    public static String formatTo1Digit(final double n) {
        return new DecimalFormat("#.#").format(n);
    }

    public static float roundTo1DigitFloat(final float n) {
        return java.lang.Float.valueOf(formatTo1DigitFloat(n));
    }

    public static String formatTo1DigitFloat(final float n) {
        return new DecimalFormat("#.#").format(n);
    }

    /**
     * Scales by 10^places and rounds half up: round(2.346, 2) gives 234.6, then 235, then 2.35.
     */
    public static double round(final double value, final int places) {
        final double pow = Math.pow(10.0, places);
        // Math.round rounds ties upward, so round(-1.5, 0) gives -1.0 while round(1.5, 0) gives
        // 2.0.
        return Math.round(value * pow) / pow;
    }

    /**
     * Rounds by formatting with at most maximumFractionDigits decimals. If the text cannot be
     * parsed back, value is returned unchanged.
     */
    public static float round(final float value, final int maximumFractionDigits) {
        final DecimalFormat decimalFormat = new DecimalFormat();
        // Without this, 1234.5 could render as "1,234.5", which parseFloat rejects.
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setMaximumFractionDigits(maximumFractionDigits);
        float rounded;
        try {
            rounded = java.lang.Float.parseFloat(decimalFormat.format(value));
        }
        catch (NumberFormatException ex) {
            // Formatted text could not be parsed back; keep the original value
            rounded = value;
        }
        return rounded;
    }

    /**
     * Fixes the precision at three decimals.
     */
    public static int compareFloats(final float f1, final float f2) {
        return compareFloatsRounded(f1, f2, 3);
    }

    /**
     * Both values are rounded to places decimals first, so 1.0001f and 1.0002f compare equal at 3.
     */
    public static int compareFloatsRounded(final float f1, final float f2, final int places) {
        return java.lang.Float.compare(round(f1, places), round(f2, places));
    }

    public static short nextRandomShort() {
        // nextInt(32768) returns 0 to 32767, which all fit in a short, so the cast never yields a
        // negative value.
        return (short)NumberUtils.random.nextInt(32768);
    }

    public static long randomLong(final long min, final long max) {
        // For min < max the result lies in [min, max). It uses Math.random, not the seeded field.
        return min + (long)(Math.random() * (max - min));
    }

    public static int randomInt(final int min, final int max) {
        // For min < max the result lies in [min, max). It uses Math.random, not the seeded field.
        return min + (int)(Math.random() * (max - min));
    }

    public static double roundHalfUpToScale(final double value, final int scale) {
        // Going through Double.toString makes BigDecimal start from "1.005" instead of the binary
        // value just below it, so 1.005 at scale 2 gives 1.01.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Returns a new array and leaves the input untouched; an empty input gives an empty result.
     */
    public static double[] scaleArray(final double[] array, final double factor) {
        final double[] scaled = new double[array.length];
        for (int i = 0; i < array.length; ++i) {
            scaled[i] = array[i] * factor;
        }
        return scaled;
    }

    public static float[] scaleFloatArray(final float[] array, final double factor) {
        final float[] scaled = new float[array.length];
        for (int i = 0; i < array.length; ++i) {
            // The product is computed in double and narrowed back to float.
            scaled[i] = (float)(array[i] * factor);
        }
        return scaled;
    }

    public static boolean isEvenDouble(final double n) {
        // -4.0 % 2.0 is -0.0, which equals 0.0, so negative even values count as even; 3.5 % 2.0
        // is 1.5, so fractions never do.
        return n % 2.0 == 0.0;
    }

    public static boolean isEvenInt(final int n) {
        return n % 2 == 0;
    }

    public static double roundUpToEvenDouble(final double n) {
        if (isEvenDouble(n)) {
            return n;
        }
        // Any value that is not even gets 1 added: 3.0 becomes 4.0 and 3.5 becomes 4.5.
        return n + 1.0;
    }

    public static int roundUpToEvenInt(final int n) {
        if (isEvenInt(n)) {
            return n;
        }
        // -3 % 2 is -1, so -3 is odd and becomes -2.
        return n + 1;
    }

    public static String formatWithSiPrefix(final double value, final String unit) {
        return formatWithSiPrefixTrimmed(value, unit, true);
    }

    /**
     * exponent is the truncated decimal exponent kept within the prefix range, and exponent / 3 picks the prefix from " KMGT". Example:
     * 1234567 with "B" gives exponent 6 and prefix M, so "1.2 MB"; trimmed, this becomes "1 MB".
     */
    public static String formatWithSiPrefixTrimmed(final double value, final String unit, final boolean trim) {
        final String prefixes = " KMGT";
        final NumberFormat numberFormat = new DecimalFormat("#,###.#");
        // The exponent is clamped to 0..14: values below 1, including 0 where log10 is negative
        // infinity, fall to 0, and 14 / 3 is 4, the last prefix index.
        final int exponent = Math.max(0, Math.min((int)StrictMath.log10(value), prefixes.length() * 3 - 1));
        // exponent / 3 * 3 rounds down to a multiple of three, so 25000 (exponent 4) is divided by
        // 1000 and gets prefix K; at exponent 0 the prefix character is a space, giving "512  B".
        final String text = numberFormat.format(value / Math.pow(10.0, exponent / 3 * 3)) + " " + prefixes.charAt(exponent / 3) + unit;
        if (trim) {
            // Drop the fractional part when the text gets longer than four characters
            return text.length() > 4 ? text.replaceAll("\\.[0-9]+", "") : text;
        }
        return text;
    }

    public static String formatNumber(final double value, final int decimals) {
        // Equal min and max fraction digits force exactly that many decimals, e.g. 2 gives "3.10".
        NumberUtils.numberFormat.setGroupingUsed(false);
        NumberUtils.numberFormat.setMinimumFractionDigits(decimals);
        NumberUtils.numberFormat.setMaximumFractionDigits(decimals);
        return NumberUtils.numberFormat.format(value);
    }

    public static int max(final int... array) {
        // An empty argument list returns Integer.MIN_VALUE; max(3, 9, 2) gives 9.
        int result = Integer.MIN_VALUE;
        for (int length = array.length, i = 0; i < length; ++i) {
            final int value = array[i];
            if (value > result) {
                result = value;
            }
        }
        return result;
    }

    public static int min(final int... array) {
        // An empty argument list returns Integer.MAX_VALUE.
        int result = Integer.MAX_VALUE;
        for (int length = array.length, i = 0; i < length; ++i) {
            final int value = array[i];
            if (value < result) {
                result = value;
            }
        }
        return result;
    }

    public static int percentOf(final int part, final int whole) {
        if (whole == 0) {
            return 0;
        }
        // Dividing as float keeps the fraction, so 1 of 3 gives 33 rather than 0, and the cast
        // truncates; whole 0 returns 0 before any division.
        return (int)((float) part / whole * 100.0f);
    }

    public static int increaseByPercent(final int value, final int percent) {
        // 200 raised by 15 percent is 200 * 1.15f, about 229.99999, which rounds to 230.
        return Math.round(value * (1.0f + percent / 100.0f));
    }

    public static int decreaseByPercent(final int value, final int percent) {
        // 200 lowered by 15 percent is 200 * 0.85f, about 170.000005, which rounds to 170.
        return Math.round(value * (1.0f - percent / 100.0f));
    }

    public static int parseIntClamped(final String s) {
        // A null from ParamUtils.parseLong yields 0, and longs outside the int range clamp to the
        // nearest bound, e.g. 3000000000 gives Integer.MAX_VALUE.
        final Long value = ParamUtils.parseLong(s);
        if (value != null) {
            if (value < -2147483648L) {
                return Integer.MIN_VALUE;
            }
            if (value > 2147483647L) {
                return Integer.MAX_VALUE;
            }
            return value.intValue();
        }
        return 0;
    }

    public static int bitwiseAnd(final int n, final int n2) {
        return n & n2;
    }

    /**
     * Elements must be Integers and the list non-empty, since element 0 is read first; only a
     * strictly smaller distance wins, so [4, 8] with target 6 returns 4.
     */
    public static int findClosestValue(final ArrayList list, final int target) {
        int closestIndex = 0;
        int closestDistance = Math.abs((int)list.get(0) - target);
        for (int i = 1; i < list.size(); ++i) {
            final int abs = Math.abs((int)list.get(i) - target);
            if (abs < closestDistance) {
                closestDistance = abs;
                closestIndex = i;
            }
        }
        return (Integer) list.get(closestIndex);
    }
}
