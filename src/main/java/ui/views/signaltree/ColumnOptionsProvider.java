package ui.views.signaltree;

import java.util.List;

/**
 * Provides lists of columns options
 */
public interface ColumnOptionsProvider {

  // returns a column options list at position column
  List getPinOptions(int column);
  /**
   * Each method gives the option list for the given column position.
   */
  List getSiteOptions(int column);
  List getBankOptions(int column);
  List getIoStdOptions(int column);
}
