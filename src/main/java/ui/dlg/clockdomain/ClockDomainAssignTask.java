/*
 * Finishes a filter-nets task by handing any selectables it still holds to the nets tree, along
 * with the selectOnEnd flag given at construction.
 */
package ui.dlg.clockdomain;

import java.awt.Component;
import java.util.Collection;

import ui.views.ViewContext2;

class ClockDomainAssignTask extends FilterNetsTask {

  final NetsTreePanel tree;
  final boolean selectOnEnd;
  
  ClockDomainAssignTask(NetsTreePanel t, ViewContext2 vctx, Collection selectables, Component src, boolean selectOnEnd) {
    super(vctx, selectables, src); 
    this.tree = t;
    this.selectOnEnd = selectOnEnd;
  }

  public void endTask(int size) {
    super.endTask(size);
    // Skips the tree update when the task ends with nothing left.
    if(getSelectables().size() > 0) {
      tree.updateSelection(getSelectables(), selectOnEnd);
    }
  }
}
