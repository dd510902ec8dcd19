package ui.frmwork.regression;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;
import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;

// Layout a StandardDialog
class ReportDialogPane2 extends StandardDialog.DefaultStandardDialogPane {
  final ReportDialog dialog;

  ReportDialogPane2(ReportDialog dialog) {
    super(dialog);
    this.dialog = dialog;
  }

  /**
   * Stacks the top panel, the main panel and the fixed-height buttons, then the details panel,
   * which takes any extra height.
   */
  protected void layoutComponents(Component topPanel, Component mainPanel, ButtonPanel buttonPanel) {
    setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS));
    if (topPanel != null) {
      add(topPanel);
    }
    if (mainPanel != null) {
      add(mainPanel);
    }

    add(buttonPanel, JideBoxLayout.FIX);

    // The details panel is built here during pane layout and published on the dialog, so that
    // DetailsToggleAction can show or hide it.
    dialog.m_detailsPanel = dialog.createDetailsPanel();
    add(dialog.m_detailsPanel, JideBoxLayout.VARY);
    dialog.m_detailsPanel.setVisible(true);
  }
}
