/*
 * Button action that shows or hides the dialog's details panel and flips its own label between
 * "Details >>" and "Details <<".
 */
package ui.frmwork.regression;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

class DetailsToggleAction extends AbstractAction {
  final ReportDialog dialog;

  DetailsToggleAction(ReportDialog dialog,String name) {
    super(name);
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    // The panel's current visibility picks the branch, so each press undoes the last one. The
    // pack() call at the end resizes the dialog to fit whether the panel is shown or hidden.
    if (dialog.m_detailsPanel.isVisible()) {
      // -- Remove m_details panel
      dialog.m_detailsPanel.setVisible(false);
      putValue(Action.NAME, "Details >>");
      putValue(Action.LONG_DESCRIPTION, "");
      putValue(Action.SHORT_DESCRIPTION, "");
      dialog.pack();
    } else {
      // -- Show m_details panel
      dialog.m_detailsPanel.setVisible(true);
      putValue(Action.NAME, "Details <<");
      putValue(Action.LONG_DESCRIPTION, "");
      putValue(Action.SHORT_DESCRIPTION, "");
      dialog.pack();
    }
  }
}
