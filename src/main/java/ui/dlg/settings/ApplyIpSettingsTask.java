/*
 * Background task that applies the IP core container and simulation script choices from
 * SettingsPage2, started through a TaskDialog. runTask pushes the values into the project. endTask
 * then stores the core container choice as a preference, refreshes the active tab's views and
 * updates the page's snapshot, so the page's change check sees the new state. It cannot be
 * cancelled and reports indeterminate progress.
 */
package ui.dlg.settings;

import ui.cmd.DesignCommands;
import ui.cmd.ProjectCommands;
import ui.frmwork.Preferences;
import ui.frmwork.Task;

class ApplyIpSettingsTask implements Task {
  final boolean useCoreContainers;
  final boolean useSimScripts;
  final SettingsPage2 page;

  ApplyIpSettingsTask(final SettingsPage2 page, boolean useCoreContainers,
                                  boolean useSimScripts) {
    super();
    this.page = page;
    this.useCoreContainers = useCoreContainers;
    this.useSimScripts = useSimScripts;
  }


  @Override
  public String getTaskTitle() {
    return "Apply IP Settings";
  }

  @Override
  public String getTaskInitialMessage(){
    return "Update IP Settings...";
  }
  
  @Override
  public boolean canCancelTask() {
    return false;
  }

  // Method : runTask
  ///////////////////////////////////////////////////////////////////////////
  @Override
  public void runTask() {
    ProjectCommands.setEnableCoreContainer(page.m_project, useCoreContainers);

    // Sim scripts are rewritten only when the page's snapshot differs, and the snapshot is then
    // updated so the page's change check treats them as applied.
    if (page.simScriptsEnabled != useSimScripts) {
      DesignCommands.setGenerateSimScripts(page.m_project, useSimScripts);
      page.simScriptsEnabled = useSimScripts;
    }
  }
  
  // Method : endTask
  ///////////////////////////////////////////////////////////////////////////
  @Override
  public void endTask(int exitCode) {
    Preferences.getInstance().setPreference("USE_CORE_CONTAINER_FOR_IP", useCoreContainers);
    
    page.owner.getActiveTab().refreshViews();
    page.coreContainersEnabled = useCoreContainers;
  }
  
  @Override
  public boolean isIndeterminate() {
    return true;
  }
  @Override
  public boolean showProgressBarImmediately() {
    return false;
  }
}
