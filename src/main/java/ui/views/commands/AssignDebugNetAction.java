/*
 * Assign-debug-net command. run splits the current selection into debuggable nets and debuggable
 * bus or hierarchical instance terminals, then starts an AssignDebugNetTask that processes the
 * nets in a TaskDialog. The dialog created in run is kept in a field because the task reads it
 * when it ends.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.BusInstTerm;
import ui.data.netlist.Net;
import ui.dlg.clockdomain.AssignDebugNetDialog;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.targetactions.ChipScopeSelectionAction;

public class AssignDebugNetAction extends ChipScopeSelectionAction {
  
  /**
   * A new dialog is created on each run, and AssignDebugNetTask.endTask reads this field.
   */
  AssignDebugNetDialog debugNetDialog;

  public AssignDebugNetAction(ViewContext2 pa) {
    super(pa, null);
  }
  
  public boolean canRun() {
    // The command needs a netlist, a netlist selection and an active ChipScope core.
    return hasNetlist() && hasNetlistSelection() && hasActiveChipScope();
  }

  protected void run() {
    if (!wp.checkReadOnlyProject() || !wp.checkReadyForDebug())
      return;
    debugNetDialog = new AssignDebugNetDialog(wp);
    Collection selection = wp.getSelection().getSelectedObjects();
    Collection nets = new ArrayList();
    Collection selectionResult = new ArrayList();
    for (Iterator i = selection.iterator(); i.hasNext();) {
      Selectable sel = (Selectable) i.next();
      if (sel instanceof Net) {
        Net net = (Net) sel;
        if (net.isDebuggable()) 
          nets.add(net);
      }
      else if (sel instanceof BusInstTerm) {
        // Debuggable terminals are not turned into nets; they are handed to the task as
        // selectables for the dialog.
        if (((BusInstTerm) sel).isDebuggable()) 
          selectionResult.add(sel);
      }
      else if (sel instanceof AHInstTerm) {
        if (((AHInstTerm) sel).isDebuggable()) 
          selectionResult.add(sel);
      }
    }
    // If no debuggable net was selected, no task runs, even when terminals were found.
    if (nets.size() > 0) {
      AssignDebugNetTask task =  new AssignDebugNetTask(this, wp, nets, m_mainWindow, selectionResult);
      TaskDialog taskDlg = new TaskDialog(wp.getMainWindow(), task, false);
      taskDlg.startLongTask();
    }
  }

  public String getHandlerName() {
    return "AssignDebugNet";
  }

}
