/*
 * Shows or hides the report dialog's details panel, relabels itself "Details >>" or "Details <<"
 * to match, and repacks so the dialog resizes to its new content.
 */
package ui.frmwork.regression;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleDetailsAction extends AbstractAction {
   final EventReportDialog dialog;

   ToggleDetailsAction(EventReportDialog dialog, String msgDetails) {
      super(msgDetails);
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent event) {
      // Relies on m_detailsPanel having been created when the dialog pane was laid out; before
      // that it is null.
      if (this.dialog.m_detailsPanel.isVisible()) {
         this.dialog.m_detailsPanel.setVisible(false);
         this.putValue("Name", "Details >>");
         this.putValue("LongDescription", "");
         this.putValue("ShortDescription", "");
         this.dialog.pack();
      } else {
         this.dialog.m_detailsPanel.setVisible(true);
         this.putValue("Name", "Details <<");
         this.putValue("LongDescription", "");
         this.putValue("ShortDescription", "");
         this.dialog.pack();
      }
   }
}
