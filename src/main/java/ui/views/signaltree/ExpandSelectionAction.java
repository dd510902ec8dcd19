/*
 * Swing action that expands the selected rows of its panel's signal tree table. The constructor
 * sets the action's name and descriptions, and each trigger delegates to the panel's tree table.
 */
package ui.views.signaltree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;

class ExpandSelectionAction extends AbstractAction
{

    //------------------------------------------------------------------------
    ExpandSelectionAction(SignalTreePanel view)
    {
        this.view = view;
        putValue(NAME, "Expand Selection"); //$NON-NLS-1$
        putValue(SHORT_DESCRIPTION, "Expand Selected Rows"); //$NON-NLS-1$
        // The long description is looked up from the resource strings, while the name and short
        // description are literals.
        putValue(LONG_DESCRIPTION,
            HResourceUtils.getDescription(ResourceStrings2.SignalTreePanel_EXPAND_SELECTED_ROWS));
    }

    //------------------------------------------------------------------------

    @Override
    public void actionPerformed(ActionEvent e)
    {
        view.m_treeTable.expandSelectedRows();

    }

    /**
     * Panel whose m_treeTable is read on each trigger, not captured at construction.
     */
    final SignalTreePanel view;
}
