/*
 * Names the columns of the input-port datasheet table, whose rows come from the results'
 * input-port data. Each override returns a fixed heading for one column role that
 * DatasheetIOTableModel defines. Setup and hold values fill the latency and skew roles.
 */
package ui.views.datasheet;

import ui.data.timing.DataSheetResults;
import ui.views.ViewContext2;

public class InputPortColumnLabels extends DatasheetIOTableModel {

  public InputPortColumnLabels(DataSheetResults timingData, ViewContext2 context) {
    // The argument is evaluated before the superclass runs, so a null timingData throws
    // NullPointerException here.
    super(timingData, timingData.getInputPortData(), context);
  }

  @Override
  protected String getClockColumnName() {
    return "Input Port";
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
    return "Setup to Clk";
  }

  @Override
  protected String getLatencyEdgeColumnName() {
    return "Setup Edge";
  }

  @Override
  protected String getLatencyCornerColumnName() {
    return "Setup Process Corner";
  }

  @Override
  protected String getSkewColumnName() {
    return "Hold to Clk";
  }

  @Override
  protected String getSkewEdgeColumnName() {
    return "Hold Edge";
  }

  @Override
  protected String getSkewCornerColumnName() {
    return "Hold Process Corner";
  }
}
