/*
 * Scrolls the tree table's selected row into view when auto-scroll is on. It ignores events that
 * come from the table itself, does nothing before the table exists, and does nothing when no valid
 * row is selected.
 */
package ui.views.eventmaps;

import java.awt.event.ActionEvent;

class SsnScrollToSelectionAction extends ui.utils.ScrollToSelectionAction
{
    final SsnBankTreePanel owner; 

    SsnScrollToSelectionAction( SsnBankTreePanel o )
    {
        owner = o; 
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed( ActionEvent e )
    {
        if ( owner.m_treeTable == null || owner.m_treeTable.equals( e.getSource() ) )
            return;
        if ( owner.isAutoScrollEnabled() )
        {
            int row = owner.m_treeTable.getSelectedRow();
            if ( row >= 0 && row < owner.m_treeTable.getRowCount() )
                owner.m_treeTable.scrollRowToVisible( row );
        }
    }
}
