package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import ui.utils.HSystem;
import ui.views.BannerAction;

/**
 * Banner entry that opens the block automation menu or dialog.
 */
class RunBlockAutomationAction extends BannerAction
{
  final ApplyAutomationBar owner;

  RunBlockAutomationAction(final ApplyAutomationBar owner)
  {
    this.owner = owner;
  }
    
  public void actionPerformed(ActionEvent event)
  {
    owner.showBlockMenu();
  }
  
  // Overide to make sure menu option is not selectable while a cmd is running or
  // a long running task is in progress.
  @Override
  public boolean isEnabled()
  {
    return !HSystem.isCommandRunning() && !HSystem.isLongTaskRunning();
  }
  
}
