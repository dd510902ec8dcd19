package ui.dlg.settings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A key listener for the default library text field
 *
 */
class LibraryKeyListener extends KeyAdapter {
  /** The general page */
  final ProjectGeneralPage page;

  /**
   * Creates a key listener
   * 
   * @param page
   *          the general page
   */
  LibraryKeyListener(ProjectGeneralPage page) {
    this.page = page;
  }

  @Override
  public void keyReleased(KeyEvent e) {
    // check if the library has changed
    if (page.libraryField.getText().equals(page.m_project.getDefaultLibrary())) {
      return;
    }
    // since the library location has changed, enable the apply button
    page.enableApplyButton();
  }
}
