/*
 * Menu action that removes every column filter from an auto-filter table header and has its
 * filterable model refresh its rows.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.AutoFilterTableHeader;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

/**
 * this action clears all filters currently applied to this table
 */
class ClearAllColumnFiltersAction extends AbstractAction
{
    public ClearAllColumnFiltersAction(JTableHeader tableHeader)
    {
        super("Clear All Column Filters");
        // Enabled only when the header is an AutoFilterTableHeader with auto filtering on and its
        // filterable model both has a filter and has filters applied; in any other case the item
        // is disabled.
        setEnabled(tableHeader instanceof AutoFilterTableHeader
            && ((AutoFilterTableHeader) tableHeader).isAutoFilterEnabled()
            && ((AutoFilterTableHeader) tableHeader).getFilterableTableModel().isFiltersApplied()
            && ((AutoFilterTableHeader) tableHeader).getFilterableTableModel().hasFilter());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        assert (e.getSource() instanceof JMenuItem);
        assert (((JMenuItem) e.getSource()).getParent() instanceof JPopupMenu);
        // The header is found again from the popup menu's invoker rather than kept from the
        // constructor, so the action must fire from an item placed directly in a JPopupMenu, as
        // the asserts state.
        Component invoker = ((JPopupMenu) ((JMenuItem) e.getSource()).getParent()).getInvoker();
        if (invoker instanceof AutoFilterTableHeader)
        {
            AutoFilterTableHeader header = (AutoFilterTableHeader) invoker;
            if (header.isAutoFilterEnabled())
            {
                header.clearFilters();
                // After clearFilters the model is refreshed so it re-evaluates its rows with no
                // filters.
                header.getFilterableTableModel().refresh();
            }
        }
    }
}
