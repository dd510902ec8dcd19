/*
 * When Reset is pressed, reloads the form from the selected command and hands the savedShortcuts
 * baseline back to the shortcut editor. It then re-reads that baseline from the editor, so later
 * comparisons use what the editor actually holds, and refreshes the button states.
 */
package ui.dlg.cmdargs;

import com.jidesoft.shortcut.Shortcut;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;

class ResetActionListener implements ActionListener {
  final CommandsDialog dialog;

  ResetActionListener(CommandsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    dialog.updateFieldsFromSelection(); // resets the fields from the selected command
    ArrayList<Shortcut> shortcuts = new ArrayList<Shortcut>();
    Collections.addAll(shortcuts, dialog.savedShortcuts);
    dialog.shortcutEditor.setCommandShortcuts(shortcuts);
    dialog.shortcutEditor.updateShortcutSelection(false);
    dialog.savedShortcuts = dialog.shortcutEditor.getShortcutsForSelectedCommand();
    dialog.updateButtonStates(); // show enabled/disabled state
  }
}
