/*
 * Extends FilterNetsTask so that, once the base task ends, its getSelectables() result and the
 * terminal selectables from AssignDebugNetAction are passed to that action's dialog, which is then
 * shown.
 */
package ui.views.commands;

import java.awt.Component;
import java.util.Collection;

import ui.dlg.clockdomain.FilterNetsTask;
import ui.views.ViewContext2;

class AssignDebugNetTask extends FilterNetsTask {
  
  final Collection selectables;
  final AssignDebugNetAction action;

  AssignDebugNetTask(final AssignDebugNetAction action, final ViewContext2 context, final Collection nets, final Component owner, final Collection selectables) {
    super(context, nets, owner);
    this.action = action;
    this.selectables = selectables;
  }

  public void endTask(int exitStatus) {
    super.endTask(exitStatus);
    // The dialog opens only when the base task left at least one selectable.
    if (getSelectables().size() > 0) {
      this.action.debugNetDialog.setTargets(getSelectables(), this.selectables);
      this.action.debugNetDialog.showDialog();
    }
  }

}
