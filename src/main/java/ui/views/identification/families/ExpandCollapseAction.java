/*
 * Expands or collapses every row of the owning dialog's family tree, depending on the button's
 * action command.
 */
package ui.views.identification.families;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Handles the expand and collapse buttons on the toolbar of the family tree.
 */
class ExpandCollapseAction extends AbstractAction
{
    final AddFamilyDialog owner;
    ExpandCollapseAction(final AddFamilyDialog owner)
    {
        super();
        this.owner = owner;
    }
    @Override
    public void actionPerformed(final ActionEvent actionEvent)
    {
        if ("expand_all".equals(actionEvent.getActionCommand()))
        {
            // getRowCount is read on every pass, so rows revealed by an expansion are visited and
            // expanded too. Any command other than "expand_all" collapses.
            for (int i = 0; i < owner.familyTree.getRowCount(); i++)
            {
                owner.familyTree.expandRow(i);
            }
        }
        else
        {
            for (int i = 0; i < owner.familyTree.getRowCount(); i++)
            {
                owner.familyTree.collapseRow(i);
            }
        }
    }
}
