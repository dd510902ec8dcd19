/*
 * Expands or collapses every row of the panel's tree table, chosen by the action command of the
 * event.
 */
package ui.dlg.byteplanner;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * 
 * Handles expand and collapse tree main menu operations.
 * 
 */
 class ExpandCollapseAction2 extends AbstractAction
{
    final MigTreePanel dialog;

    ExpandCollapseAction2(MigTreePanel dialog)
    {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Only the exact command "expand_all" expands; any other command, including a null one,
        // collapses.
        if ("expand_all".equals(e.getActionCommand()))
        {
            dialog.getTreeTable().expandAll(); 
        }
        else
        {
            dialog.getTreeTable().collapseAll(); 
        }
    }
}
