package ui.frmwork.regression;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;
import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;

class ReportDialogPane extends StandardDialog.DefaultStandardDialogPane {
   final EventReportDialog dialog;

   ReportDialogPane(EventReportDialog dialog) {
      dialog.super();
      this.dialog = dialog;
   }

   /**
    * Lays the parts out vertically: banner, content, buttons at fixed size, then a details panel
    * that takes the remaining height.
    */
   protected void layoutComponents(Component banner, Component content, ButtonPanel buttons) {
      this.setLayout(new JideBoxLayout(this, 1));
      if (banner != null) {
         this.add(banner);
      }

      if (content != null) {
         this.add(content);
      }

      this.add(buttons, "fix");
      // Creating the details panel here gives ToggleDetailsAction a non-null panel.
      this.dialog.m_detailsPanel = this.dialog.createDetailsPanel();
      this.add(this.dialog.m_detailsPanel, "vary");
      this.dialog.m_detailsPanel.setVisible(true);
   }
}
