/*
 * Handles a tool bar button press by looking up its command in the tool bar's current tab. If the
 * command can run, it runs with the button showing a wait cursor, and the tool bar is then
 * refreshed.
 */
package ui.utils;

import com.jidesoft.swing.JideButton;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.utils.swing.SwingUtils;

/**
 * Runs the button's command with a wait cursor shown on the button.
 */
class CommandButtonListener implements ActionListener {
  
  final Command commandKey;
  final JideButton button;
  final ToolBar toolBar;
  
  CommandButtonListener(ToolBar toolBar, Command commandKey, JideButton button) {
    this.toolBar = toolBar;
    this.commandKey = commandKey;
    this.button = button;
  }
   
  @Override
  public void actionPerformed(ActionEvent e) {
    // With no tab attached there is no command to look up, so the press is ignored.
    if (toolBar.m_baseTab == null) return;
    CommandHandler command = toolBar.m_baseTab.findCommand(commandKey);
    if (command != null && command.canRunCommand()) {
      Cursor cursor = button.getCursor();
      button.setCursor(SwingUtils.WAIT_CURSOR);
      command.runCommand();
      toolBar.updateToolbar();
      button.setCursor(cursor);
    }
  }
}
