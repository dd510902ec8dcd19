/*
 * An extended table that keeps the default renderer for the first column and draws every other
 * column with a number renderer, so count columns display as numbers.
 */
package ui.dlg.templates;

import com.jidesoft.grid.NumberCellRenderer;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class WebTalkTable extends ExtendedTable {
    final WebTalkDialog dialog;

    WebTalkTable(WebTalkDialog dialog, HResource resource) {
        super(resource);
        this.dialog = dialog;
    }

    public TableCellRenderer createTableColumnCellRenderer(int column) {
        return column == 0 ? super.createTableColumnCellRenderer(column) : new NumberCellRenderer();
    }
}
