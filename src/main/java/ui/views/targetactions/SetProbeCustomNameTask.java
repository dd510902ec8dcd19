/*
 * Background task that sends a probe's new custom name to the hardware through
 * HwCommands.setProbeCustomName, then refreshes that probe's node in the probes view.
 */
package ui.views.targetactions;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.data.chipscope.DebugProbe;
import ui.frmwork.ActionCommand;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;
import ui.views.hardware.ProbesView;

class SetProbeCustomNameTask extends BackgroundTask
{
    DebugProbe probe;
    /**
     * The new custom name from the dialog.
     */
    String del;
    final SetProbeCustomNameCommand command;

    public SetProbeCustomNameTask(SetProbeCustomNameCommand this_command, DebugProbe hwProbe, String custom_name)
    {
        super();
        command = this_command;
        probe = hwProbe;
        del = custom_name;
    }

    public String getTaskTitle()
    {
        return ActionCommand.SET_PROBE_CUSTOM_NAME.getCaption();
    }

    public String getTaskInitialMessage()
    {
        return "Setting probe custom name...";
    }

    public void runTask()
    {
        CommandsProcessor.getTaskStatus().setDeterminate(false);

        if (probe != null)
        {
          // The name is sent when the probe already has a valid custom name, even if the new one
          // is not valid, or when the new one is valid. Only when both are invalid is nothing
          // sent.
          if (Strings.isValid(probe.getCustomName()))
          {
            HwCommands.setProbeCustomName(probe, del);
          }
          else if (Strings.isValid(del))
          {
            HwCommands.setProbeCustomName(probe, del);
          }
        }

    }

    /**
     * Refreshes regardless of status, and only when the command's context and probes view exist.
     */
    public void endTask(int status)
    {
            ProbesView probesView = null;
            if (command.mainWindowContext != null)
                probesView = command.mainWindowContext.getProbesView();
            if (probesView != null)
                probesView.refreshNode(probe);
    }
}
