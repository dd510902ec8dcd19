package ui.views.commands;

import ui.frmwork.Command;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

/**
 * Placeholder command that runs itself when it is invoked for a tab.
 */
public class FakeCommand extends ViewCommand {
  
  /**
   * Enablement mirrors visibility, so the command is enabled exactly when it can be shown.
   */
  public FakeCommand(ViewContext2 view) {
    super(view);
  }
  
  @Override
  public boolean canRun() {
    return this.canShowCommand();
  }
  
  @Override
  public String getHandlerName() {
    return "FakeCmdHandler";
  }
  
  @Override
  protected void run() {
    //Intentionally empty
  }
  
  @Override
  public void runCommandForTab(Command cmd, DesignTask viewItem) {
    if(canRunCommand()){
      runCommand();
    }
  }
}
