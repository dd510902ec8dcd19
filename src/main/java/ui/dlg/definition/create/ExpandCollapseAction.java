/*
 * Swing action that expands every node of the owner dialog's file group tree when its command is
 * "expand_all", and collapses all nodes for any other command.
 */
package ui.dlg.definition.create;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction
{
  final AddFileGroupDialog owner;

  ExpandCollapseAction(final AddFileGroupDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(final ActionEvent e)
  {
    if ("expand_all".equals(e.getActionCommand()))
    {
      owner.fileGroupTree.getTree().expandAll();
    }
    else
    {
      owner.fileGroupTree.getTree().collapseAll();
    }
  }
}
