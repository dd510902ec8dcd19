/*
 * A filterable, scrollable table for the clock grid. Column 1 keeps the inherited renderer and
 * gets no editor. Every other column is drawn by CheckCellRenderer and edited by a RadioCellEditor
 * tied to the owning ClockTablePanel.
 */
package ui.data.coregen.axinoc.connect;

import com.jidesoft.grid.MultiTableModel;

import javax.swing.JCheckBox;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.FilterableTableScrollPane;

class ClockTable extends FilterableTableScrollPane {
    final ClockTablePanel owner;

    ClockTable(ClockTablePanel owner, MultiTableModel model, HResource resource) {
        super(model, resource);
        this.owner = owner;
    }

    @Override
    public TableCellRenderer getCellRendererForColumn(int row, int column) {
        if (column == 1)
            return super.getCellRendererForColumn(row, column);

        // A new renderer is created on each request, so columns share no renderer instance.
        return new CheckCellRenderer();
    }

    @Override
    public TableCellEditor getCellEditorForColumn(int row, int column) {
        if (column == 1)
            return null;

        // The JCheckBox only satisfies the DefaultCellEditor constructor. Editing itself uses the
        // radio buttons held by the panel's model.
        return new RadioCellEditor(owner, new JCheckBox());
    }
}
