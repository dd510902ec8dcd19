/*
 * Forwards a button action to its panel, which deletes the current theme and reloads the theme
 * list.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteThemeListener implements ActionListener {
  final ThemePanel owner;

  DeleteThemeListener(ThemePanel panel) {
    owner = panel;
  }

  public void actionPerformed(ActionEvent e) {
    owner.deleteCurrentTheme();
  }
}
