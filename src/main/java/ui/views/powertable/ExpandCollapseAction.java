/*
 * Toolbar action for the power tree table: the "expand_all" action command calls the owner's
 * expandAll, and any other command, null included, calls collapseAll.
 */
package ui.views.powertable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction
{
  final PowerTreeTablePanel owner;

  ExpandCollapseAction(PowerTreeTablePanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent evt)
  {
    if ("expand_all".equals(evt.getActionCommand())) {
      owner.expandAll();
    }
    else {
      owner.collapseAll();
    }
  }
}
