/*
 * Tree table that supplies cell editors only in the CS0 and CS1 columns. Each editor wraps the
 * component that the row returns for that column, and every other column gets no editor.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.Row;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

import ui.frmwork.resource.HResource;

class TimingTreeTable extends ParamTreeTable {

    final TimingTreePanel timingPanel;

    TimingTreeTable(TimingTreePanel tree, HResource resource) {
        super(tree, resource);
        this.timingPanel = tree;
    }

    @Override
    public TableCellEditor getCellEditor(int row, int col) {
        super.getCellEditor(row, col);

        TimingColumn column = (TimingColumn) TimingColumn.getColumns().get(col);
        Row rowX = getRowAt(row);
        // Every row must be a TimingTreeRow. With assertions disabled, any other row type fails at
        // the cast below instead.
        assert (rowX instanceof TimingTreeRow);
        TimingTreeRow entry = ((TimingTreeRow) rowX);
        // A disabled chip select gives a null component, and that null is passed to wrapComponent
        // as it is.
        JComponent component = entry.getCellComponent(col);
        switch (column) {
            case NAME:
                return null;
            case CS0:
                return wrapComponent(component);
            case CS1:
                return wrapComponent(component);
        }
        return null;
    }
}
