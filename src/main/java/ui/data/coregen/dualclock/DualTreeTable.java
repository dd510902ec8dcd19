/*
 * Tree table for the dual clock panel that picks a renderer and an editor for each column. Column
 * 1 renders and edits as a check box, and columns 2 and 3 render as plain text and edit through
 * DualCellEditor's per-row combo lists. Every other column renders with TextCellEditor and edits
 * with TextButtonCellEditor.
 */
package ui.data.coregen.dualclock;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;
import ui.views.propertyeditor.CheckBoxEditor;
import ui.views.propertyeditor.CheckBoxRenderer;
import ui.views.propertyeditor.DefaultCellRenderer;
import ui.views.propertyeditor.TextButtonCellEditor;
import ui.views.propertyeditor.TextCellEditor;

class DualTreeTable extends HTreeTable {

    final DualClockPanel panel;
    DualTreeTable(DualClockPanel dualClockPanel, HResource resource) {
        super(resource);
        panel = dualClockPanel;
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        TableCellRenderer retHandler;

        // Column 4, the location, falls to the default case.
        switch (column) {
        case 0: // dual
            retHandler =  new TextCellEditor();
            break;
        case 1: // enable
            retHandler = new CheckBoxRenderer();
            break;
        case 2: // refclk source
        case 3: // rx rec clk output
            retHandler = new DefaultCellRenderer();
            break;
        default:
            retHandler = new TextCellEditor();
            break;
        }
        return retHandler;
    }

    @Override
    public TableCellEditor createTableColumnCellEditor(int column) {
        TableCellEditor retHandler;

        switch (column) {
        case 1: // enable
            retHandler = new CheckBoxEditor();
            break;
        case 2: // refclk source
        case 3: // rx rec clk output
            // Passes this table to the editor, which reaches panel.treeModel through it to get the
            // row's choices.
            retHandler = new DualCellEditor(this);
            break;
        default:
            retHandler = new TextButtonCellEditor();
            break;
        }
        return retHandler;
    }
}
