/*
 * Retrigger step run when the HTimer fires after its delay. It reruns the trigger for the stored
 * ILA names through the RUN_TRIGGER or TRIGGER_IMMEDIATE command handler, chosen by the immediate
 * flag.
 */
package ui.views.targetactions;

import java.util.ArrayList;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.views.ViewContext2;

class RetriggerTimer extends HTimer
{
  final ViewContext2 host;
  final boolean immediate;
  final ArrayList names;

  RetriggerTimer(int timeDelay, boolean isStartDelay, String description, ViewContext2 context, boolean isImmediate, ArrayList selNames)
  {
      super(timeDelay, isStartDelay, description);
      host = context;
      immediate = isImmediate;
      names = selNames;
  }

  public void timerActionPerformed()
  {
    // stop is reached only when no long task is running and the views exist; otherwise the timer
    // is left active. With auto-run disabled, it stops without rerunning.
    if (!HSystem.isLongTaskRunning())
    {
      if (RunTriggerCommand.autoRunEnabled)
      {
        if (!host.hasViews() || host.getHardwareView() == null)
          return;

        CommandHandler handler = host.findCommand( immediate ? ActionCommand.TRIGGER_IMMEDIATE : ActionCommand.RUN_TRIGGER );
        if (handler instanceof RunTriggerCommand)
        {
            ((RunTriggerCommand)handler).runForNames(names);
        }
      }
      stop();
    }
  }
}
