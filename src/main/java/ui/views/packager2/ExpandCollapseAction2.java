/*
 * Expands every row of the wrapped tree table when the event's command is "expand_all" and
 * collapses every row for any other command.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.jide.table.HTreeTable;

public class ExpandCollapseAction2 extends AbstractAction
{
    private HTreeTable treeTable;

    /**
     * @param tree the tree table to expand or collapse
     */
    public ExpandCollapseAction2(HTreeTable tree)
    {
        treeTable = tree;
    }
   
    public void actionPerformed(ActionEvent ae)
    {
        if ("expand_all".equals(ae.getActionCommand()))
        {
            treeTable.expandAll();
        }
        else
        {
            // Any other command, including null, lands here.
            treeTable.collapseAll();
        }
    }
}
