/*
 * Table for the port-to-port datasheet. It picks renderers and editors by column type from the
 * owner's datasheetModel. Types 0 and 1 get middle-elided formatted text, types 2 and 4 get path
 * links that act as both renderer and editor, and other types get plain formatted cells, all using
 * the table's significant digits. prepareRenderer adds signal icons to the first two model
 * columns.
 */
package ui.views.datasheet;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class Port2PortTable extends ExtendedTable {
    final Port2PortTablePanel owner;

    Port2PortTable(Port2PortTablePanel table, HResource helper) {
        super(helper);
        owner = table;
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        // The switch reads owner.datasheetModel, so the owner must set its model before columns
        // are created.
        switch (owner.datasheetModel.getColumnType(column)) {
            case 0:
            case 1:
                FormattedCellRenderer renderer = new FormattedCellRenderer(false, getSignificantDigits());
                renderer.setElideStyle(ElideStyle.MIDDLE);

                return renderer;
            case 2:
            case 4:
                return new PathLinkCellEditor(owner, owner.datasheetModel, getSignificantDigits());
            default:
                return new FormattedCellRenderer(false, getSignificantDigits());
        }
    }

    @Override
    public TableCellEditor createTableColumnCellEditor(int column) {
        // Path-link columns use the same hyperlink class as editor and as renderer; other columns
        // keep the base editor.
        switch (owner.datasheetModel.getColumnType(column)) {
            case 2:
            case 4:
                return new PathLinkCellEditor(owner, owner.datasheetModel, getSignificantDigits());
            default:
                return super.createTableColumnCellEditor(column);
        }
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component comp = super.prepareRenderer(renderer, row, column);

        int r = TableModelWrapperUtils.getActualRowAt(owner.table.getModel(), row);
        // Both indices are unwrapped to the underlying model so that icons follow the data after
        // sorting. owner.table is this table, which createTableView assigns.
        int c = TableModelWrapperUtils.getActualColumnAt(getModel(), convertColumnIndexToModel(column));


        JLabel l;
        // Column 0 shows the source signal's icon and column 1 the destination signal's icon; the
        // cast assumes their renderers are JLabels.
        if (c == 0) {
            l = (JLabel) comp;
            l.setIcon(owner.view.getIconForObject(owner.datasheetModel.getFromSignal(r), true));
        } else if (c == 1) {
            l = (JLabel) comp;
            l.setIcon(owner.view.getIconForObject(owner.datasheetModel.getToSignal(r), true));
        }


        return comp;
    }

}
