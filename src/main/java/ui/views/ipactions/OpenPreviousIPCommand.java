package ui.views.ipactions;

import ui.PABaseTab;
import ui.PlanAhead;
import ui.cmd.ProjectCommands;
import ui.frmwork.Preferences;
import ui.utils.Strings;
import ui.views.commands.TabCommand;

/**
 * Command to open a previous IP location. First checks to see if the project
 * still exists, and then opens the project if found to be valid.
 */
public class OpenPreviousIPCommand extends TabCommand {
  
  private String ipPath;

  public OpenPreviousIPCommand(PABaseTab tab, String path) {
    super(tab);
    ipPath = path;
  }

  @Override
  protected void run() {
    // A stored path may point to a location that was moved or deleted since; nothing is opened,
    // saved or listed in that case, and no message is shown.
    if (Strings.isValid(ipPath) && ProjectCommands.doesIpProjectExist(ipPath)) {
      // Save this version of the location to preferences, as it was the last one acceptable
      Preferences.getInstance().setPreference("DEFAULT_IP_LOCATION", ipPath);
      PlanAhead app = PlanAhead.sharedInstance();
      app.getRecentIPMgr().addRecent(ipPath);

      // Open a selected ip location as a project
      m_mainWindow.getActiveTab().openProject(ProjectCommands.getIpProjectPath(ipPath));
    }
  }

  @Override
  protected boolean canRun() {
    return true;
  }

  @Override
  public String getHandlerName() {
    return "OpenPreviousIPHandler";
  }

}
