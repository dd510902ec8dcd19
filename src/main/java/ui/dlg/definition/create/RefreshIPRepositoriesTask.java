package ui.dlg.definition.create;

import ui.cmd.DesignCommands;
import ui.views.messages.BackgroundTask;

class RefreshIPRepositoriesTask extends BackgroundTask {

  private final boolean reloadCatalog;
  
  final CreateDefinitionDialog context;

  /**
   * Initializes a new instance of the RefreshIPRepositoriesTask class.
   * 
   * @param context owning dialog
   * @param reloadCatalog flag passed on to the catalog reload
   */
  RefreshIPRepositoriesTask(CreateDefinitionDialog context, boolean reloadCatalog) {
    super(context.view);
    this.context = context;
    this.reloadCatalog = reloadCatalog;
  }

  /**
   * @see BackgroundTask#getTaskTitle()
   */
  @Override
  public String getTaskTitle() {
    return "Refresh All IP Repositories";
  }

  /**
   * @see BackgroundTask#getTaskInitialMessage()
   */
  @Override
  public String getTaskInitialMessage() {
    return "Refreshing IP repositories...";
  }

  /**
   * @see BackgroundTask#canCancelTask()
   */
  @Override
  public boolean canCancelTask() {
    // The task offers no cancel, so the catalog reload cannot be cancelled once it has started.
    return false;
  }

  /**
   * @see BackgroundTask#runTask()
   */
  @Override
  public void runTask() {
    // The base task's work runs first, before the catalog reload for the dialog view's project.
    super.runTask();
    DesignCommands.reloadIPCatalog(context.view.getProject(), reloadCatalog);
  }
}
