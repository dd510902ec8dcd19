/*
 * Stores the copy-sources box state under the same preference key that CopySourcesListener uses. A
 * choice made on either import page therefore seeds the other page's initial value.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Remembers check box option for copy sources
 */
class ImportCopySourcesListener implements ActionListener
{
	final ImportProjectPage page;

  ImportCopySourcesListener(ImportProjectPage wizPage) {
    page = wizPage;
  }


  public void actionPerformed(ActionEvent ae) {
    page.wizard.m_prefs.setPreference(
        "COPY_IMPORTED_SOURCES_INTO_PROJECT", page.copySourcesBox.isSelected());
  }
}
