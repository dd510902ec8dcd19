/*
 * Hides rows nested deeper than the export task's depth limit; values that are not Row objects are
 * never hidden.
 */
package ui.dlg.common;

import com.jidesoft.filter.AbstractFilter;
import com.jidesoft.grid.Row;

class RowDepthFilter extends AbstractFilter
{
    final SpreadsheetExportTask exportTask;

    RowDepthFilter(SpreadsheetExportTask exportTask)
    {
        this.exportTask = exportTask;
    }

    public boolean isValueFiltered(Object obj)
    {
        if (obj instanceof Row)
        {
            int nestedLevel = SpreadsheetExportDialog.getRowLevel((Row)obj);
            // With depthLimit 2, a level-3 row is filtered out and a level-2 row is kept.
            return nestedLevel > exportTask.depthLimit;
        }
        return false;
    }
}
