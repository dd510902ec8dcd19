package ui.dlg.report2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A change listener to handle ignored paths controls.
 */
class CellsToggleListener implements ChangeListener {
  /*-----------------------------------------------------------
     Constructors
 -------------------------------------------------------------*/

  /**
   * Default constructor with required values.
   *
   * @param dialog Dialog to update
   */
  CellsToggleListener(final ReportTimingDialog dialog) {
    reportTimingDialog = dialog;
  }
  /*-----------------------------------------------------------
     ChangeListener
 -------------------------------------------------------------*/

  @Override
  public void stateChanged(final ChangeEvent e) {
    // Update the ignored paths controls
    //
    reportTimingDialog.userIgnoredPathsCheckBox.
        setEnabled(!reportTimingDialog.unconstrainedPathsCheckBox.isSelected());
    // Both controls follow the unconstrained paths box. When it is selected, the ignored paths box
    // is disabled and the hint is shown. A ChangeListener fires on any button model change, such
    // as rollover, so this must stay repeatable.
    reportTimingDialog.uncheckHintLabel.
        setVisible(reportTimingDialog.unconstrainedPathsCheckBox.isSelected());
  }
  /*-----------------------------------------------------------
     Instance Data
 -------------------------------------------------------------*/
  /**
   * Identifies the ReportTimingDialog being listened to.
   */
  final ReportTimingDialog reportTimingDialog;
}
