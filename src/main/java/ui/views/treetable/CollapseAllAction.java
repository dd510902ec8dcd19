/*
 * Swing action that collapses every node of the owner's tree table. It needs the constraints
 * panel's tree view, which ConstraintsPanel creates only when the owner is not editable.
 */
package ui.views.treetable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CollapseAllAction extends AbstractAction
{
    final XdcEditorViewerPanel owner;
    
    CollapseAllAction(XdcEditorViewerPanel owner)
    {
        super();
        this.owner = owner; 
    }
    public void actionPerformed(ActionEvent e)
    {
        owner.getConstraintsPanel().getTreeView().getTreeTable().collapseAll();
    }
}
