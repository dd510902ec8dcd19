package ui.views.blockdesign;

import ui.CommandsProcessor;
import ui.utils.HSystem;
import ui.utils.HTimer;

/**
 * Repeats the busy check from refresh on each tick; on a busy tick it does nothing and waits for
 * the next.
 */
class UpdateBarTimer extends HTimer
{
  final ApplyAutomationBar owner;

  UpdateBarTimer(final ApplyAutomationBar owner, int initialDelay, String timerName)
  {
    super(initialDelay, timerName);
    this.owner = owner;
  }
    
  @Override
  public void timerActionPerformed()
  {
    // do not update while command or long running task is in progress or TCL Event loop is not running
    if( !HSystem.isCommandRunning() && !HSystem.isLongTaskRunning() &&
        CommandsProcessor.sharedInstance().isTclEventLoopRunning() && !owner.designView.isLoading() )
      owner.updateBar();
    else
      return;
  }
}
