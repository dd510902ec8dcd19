/*
 * Command that renames one selected debug probe. It is shown and enabled only when hardware ILAs
 * exist and exactly one probe is selected. It asks for the name in RenameProbeDialog and, on OK,
 * applies it through SetProbeCustomNameTask in a long-task dialog.
 */
package ui.views.targetactions;

import java.util.Collection;

import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.labtools.LabTools;
import ui.dlg.common.TaskDialog;
import ui.dlg.ibert.RenameProbeDialog;
import ui.frmwork.ActionCommand;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

public class SetProbeCustomNameCommand extends ViewCommand
{

  public SetProbeCustomNameCommand(ViewContext2 context)
  {
    super(context);
  }

  public boolean canRun()
  {
    return (LabTools.getHwIlaCount() > 0 &&
            LabTools.countSelectedProbes(mainWindowContext) == 1 );
  }

  public boolean canShow()
  {
    return canRun();
  }

  public void run()
  {
    DebugProbe probe = findProbe();
    if (probe != null)
    {
      RenameProbeDialog dlg = new RenameProbeDialog(mainWindowContext, probe);
      dlg.showDialog();   
      if (dlg.isOK())
      {
        SetProbeCustomNameTask task = new SetProbeCustomNameTask(this, probe, dlg.getCustomName());
        TaskDialog dialog = new TaskDialog(m_mainWindow, task);
        dialog.startLongTask();  
      }
    }
  }

  /**
   * Returns the first DebugProbe in the selection, or null when there is none, in which case run
   * does nothing.
   */
  public DebugProbe findProbe()
  {
    for (Selectable selObj : mainWindowContext.getSelection().getSelectables())
    {
      if (selObj instanceof DebugProbe)
      {
        return (DebugProbe)selObj;
      }
    }
    return null;
  }

  public String getHandlerName()
  {
    return "SetProbeCustomName";
  }

  protected String getCommandLabel()
  {
      return ActionCommand.SET_PROBE_CUSTOM_NAME.getShortName(true);
  }
}
