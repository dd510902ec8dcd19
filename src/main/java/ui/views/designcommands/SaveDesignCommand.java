package ui.views.designcommands;

import ui.PABaseTab;
import ui.data.design.DesignSaver;
import ui.frmwork.ActionCommand;
import ui.views.commands.TabCommand;

/**
 * SaveDesignCommand - save the design
 */
public class SaveDesignCommand extends TabCommand {

  /**
   * Constructor
   */
  public SaveDesignCommand(PABaseTab tab) {
    super(tab);
  }

  public boolean canRun() {
    // With no view context there is nothing to save; otherwise the command runs only when the
    // current design has unsaved edits.
    return (projectTab == null) ? false : projectTab.getDesign().hasUnsavedChanges();
  }

  /**
   * Not shown when a save RSB design command exists or for checkpoint projects
   */
  public boolean canShow() {
    return (projectTab.findCommand(ActionCommand.SAVE_RSB_DESIGN) == null) && !m_project.isCheckpointProject();
  }

  public void run() {
    DesignSaver.saveProject(projectTab.getDesign(), projectTab, null);
  }

  public String getHandlerName() {
    return "SaveDesign";
  }
}
