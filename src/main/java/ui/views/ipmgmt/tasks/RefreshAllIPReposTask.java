/*
 * Reloads the IP catalog for the project of the given tab, passing the force flag through
 * unchanged. runTask attaches a message listener before the reload. endTask removes that listener
 * and shows the collected messages in the tab's host, so the two calls must pair in that order.
 * Progress is indeterminate and the bar is not shown at once.
 */
package ui.views.ipmgmt.tasks;

import ui.cmd.DesignCommands;
import ui.data.design.DesignTask;
import ui.views.ViewContext2;

public class RefreshAllIPReposTask extends DesignTask {

  private ViewContext2 tab;
  private boolean  force;
 
  public RefreshAllIPReposTask(ViewContext2 tab, boolean  force) {
    this.tab =  tab;
    this.force = force;
  }

  @Override
  public String getTaskTitle() {
    return "Refresh All IP Repositories";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Refreshing IP repositories...";
  }

  @Override
  public boolean canCancelTask() { return false; }

  public void runTask() {
    addMsgListener(true);
    DesignCommands.reloadIPCatalog(tab.getProject(),force);
  }

  @Override
  public void endTask(int status) {
    removeMsgListener();
    showMessages(tab.getPlanAheadTab());
  }

  @Override
  public boolean isIndeterminate() { return true; }
  
  @Override
  public boolean showProgressBarImmediately() { return false; }
}
