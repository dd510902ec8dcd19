/*
 * Tree table for the netlist view. It shows a tooltip with an instance's label and module name for
 * hierarchical instance cells, and sorts rows with RowComparator. Column 0 uses a name renderer
 * and every other column a value renderer, both built with the owner view.
 */
package ui.views.utilization2;

import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.table.TableCellRenderer;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

class NetlistTreeTable extends HTreeTable {
    final NetlistView owner;
    NetlistTreeTable(NetlistView owner,HResource mainResource) {
        super(mainResource);
        this.owner = owner;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        // The column and row under the mouse pick the cell whose value decides the tooltip.
        int columnIndex = columnAtPoint(event.getPoint());
        int rowIndex = rowAtPoint(event.getPoint());
        Object value = getValueAt(rowIndex, columnIndex);
        // Only AddressTreeController cells that hold a HierInstance get the custom text. For
        // example, a label u1 with module m gives "u1 (m)". All other cells fall back to the
        // default tooltip.
        if (value != null && value instanceof AddressTreeController) {
            AddressTreeController cell = (AddressTreeController) value;
            Selectable selectable = cell.getSelectable();
            if (selectable instanceof HierInstance) {
                HierInstance hierInst = (HierInstance) selectable;
                // The label is resolved against the netlist of the owner's main window context.
                String label = hierInst.getLabel(owner.mainWindowContext.getNetlist());
                String modName = hierInst.getMasterView().getName();
                return label + " (" + modName + ")";
            }
        }
        return super.getToolTipText(event);
    }
    protected Comparator createRowComparator() {
        return new RowComparator(this);
    }
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        return (column == 0) ? new NameCellRenderer(owner, owner) : new ValueCellRenderer(owner, owner);
    }
}
