/*
 * Builds NumberFormat objects and percentage strings for the power and utilization views. Every
 * format comes from decimals(), which turns off grouping and allows from zero up to the given
 * number of fraction digits, so trailing zeros are dropped. Each call returns a new format, so
 * callers can change one without affecting others. belowSmallest builds the text for values too
 * small to show at a scale. The percentage methods clamp, round, or swap edge values for fixed
 * texts.
 */
package ui.views.format;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Number and percentage formatting shared by the power and utilization views. Percentages
 * between 0 and 1 show as {@link #getMinPercentText()}, those between 99 and 100 as
 * {@link #getMaxPercentText()}; values too small for the shown decimals show as the zero text
 * ("<0.001"), so they do not look like zero.
 */
public final class PowerFormatter {

  private static final String MIN_PERCENT = "<1";
  private static final String MAX_PERCENT = ">99";

  private PowerFormatter() {
  }

  /** Format with the given number of decimals and no grouping. */
  private static NumberFormat decimals(int count) {
    // A new instance on every call, since DecimalFormat is not synchronized and holds mutable
    // settings.
    DecimalFormat format = new DecimalFormat();
    format.setGroupingUsed(false);
    // A minimum of zero drops trailing zeros: at 3 decimals, 2.50 shows as "2.5" and 2.0 as "2".
    format.setMinimumFractionDigits(0);
    // A negative count is treated as zero, which gives whole numbers.
    format.setMaximumFractionDigits(Math.max(0, count));
    return format;
  }

  /** Text for a nonzero value below the smallest one shown with the given decimals. */
  private static String belowSmallest(int count) {
    // With no decimals the smallest shown step is 1.
    if (count <= 0) {
      return "<1";
    }
    // Builds "<0.", then count minus one zeros, then "1": a count of 3 gives "<0.001" and a count
    // of 1 gives "<0.1".
    StringBuilder sb = new StringBuilder("<0.");
    for (int i = 1; i < count; i++) {
      sb.append('0');
    }
    return sb.append('1').toString();
  }

  // --- numbers ------------------------------------------------------------------------------

  /** Power in watts with three decimals, in milliwatts with one. */
  public static NumberFormat getPowerFormat(boolean watts) {
    // For example, 0.12345 formats as "0.123" in watts, and 12.34 formats as "12.3" in milliwatts.
    return decimals(watts ? 3 : 1);
  }

  /** Voltages with two decimals, or three when lowPrecision is false. */
  public static NumberFormat createVoltageFormat(boolean lowPrecision) {
    return decimals(lowPrecision ? 2 : 3);
  }

  /** Format for values at the given scale (number of decimals). */
  public static NumberFormat getFormat(int scale) {
    return decimals(scale);
  }

  /** Text for a nonzero value too small for the given scale. */
  public static String getSuffix(int scale, boolean withSpace) {
    // For example, getSuffix(2, true) gives " <0.01".
    return (withSpace ? " " : "") + belowSmallest(scale);
  }

  /** Three decimals when useDecimals is true, none otherwise. */
  public static NumberFormat getNumberFormat(boolean useDecimals) {
    return decimals(useDecimals ? 3 : 0);
  }

  /** As getNumberFormat(useDecimals), with grouping separators when grouping is true. */
  public static NumberFormat getNumberFormat(boolean useDecimals, boolean grouping) {
    NumberFormat format = getNumberFormat(useDecimals);
    // Overrides the no-grouping setting made by decimals(); the separator follows the format's
    // locale.
    format.setGroupingUsed(grouping);
    return format;
  }

  /** Text for a nonzero value that formats as zero with getNumberFormat(useDecimals). */
  public static String getZeroText(boolean useDecimals) {
    // Gives "<0.001" when useDecimals is true and "<1" when it is false, matching the format of
    // getNumberFormat.
    return belowSmallest(useDecimals ? 3 : 0);
  }

  public static String getZeroText(boolean useDecimals, boolean withSpace) {
    return (withSpace ? " " : "") + getZeroText(useDecimals);
  }

  public static String formatZero(boolean useDecimals, boolean withSpace) {
    return getZeroText(useDecimals, withSpace);
  }

  /** The value with up to two decimals, or rounded to a whole number when decimals is false. */
  public static String format(double value, boolean decimals) {
    // DecimalFormat rounds half-even by default, so with decimals false 0.5 gives "0" and 1.5
    // gives "2".
    return decimals(decimals ? 2 : 0).format(value);
  }

  /** The value rounded, or rounded up when roundUp is true. */
  public static long toInt(double value, boolean roundUp) {
    // Math.round rounds halves up (2.5 gives 3, -2.5 gives -2), and Math.ceil turns 2.1 into 3.
    return roundUp ? (long) Math.ceil(value) : Math.round(value);
  }

  /** The value rounded to a whole number, or rounded up when roundUp is true. */
  public static int formatScale(double value, boolean roundUp) {
    // The cast from long keeps only the low 32 bits, so values outside the int range wrap.
    return (int) toInt(value, roundUp);
  }

  // --- percentages --------------------------------------------------------------------------

  public static String getMinPercentText() {
    return MIN_PERCENT;
  }

  public static String getMaxPercentText() {
    return MAX_PERCENT;
  }

  /** The minimum percent text, or its plain value "1" when symbolic is false. */
  public static String getPercentText(boolean symbolic) {
    return symbolic ? MIN_PERCENT : "1";
  }

  /** The percentage rounded, or rounded up when roundUp is true; never more than 100. */
  public static int toRoundedPercent(double percent, boolean roundUp) {
    // Only the upper bound is clamped, so a negative percent passes through; 100.4 gives 100, and
    // 99.2 with roundUp gives 100.
    return (int) Math.min(100, toInt(percent, roundUp));
  }

  /** The share of value in total, between 0 and 1; 0 for an empty total or no value. */
  public static double getFraction(Float value, float total) {
    // Returns 0 for a missing value or an empty total, so no division by zero happens.
    if (value == null || total == 0) {
      return 0;
    }
    return value.floatValue() / total;
  }

  /** used as a percentage of available; 0 when nothing is available. */
  public static float getPercent(float used, int available) {
    // Float division: 5 used of 8 gives 62.5.
    return available == 0 ? 0 : used * 100 / available;
  }

  /** used as a rounded percentage of available; 0 when nothing is available. */
  public static int percentOf(int used, int available) {
    // The 100f keeps the division in floating point: 1 of 3 gives round(33.33) = 33, and 2 of 3
    // gives 67.
    return available == 0 ? 0 : Math.round(used * 100f / available);
  }

  /** As percentOf, but at least 1 when anything is used, so a small use is not shown as 0. */
  public static int flaggedPercentOf(int used, int available) {
    int percent = percentOf(used, available);
    // For example, 1 used of 1000 rounds to 0 and is raised to 1; a use of 0 stays at 0.
    return (used > 0 && percent == 0) ? 1 : percent;
  }

  /** As percentOf, never more than 100. */
  public static int supportedPercentOf(int used, int available) {
    return Math.min(100, percentOf(used, available));
  }

  /**
   * The percentage with one decimal; nonzero values below 1 give the minimum text and values
   * between 99 and 100 the maximum text.
   */
  public static String formatPercent(double percent) {
    return formatPercent(percent, true);
  }

  /** As formatPercent(percent), with one decimal when decimals is true and none otherwise. */
  public static String formatPercent(double percent, boolean decimals) {
    // Checked before formatting, so 0.4 shows as "<1" rather than "0.4"; exactly 0 and exactly 1
    // fall through to the number format.
    if (percent > 0 && percent < 1) {
      return MIN_PERCENT;
    }
    // At one decimal, 99.96 would otherwise round to "100"; exactly 100 still shows as "100".
    if (percent > 99 && percent < 100) {
      return MAX_PERCENT;
    }
    return decimals(decimals ? 1 : 0).format(percent);
  }

  /** part as a percentage of total; "0" for an empty total. */
  public static String formatPercent(double part, double total) {
    // The total is tested first, so no NaN or Infinity reaches the format; a part of 1 in a total
    // of 3 gives 33.33, which shows as "33.3".
    return total == 0 ? "0" : formatPercent(part * 100 / total);
  }

  public static String formatPercentOf(double part, double total) {
    return formatPercent(part, total);
  }

  public static String formatPercentValue(double percent) {
    return formatPercent(percent);
  }
}
