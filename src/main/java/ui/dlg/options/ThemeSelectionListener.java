/*
 * When the combo's choice changes, makes the chosen theme current, copies its preferences into the
 * host, tells each registered listener in order of registration and updates the delete button.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import ui.frmwork.Theme;

class ThemeSelectionListener implements ActionListener {
  final ThemePanel owner;

  ThemeSelectionListener(ThemePanel panel) {
    owner = panel;
  }

  public void actionPerformed(ActionEvent e) {
    owner.currentTheme = (Theme) owner.themeComboBox.getSelectedItem();
    // Copied before the listeners run, so they see the new settings.
    owner.themeHost.copyFrom(owner.currentTheme.getPrefs());
    if (owner.themeListeners != null) {
      Iterator iter = owner.themeListeners.iterator();
      while (iter.hasNext()) {
        ThemeChangeListener listener = (ThemeChangeListener) iter.next();
        listener.themeChanged();
      }
    }
    owner.updateDeleteButton();
  }
}
