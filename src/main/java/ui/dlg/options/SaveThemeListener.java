/*
 * Opens the save-theme dialog for the panel's host settings and reloads the theme list when the
 * dialog ends with OK.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveThemeListener implements ActionListener {
  final ThemePanel owner;

  SaveThemeListener(ThemePanel panel) {
    owner = panel;
  }

  public void actionPerformed(ActionEvent e) {
    String initialName = null;
    // A built-in theme offers no starting name; a custom theme offers its own.
    if (!owner.currentTheme.isBuiltInTheme()) {
      initialName = owner.currentTheme.getName();
    }
    SaveThemeDialog dlg = new SaveThemeDialog(HostSettingsDialog.getActiveDialog(),
        owner.themeHost, initialName);
    dlg.showDialog();
    if (dlg.isOK()) {
      owner.refreshThemeList();
    }
  }
}
