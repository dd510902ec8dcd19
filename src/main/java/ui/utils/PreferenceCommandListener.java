/*
 * Handles a toggle button action by saving the button's selected state under the preference key,
 * running the command, and then storing the preferences, all only when the command can run.
 */
package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.utils.swing.button.ResourceToggleButton;

/**
 * Stores the toggle button state as a preference and runs the command.
 */
class PreferenceCommandListener implements ActionListener {
  
  final CommandHandler command;
  final String preferenceKey;
  final ResourceToggleButton toggleButton;
  final ToolBar toolBar;
  
  PreferenceCommandListener(ToolBar toolBar, CommandHandler command, String preferenceKey, ResourceToggleButton toggleButton) {
    this.toolBar = toolBar;
    this.command = command;
    this.preferenceKey = preferenceKey;
    this.toggleButton = toggleButton;
  }
   
  @Override
  public void actionPerformed(ActionEvent e) {
    if (command.canRunCommand()) {
      // Queued, so the repaint happens after this handler returns and shows the state the command
      // leaves behind.
      SwingUtilities.invokeLater(() -> toolBar.repaint());
      Preferences.getInstance().setPreference(preferenceKey, toggleButton.isSelected());
      command.runCommand();
      Preferences.getInstance().store();
    }
  }
}
