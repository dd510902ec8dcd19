package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Called when the selected target language changes
 *
 */
class LanguageListener implements ActionListener {
  final ProjectGeneralPage page;
  /**
   * Creates an instance
   * @param page the general page
   */
  LanguageListener(ProjectGeneralPage page) {
    this.page = page;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Notifies on every action event, including a reselection of the same language and events
    // while the dialog is hidden.
    page.enableApplyButton();
  }
}
