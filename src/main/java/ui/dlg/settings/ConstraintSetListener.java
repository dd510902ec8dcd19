package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Notifies the dialog if the chosen constraint set has changed
 *
 */
class ConstraintSetListener implements ActionListener {
  /** The general page */
  final ProjectGeneralPage page;
  
  /**
   * Creates an instance
   * @param page the general page
   */
  ConstraintSetListener(ProjectGeneralPage page) {this.page = page;}
  
  @Override
  public void actionPerformed(ActionEvent e) {
    // Ignores events fired while the combo is filled or reset programmatically.
    if (!page.owner.isVisible()) {
      // ignore events while the dialog is hidden
      return;
    }
    // if the constraint set has changed, enable the apply button
    page.enableApplyButton();
  }
}
