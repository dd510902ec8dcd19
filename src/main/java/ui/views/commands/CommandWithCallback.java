package ui.views.commands;

import ui.frmwork.CommandHandler;
import ui.views.BaseTab;

/**
 * A command of a tab that runs a given callback, so the callback runs the way commands run (usage
 * count, log, GUI update).
 */
public class CommandWithCallback extends CommandHandler {

  private final Runnable callback;

  public CommandWithCallback(BaseTab tab, Runnable callback) {
    super(tab);
    this.callback = callback;
  }

  @Override
  protected boolean canRun() {
    return true;
  }

  @Override
  protected void run() {
    callback.run();
  }

  @Override
  public String getHandlerName() {
    return "CommandWithCallback";
  }
}
