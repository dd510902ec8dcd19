package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * An item listener to handle path delay limit controls.
 */
class PathsItemListener implements ItemListener {
  /*-----------------------------------------------------------
     Constructors
 -------------------------------------------------------------*/
  /**
   * Default constructor with required values.
   *
   * @param dialog Dialog to update
   */
  PathsItemListener(final ReportTimingDialog dialog) {
    // Every item change re-evaluates the path delay controls. The event's contents are not used.
    reportTimingDialog = dialog;
  }
  /*-----------------------------------------------------------
     ItemListener
 -------------------------------------------------------------*/

  @Override
  public void itemStateChanged(final ItemEvent e) {
    // Update the path delay limit controls
    //
    reportTimingDialog.updatePathDelayEnabled();
  }
  /*-----------------------------------------------------------
     Instance Data
 -------------------------------------------------------------*/
  /**
   * Identifies the ReportTimingDialog being listened to.
   */
  final ReportTimingDialog reportTimingDialog;
}
