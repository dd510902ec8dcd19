/*
 * Auto-assign-address command for block design windows. It is enabled while hasUnmappedSlaves
 * reports true, and run starts an AutoAssignAddressTask only after confirming the design is
 * writable. The task and its error dialog call hasUnmappedSlaves again afterwards.
 */
package ui.views.commands;

import java.util.Collection;

import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.blockdesign.AddressEditorPanel;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class AutoAssignAddressAction extends ViewCommand {

  public AutoAssignAddressAction(ViewContext2 context) {
    super(context);
  }
  
  public boolean canShow() {
    return true;
  }

  protected boolean canRun() {
     return hasUnmappedSlaves();
  }
  
  
  final boolean hasUnmappedSlaves() {
    Collection addrEds = ((BlockDesignWindow)wp).getBlockWorkspace().getAddressEditors();
    // Only the first address editor's isAutoExpanded flag is consulted. With no editor open, the
    // method answers true, so the command stays enabled.
    if (addrEds.size() > 0) 
      return ((AddressEditorPanel)addrEds.iterator().next()).isAutoExpanded();
    return true;
  }

  public String getHandlerName() {
    return "AutoAssignAddress";
  }

  protected void run() {
    if (!((BlockDesignWindow)wp).checkDesignWritable()) 
      return;

    AutoAssignAddressTask task = new AutoAssignAddressTask(this, wp.getPlanAheadTab());
    TaskDialog taskDlg = new TaskDialog(wp.getTopLevelFrame(), task);
    taskDlg.startLongTask();
  }
}
