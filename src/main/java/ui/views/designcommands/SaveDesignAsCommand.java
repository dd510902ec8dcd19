/*
 * Saves the current tab's design under a new name through DesignSaver's dialog. The command is
 * shown outside checkpoint mode when the project is neither busy nor loading. It runs only on a
 * floorplan in an idle project that is not pin-planning.
 */
package ui.views.designcommands;

import ui.data.design.DesignSaver;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Command to save the current floor plan design under a new name
 */
public class SaveDesignAsCommand extends ViewCommand {

  /**
   * Constructor
   */
  public SaveDesignAsCommand(ViewContext2 vc) {
    super(vc);
  }

  public boolean canRun() {
    return !m_project.isPinPlanning() && !m_project.isBusy() && wp.isFloorplan();
  }

  public boolean canShow() {
    return !isCheckpointMode() &&
           !isProjectBusy()  &&
           !isProjectLoading()  ;
  }

  public void run() {
    DesignSaver.saveProjectWithDialog(wp.getDesign(), wp);
  }

  public String getHandlerName() {
    return "SaveDesignAs";
  }  
}
