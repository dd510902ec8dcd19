/*
 * An Action that copies a Command's caption, description and small icon into the standard Action
 * keys. When fired, it asks the given CommandHandler to run and passes the event on to nothing.
 */
package ui.utils.swing.button;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.frmwork.Command;
import ui.frmwork.CommandHandler;

/**
 * special version to explicitly control/deny access if m_longTaskRunning
 * delegates command handling to an external CommandHandler
 */
class CommandAction extends AbstractAction {
  final Command command;
  final CommandHandler runner;
  final HyperlinkButton owner;
  CommandAction(HyperlinkButton owner , Command command, CommandHandler runner) {
    this.owner = owner;
    this.command = command;
    this.runner = runner;
    // The caption fills both the name and the short description, so the button text and its short
    // tip match.
    putValue(Action.NAME, command.getCaption());
    putValue(Action.SHORT_DESCRIPTION, command.getCaption());
    putValue(Action.LONG_DESCRIPTION, command.getDescription());
    putValue(Action.SMALL_ICON, command.getSmallIcon());
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    runner.runCommand();
  }
}
