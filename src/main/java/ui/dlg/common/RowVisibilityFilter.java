/*
 * Filters out rows that the export dialog's isBeyondMaxLevel reports as too deep; values that are
 * not Row objects always pass the filter.
 */
package ui.dlg.common;

import com.jidesoft.filter.AbstractFilter;
import com.jidesoft.grid.Row;

class RowVisibilityFilter extends AbstractFilter
{
    final SpreadsheetExportDialog owner;

    RowVisibilityFilter(SpreadsheetExportDialog owner)
    {
        this.owner = owner;
    }

    public boolean isValueFiltered(Object value)
    {
        if (value instanceof Row)
        {
            Row row = (Row)value;
            return owner.isBeyondMaxLevel(row);
        }
        return false;
    }
}
