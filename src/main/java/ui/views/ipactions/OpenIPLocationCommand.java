/*
 * Lets the user pick a Manage IP location and opens its project in the active tab. The starting
 * folder comes from the DEFAULT_IP_LOCATION preference. A chosen folder that is not itself an IP
 * location is accepted when its parent is one. An accepted location is stored back in that
 * preference and added to the recent-IP list before its project is opened.
 */
package ui.views.ipactions;

import javax.swing.JOptionPane;

import ui.PABaseTab;
import ui.PlanAhead;
import ui.cmd.ProjectCommands;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.options.GeneralOptionsPage;
import ui.dlg.settings.ProjectSettingsPage;
import ui.frmwork.Preferences;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.commands.TabCommand;

/**
 * Command to open an IP location dialog
 */
public class OpenIPLocationCommand extends TabCommand {

  /**
   * Constructor
   */
  public OpenIPLocationCommand(PABaseTab tab) {
    super(tab);
  }

  @Override
  protected void run() {   
    
    // The start folder is the saved preference or, if none is saved, the projects root, then
    // resolved through project settings or general options depending on merged settings.
    String ipLocation = Preferences.getInstance().getPreference("DEFAULT_IP_LOCATION", PlanAhead.sharedInstance().getProjectsRoot());
    if(HSystem.showMergedSettings()) {
      ipLocation = ProjectSettingsPage.resolveDefaultDirectory(ipLocation);
    } else {
      ipLocation = GeneralOptionsPage.getDefaultProjectLocation(ipLocation);
    }
    String ipPath = FileChooserDialogs.chooseFolder(m_mainWindow, "Select IP Location", ipLocation, false);
    // A cancelled or invalid choice ends the command with nothing changed.
    if (!Strings.isValid(ipPath)) {
      return;
    }
    
    if(!ProjectCommands.doesIpProjectExist(ipPath)){
      // Choosing a subfolder, e.g. /ip/my_core inside IP location /ip, falls back to /ip; only one
      // level up is tried.
      String ipRoot = HFileUtils.getParentPath(ipPath);
      if(ProjectCommands.doesIpProjectExist(ipRoot)){
        ipPath = ipRoot;
      } else {
          // If neither folder is an IP location, an error is shown and nothing is stored or
          // opened.
          MessageDialogs.showMessageDialog(m_mainWindow, 
                  String.format("The directory you selected is not a valid Manage IP location: %n\t%s %n" +
                                "Select a directory that contains the Manage IP project (manage_ip_project) and IP customization directories.", 
                                   ipPath),
                             "Invalid Manage IP Location", 
                             JOptionPane.ERROR_MESSAGE);
          return;
      }
    } 
    // Save this version of the location to preferences, as it was the last one acceptable
    Preferences.getInstance().setPreference("DEFAULT_IP_LOCATION", ipPath);
    // The location is recorded before the project opens.
    PlanAhead app = PlanAhead.sharedInstance();
    app.getRecentIPMgr().addRecent(ipPath);
    //open a selected ip location as a project
    m_mainWindow.getActiveTab().openProject(ProjectCommands.getIpProjectPath(ipPath));
  }
  
  @Override
  public boolean canShow() {
    // Hidden in simulation or lab-tools standalone mode.
    if(isSimulationStandaloneMode() || HSystem.isLabtoolsStandaloneMode()) {
      return false;
    }
    return true;
  }
  
  @Override
  protected boolean canRun() {
    return true;
  }

  @Override
  public String getHandlerName() {
    return "OpenIPLocationHandler";
  }

}
