/*
 * Static helper that looks up the handler a view context has registered for an ActionCommand and
 * runs it.
 */
package ui.views.timing;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.ViewContext2;

/**
 * Runs timing commands of a view context.
 */
public final class TimingCommands {

  /**
   * Holds only static methods, so it is never instantiated.
   */
  private TimingCommands() {
  }

  /**
   * Runs the handler registered for the command; nothing happens if none is registered.
   */
  public static void runCommand(ViewContext2 context, ActionCommand command) {
    CommandHandler handler = context.findCommand(command);
    if (handler != null) {
      handler.runCommand();
    }
  }
}
