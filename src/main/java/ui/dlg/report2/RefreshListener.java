package ui.dlg.report2;

import java.awt.event.ItemEvent;

import javax.swing.event.DocumentEvent;

import ui.dlg.timing.constraint.AbstractDocumentListener;

/**
 * A common document and item listener that refreshes the dialog when its fields change.
 *
 */
class RefreshListener extends AbstractDocumentListener {

  /*-----------------------------------------------------------
     Constructors
   -------------------------------------------------------------*/

  /**
   * Default constructor with needed values filled in.
   *
   * @param dialog Dialog to refresh
   */
  RefreshListener(final ReportTimingDialog dialog) {
    super();
    // Document edits and item changes both trigger a full onChange, so every field edit
    // regenerates the dialog state.
    reportTimingDialog = dialog;
  }
  /*-----------------------------------------------------------
     DocumentListener
   -------------------------------------------------------------*/

  /**
   * Handle a change in the data.
   *
   * @param e document event
   */
  @Override
  protected void documentChanged(final DocumentEvent e) {
    // Refresh the dialog
    //
    reportTimingDialog.onChange();
  }

  @Override
  public void itemStateChanged(final ItemEvent e) {
    // Update the fields on the change
    //
    reportTimingDialog.onChange();
  }
  /*-----------------------------------------------------------
     Instance Data
   -------------------------------------------------------------*/
  /**
   * Identifies the ReportTimingDialog being listened to.
   */
  final ReportTimingDialog reportTimingDialog;
}
