/*
 * Wraps a duration in seconds as a Number that compares, hashes and tests equality by its long
 * value, and prints it as hours:minutes:seconds.
 */
package ui.utils;

import java.text.DecimalFormat;

public class HTime extends Number implements Comparable<HTime> {

  private Long val;

  public HTime(long time) {
    val = time;
  }

  public long getTimveVal() {
    return val;
  }

  public int hashCode() {
    return val.hashCode();
  }

  public int intValue() {
    return val.intValue();
  }

  public long longValue() {
    return val;
  }

  public float floatValue() {
    return val.floatValue();
  }

  public double doubleValue() {
    return val.doubleValue();
  }

  @Override
  public int compareTo(HTime t) {
    return val.compareTo(t.val);
  }

  public boolean equals(Object obj) {
    return (obj instanceof HTime && val.equals(((HTime) obj).longValue()));
  }

  public String toString() {
    long timeInSeconds = getTimveVal();
    DecimalFormat decimalFormat = new DecimalFormat();
    decimalFormat.setMinimumIntegerDigits(2);
    decimalFormat.setMaximumFractionDigits(0);

    // Each field is padded to at least two digits and hours do not wrap at 24; for example 3725
    // gives hours 1, remainder 125, minutes 2 and seconds 5, printed as 01:02:05.
    int hours = (int) (timeInSeconds / 3600);
    long remainder = timeInSeconds % 3600;
    int minutes = (int) (remainder / 60);
    remainder = timeInSeconds % 60;
    int seconds = (int) remainder;
    return new String(decimalFormat.format(hours) + ":" + decimalFormat.format(minutes) + ":" + decimalFormat.format(seconds));
  }
}
