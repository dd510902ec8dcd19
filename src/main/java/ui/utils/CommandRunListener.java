/*
 * Looks up the command for its key in the tool bar's current tab and runs it only when a tab is
 * set, the command exists and canRunCommand agrees, then refreshes the tool bar state.
 */
package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Command;
import ui.frmwork.CommandHandler;

/**
 * Runs the command and updates the tool bar.
 */
class CommandRunListener implements ActionListener {
  
  final Command commandKey;
  final ToolBar toolBar;
  
  CommandRunListener(ToolBar toolBar, Command commandKey) {
    this.toolBar = toolBar;
    this.commandKey = commandKey;
  }
   
  @Override
  public void actionPerformed(ActionEvent e) {
    if (toolBar.m_baseTab == null) return;
    CommandHandler command = toolBar.m_baseTab.findCommand(commandKey);
    if (command != null && command.canRunCommand()) {
      command.runCommand();
      toolBar.updateToolbar();
    }
  }
}
