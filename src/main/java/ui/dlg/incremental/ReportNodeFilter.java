/*
 * Decides which nodes the panel's collapse-all toolbar button handles: it rejects any node whose
 * user object is a String and accepts all others. In the panel's tree only the hidden root holds a
 * String, so every flow-step and spec node is accepted.
 */
package ui.dlg.incremental;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.TreeNodeFilter;

//-----------------------------------------------------------------------------
class ReportNodeFilter implements TreeNodeFilter
//-----------------------------------------------------------------------------
{
  final ReportConfigsPanel owner;

  //---------------------------------------------------------------------------
  ReportNodeFilter ( ReportConfigsPanel panel )
  //---------------------------------------------------------------------------
  {
    owner = panel;
  }

  //---------------------------------------------------------------------------
  @Override
  public boolean accept ( DefaultMutableTreeNode node )
  //---------------------------------------------------------------------------
  {
    // A node with a null user object fails the instanceof test and is therefore accepted.
    if (node.getUserObject() instanceof String)
      return false;
    return true;
  }
}
