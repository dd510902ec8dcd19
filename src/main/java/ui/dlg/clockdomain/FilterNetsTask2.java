/*
 * Filters the nets picked for debugging as a background task and adds the debuggable ones, sorted
 * by name, to the owning tree panel. It then traces the origin net of each one not yet in the
 * panel's netMap and stores that origin's parent net there. filterNetsInto also collects the names
 * that did not pass the filter, together with their clock-domain entries. endTask rebuilds the
 * panel rows and, unless the run was cancelled, shows those left-out nets in a dialog.
 */
package ui.dlg.clockdomain;

import java.util.ArrayList;
import java.util.Collection;

import ui.CommandsProcessor;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.common.NameSorter;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.netlist.Net;
import ui.data.netlist.collections.NetVector;
import ui.project.Design;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

class FilterNetsTask2 extends BackgroundTask {
  private Collection selectedNets;
  final NetsTreePanel owner;
  private ArrayList filteredNets;
  /**
   * Filled by filterNetsInto in runTask and shown by endTask in the non-debuggable nets dialog,
   * together with clockDomainNets.
   */
  private StringVector unfilteredNets = new StringVector();
  private StringVector clockDomainNets = new StringVector();
  /**
   * Set when the task status reports a cancel during tracing; it suppresses the dialog in endTask.
   */
  boolean cancelled = false;

  FilterNetsTask2(NetsTreePanel owner, ViewContext2 ctx, Collection nets) {
    super(ctx);
    this.owner = owner;
    this.selectedNets = nets;
  }

  @Override
  public String getTaskTitle() {
    return "Filtering Net and Tracing Clock Domain";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Filtering net and Tracing clock domain for " + selectedNets.size() + " net" + (selectedNets.size() > 1 ? "s..." : "...");
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    // Uses the project's active design when the window context has no design.
    Design d = owner.mainWindowContext.getDesign() == null ? owner.wizard.m_project.getActiveDesign() : owner.mainWindowContext.getDesign();
    TaskStatus status = CommandsProcessor.getTaskStatus();
    status.setDeterminate(false);
    // Replaces the selection with only the nets that passed the filter, while the rejected ones go
    // into the two vectors.
    selectedNets = NonDebuggableNetsDialog.filterNetsInto(owner.wizard.m_project, d, selectedNets,
                                                          unfilteredNets, clockDomainNets);

    filteredNets = new ArrayList();
    // Only Net entries are kept; any other selectable that passed the filter is dropped here.
    for (Selectable selected : (Collection<Selectable>) selectedNets) {
      if (selected instanceof Net) {
        filteredNets.add((AHNet)selected);
      }
    }
    NameSorter ns = new NameSorter();
    filteredNets = ns.sortByName(filteredNets);
    // Nets are added to the panel before any tracing is done.
    owner.addNets(filteredNets);

    int i = 1;
    status.setDeterminate(true);
    for (AHNet net : (ArrayList<AHNet>) filteredNets) {
      if (status.isCanceled()) {
        cancelled = true;
        break;
      }
      status.changeStatus("Processing net " + (i++) + " of " + filteredNets.size());
      status.setPercentComplete(100.0 * i / filteredNets.size());

      NetVector origins = new NetVector();
      // Nets already in netMap are not traced again. When tracing finds no origin, nothing is
      // stored, so that net stays absent from netMap.
      if (!owner.netMap.containsKey(net)) {
        Net origin = owner.wizard.m_project.getDebugCoreMgr(owner.mainWindowContext.getNetlist()).traceOriginNet(net, origins);
        if (origin != null) {
          origin = origin.getParentNet();
          owner.netMap.put(net, origin);
        }
      }
    }
    status.setDeterminate(false);
  }

  @Override
  public void endTask(int status) {
    // The rows were built before the clocks were traced: built again, they show the traced clocks.
    owner.rebuildRows();
    // The dialog appears only after an uncancelled run in which at least one net was left out by
    // the filter.
    if (!cancelled && unfilteredNets.size() > 0) {
      NonDebuggableNetsDialog dialog = new NonDebuggableNetsDialog(owner.wizard);
      dialog.showNets(unfilteredNets, clockDomainNets);
      dialog.showDialog();
    }
  }

  @Override
  public boolean isIndeterminate() {
    return false;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return true;
  }
}
