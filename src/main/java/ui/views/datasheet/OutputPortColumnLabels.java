/*
 * Names the columns of the output-port datasheet table, whose rows come from the results'
 * output-port data. Each override returns a fixed heading for one column role of
 * DatasheetIOTableModel. Maximum and minimum clock-to-port values fill the latency and skew roles.
 */
package ui.views.datasheet;

import ui.data.timing.DataSheetResults;
import ui.views.ViewContext2;

public class OutputPortColumnLabels extends DatasheetIOTableModel {

  public OutputPortColumnLabels(DataSheetResults timingData, ViewContext2 context) {
    // The argument is evaluated before the superclass runs, so a null timingData throws
    // NullPointerException here.
    super(timingData, timingData.getOutputPortData(), context);
  }

  @Override
  protected String getClockColumnName() {
    return "Output Port";
  }

  @Override
  protected String getClockSourceColumnName() {
    return "IO Reg Type";
  }

  @Override
  protected String getClockEdgeColumnName() {
    return "Delay Type";
  }

  @Override
  protected String getLatencyColumnName() {
    return "Max Clk to Port";
  }

  @Override
  protected String getLatencyEdgeColumnName() {
    return "Max Edge";
  }

  @Override
  protected String getLatencyCornerColumnName() {
    return "Max Process Corner";
  }

  @Override
  protected String getSkewColumnName() {
    return "Min Clk to Port";
  }

  @Override
  protected String getSkewEdgeColumnName() {
    return "Min Edge";
  }

  @Override
  protected String getSkewCornerColumnName() {
    return "Min Process Corner";
  }
}
