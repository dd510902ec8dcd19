/*
 * Swing action that expands every node of the owner's tree table. Like CollapseAllAction, it needs
 * a tree view, which exists only when the owner is not editable.
 */
package ui.views.treetable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandAllAction extends AbstractAction
{
    final XdcEditorViewerPanel owner;
    ExpandAllAction(XdcEditorViewerPanel owner)
    {
        super();
        this.owner = owner; 
    }
    public void actionPerformed(ActionEvent e)
    {
        owner.getConstraintsPanel().getTreeView().getTreeTable().expandAll();
    }
}
