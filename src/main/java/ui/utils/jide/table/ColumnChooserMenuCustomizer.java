/*
 * Adds two entries to a table header's column chooser popup: a check item that turns column
 * filtering on or off, and an item that clears all column filters, both built for the clicked
 * header.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.TableColumnChooserPopupMenuCustomizer;

import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

import ui.actions.MenuItem;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.resource.ResourceStrings;

/**
 * Customization of the column chooser menu
 */
public class ColumnChooserMenuCustomizer extends TableColumnChooserPopupMenuCustomizer
{
    @Override
    public void customizePopupMenu(JTableHeader tableHeader, JPopupMenu popupMenu, int columnAtPoint)
    {
        // The check item's selected state starts from the header's current auto-filter setting,
        // set by EnableColumnFilteringAction.
        popupMenu.add(new ResourceCheckBoxMenuItem(new EnableColumnFilteringAction(tableHeader), ResourceStrings.HTableUtils_ENABLE_COLUMN_FILTERING));
        popupMenu.add(new MenuItem(new ClearAllColumnFiltersAction(tableHeader), ResourceStrings.HTableUtils_CLEAR_ALL_COLUMN_FILTERS));
    }
}
