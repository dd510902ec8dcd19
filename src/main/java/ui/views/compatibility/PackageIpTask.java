/*
 * Background task that finishes packaging an IP. It makes the packager tab's project current and
 * then takes one of two paths, chosen by a project setting. One path closes the packaging project
 * and registers the packaged location as an IP repository. The other updates IP instances. While
 * running it listens for IP upgrade completion events and keeps the upgraded IP list they carry.
 * At the end it reports that list and refreshes all packager review tabs.
 */
package ui.views.compatibility;

import java.util.ArrayList;

import ui.MainWindow;
import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.data.common.ProjectSettings;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPRepositoryUtils;
import ui.data.coregen.ProjectCommands;
import ui.data.design.SrcFileList;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Project;
import ui.views.ViewContext2;
import ui.views.ipactions.UpgradeIpCommand;
import ui.views.messages.BackgroundTask;

/**
 *  Update IP Instances in the project
 */
class PackageIpTask extends BackgroundTask implements HTclEventListener {

  /**
   * Set only when a completion event carries non-zero pointers, and endTask shows the upgrade
   * report only then.
   */
  private boolean hasUpgradeResult = false;
  private String timestamp;
  private ArrayList upgradedIps;
  IPComponentDefinition ipInstance;

  PackageIpTask(ViewContext2 context, String timestamp, IPComponentDefinition ip) {
     super(context);
     this.timestamp= timestamp;
     ipInstance = ip;
  }

  @Override
  public String getTaskTitle() {
      return "Package IP";
  }

  @Override
  public String getTaskInitialMessage() {
      return "Updating IP instances...";
  }

  @Override
  public boolean canCancelTask() {
      return false;
  }

  @Override
  public void runTask() {
    // The listener is registered before any work, so a completion event raised by the commands
    // below is caught. endTask removes it.
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.IP_UPGRADE_COMPLETE,null, this);
    if (m_planAheadTab != null) {
      ui.cmd.ProjectCommands.setCurrentProject(m_planAheadTab.getProject());
      if (ProjectSettings.getInstance().getBoolValue("ips.repoChangeMonitor")) {
        String origDirectory = ipInstance.getOriginalLocation();
        boolean deleteIpProj = ipInstance.isTempComponent();
        // For a temporary component, the component is moved back and its original location becomes
        // the repository path. Otherwise the constructor's timestamp is used.
        String path = deleteIpProj ? origDirectory : timestamp;
        if (deleteIpProj) {
          ProjectCommands.moveTempComponentBack(ipInstance);
        }
        if (Preferences.getInstance().getPreference("PACKAGER_AUTO_DELETE_IP_PROJECT", true)) {
          ProjectCommands.closeProjectAndDeleteProjDir(m_planAheadTab.getProject().getName());
        } else {
          ui.cmd.ProjectCommands.closeProject(m_planAheadTab.getProject(),
            Preferences.getInstance().getPreference("PACKAGER_AUTO_DELETE_IP_PROJECT", true));
        }

        // This is read after the packaging project is closed, so it is whichever project became
        // current then. Nothing is registered if none did.
        Project newProject = ui.cmd.ProjectCommands.getCurrentProject();
        if (newProject != null) {
          boolean ipCatalogSuccess = IPRepositoryUtils.addIPRepositoryPath(newProject, path, true);
          // If adding the path reports failure, the repository is looked up by the same path and
          // only it is reloaded, instead of the whole catalog.
          if (ipCatalogSuccess) DesignCommands.reloadIPCatalog(newProject, false);
          else {
            String catalogPath = newProject.getRepositoryConfig().findRepository(path).getRepositoryPath();
            DesignCommands.reloadIPRepository(newProject, catalogPath);
          }
        }
      } else {
        // Both preferences count as true when unset.
        boolean deleteProject = Preferences.getInstance().getPreference("PACKAGER_AUTO_DELETE_IP_PROJECT", true);
        boolean deleteRepository = Preferences.getInstance().getPreference("PACKAGER_AUTO_DEPLOY", true);
        ProjectCommands.updateIPInstances(deleteProject, deleteRepository);
      }
    }
  }

  @Override
  public void endTask(int taskStatus) {
     HTclEventBroker.sharedInstance().removeListener(this);
     // The upgrade report needs the active main window. Without one, only the review tabs are
     // refreshed.
     MainWindow mw = PlanAhead.sharedInstance().getActiveMainWindow();
     if (mw != null) {
       mw.bringWindowToFront(1);
     }
     if (mw != null && hasUpgradeResult) {
       UpgradeIpCommand.showUpgradeCompleted(mw.getActiveProjectTab(), upgradedIps);
     }
     PackagerReviewPanel.refreshAllTabs();
  }

  //Process the Broker Event
  @Override
  public void handleTclEvent(HTclEvent event) {
    switch ((RDITclEventType)event.getType()) {
      case IP_UPGRADE_COMPLETE:
        long objPtr = event.getDataCPtr();
        long projObjPtr = event.getKey();
        if (objPtr != 0 && projObjPtr != 0) {
          SrcFileList fileList = new SrcFileList(objPtr);
          // The list is copied out of the native file list at event time, for endTask to show
          // later.
          upgradedIps = new ArrayList(fileList.iterator().toList());
          hasUpgradeResult = true;
        }
        break;
      default:
        break;
    }
  }

  @Override
  public boolean showProgressBarImmediately() {
      return true;
  }

    @Override
    public String getUserPreference() {
        return "SHOW_CW_MSG_DIALOG_PACKAGE_IP";
    }
}
