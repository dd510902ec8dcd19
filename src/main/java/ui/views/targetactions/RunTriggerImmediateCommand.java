/*
 * Trigger Immediate variant of RunTriggerCommand. Its run first looks for a selected ILA that is
 * not idle and whose target flag is not set. For the first such ILA, it unwatches it, runs Stop
 * Trigger with force-run on, restarts monitoring in immediate mode and returns. Only when no such
 * ILA is found does it fall through to the inherited run, with isImmediate returning true.
 */
package ui.views.targetactions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabTools;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.ViewContext2;

public class RunTriggerImmediateCommand extends RunTriggerCommand
{
    public RunTriggerImmediateCommand(ViewContext2 context)
    {
        super(context);
    }

    boolean isImmediate()
    {
      return true;
    }

    public String getHandlerName()
    {
        return "RunTriggerImmediate";
    }

    protected String getCommandLabel()
    {
        return ActionCommand.TRIGGER_IMMEDIATE.getShortName(true);
    }

    public void run()
    {
        List selected = LabTools.getSelectedHwIlaNames(mainWindowContext.getSelection());
        Iterator iter = selected.iterator();
        while (iter.hasNext())
        {
            String name = (String)iter.next();
            DeviceOptions ila = LabTools.findHwIlaByName(name);
            if (!"IDLE".equalsIgnoreCase(ila.getState()) && 
              !mainWindowContext.getHardwareView().isTargetFlagSet(name))
            {
                ArrayList selNames = new ArrayList();
                selNames.add(name);
                RunTriggerCommand.unwatch(selNames);

                CommandHandler c = mainWindowContext.findCommand(ActionCommand.STOP_TRIGGER);
                if (c.canRunCommand() && c instanceof StopTriggerAction)
                {
                    ((StopTriggerAction)c).setForceRun(true);
                    c.runCommand();              
                    ((StopTriggerAction)c).setForceRun(false);
                    // Monitoring resumes in immediate mode, so when this ILA reaches full state
                    // its waveform is uploaded and any rerun uses Trigger Immediate.
                    RunTriggerCommand.startMonitor(selNames, mainWindowContext, true);
                    return;
                }
            }
        }
        super.run();
    }
}
