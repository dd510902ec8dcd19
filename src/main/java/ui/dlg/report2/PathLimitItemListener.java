package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.resource.ResourceStrings2;

/**
 * An item listener that updates the path limit label for the selected grouping mode.
 */
class PathLimitItemListener implements ItemListener {
  /*-----------------------------------------------------------
     Constructors
 -------------------------------------------------------------*/
  /**
   * Default constructor with required values.
   *
   * @param dialog Dialog to update
   */
  PathLimitItemListener(final ReportTimingDialog dialog) {
    reportTimingDialog = dialog;
  }
  /*-----------------------------------------------------------
     ItemListener
 -------------------------------------------------------------*/

  @Override
  public void itemStateChanged(final ItemEvent e) {
    // Update the maximum path label
    //
    PathGroupMode pathMode = (PathGroupMode)reportTimingDialog.sortPathsCombo.getSelectedItem();
    String temp = "Maximum number of paths";
    // GROUP shows the per-group label. SLACK, and any other selection including none, shows the
    // maximum paths label.
    if (pathMode == PathGroupMode.GROUP) {
      reportTimingDialog.pathsPerGroupLabel.setText(ReportTimingDialog.pathsPerGroupLabelText,ResourceStrings2.ReportTimingDialog_NUMBER_OF_PATHS_PER_GROUP);
    } else {
      reportTimingDialog.pathsPerGroupLabel.setText(ReportTimingDialog.maxPathsLabelText,ResourceStrings2.ReportTimingDialog_MAXIMUM_NUMBER_OF_PATHS);
    }
  }
  /*-----------------------------------------------------------
     Instance Data
 -------------------------------------------------------------*/
  /**
   * Identifies the ReportTimingDialog being listened to.
   */
  final ReportTimingDialog reportTimingDialog;
}
