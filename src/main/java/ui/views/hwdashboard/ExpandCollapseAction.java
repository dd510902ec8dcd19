/*
 * Single action shared by the expand and collapse toolbar buttons. The action command "expand_all"
 * expands the whole dashboard tree, and any other command collapses it.
 */
package ui.views.hwdashboard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction
{
  final HardwareDashboardPanel panel;
  
  ExpandCollapseAction(HardwareDashboardPanel parent)
  {
    panel = parent;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    if ("expand_all".equals(e.getActionCommand()))
    {
      panel.tree.expandAll();
    }
    else
    {
      panel.tree.collapseAll();
    }
  }  
}
