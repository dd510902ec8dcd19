package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;

/**
 * An adapter to convert a command handler to an action listener.
 */
class CommandActionListener implements ActionListener {
  final CommandHandler command;

  /** create an action listener that listens to menu item selection
    * to run commands.
    */
  CommandActionListener(CommandHandler c) {
    command = c;
  }

  /**
   * All actual implementation can be done using the application command
   * handler, just forward it.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // The event itself is not used.
    command.runCommand();
  }
}
