package ui.utils.jide;

import java.text.DecimalFormat;

/**
 * A decimal format without grouping and with at most the given number of
 * fraction digits (3 by default).
 */
public class NumberFormatter extends DecimalFormat {

  public NumberFormatter() {
    this(3) ;
  }

  public NumberFormatter(int fractionDigits) {
    // Example: with 3 digits, 1234.56789 formats as 1234.568 and 2.0 as 2.
    setGroupingUsed(false) ;
    setMinimumFractionDigits(0) ;
    setMaximumFractionDigits(fractionDigits) ;
  }

}
