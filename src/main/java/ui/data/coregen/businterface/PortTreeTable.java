package ui.data.coregen.businterface;

import com.jidesoft.grid.Row;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Tree table for the optional-ports panel; editors come from the ENABLE column and from checkbox
 * cell components.
 */
class PortTreeTable extends BasePortTreeTable {
    final PortTreePanel treePanel;

    PortTreeTable(PortTreePanel panel, HResource resource) {
        super(panel, resource);
        treePanel = panel;
    }

    @Override
    public TableCellEditor createTableColumnCellEditor(int colIndex) {
        // Out-of-range indexes fall through to null instead of throwing from the column list
        // lookup.
        boolean isValidColumn = colIndex >= 0 && colIndex < PortColumn.getColumns().size();
        if (isValidColumn && PortColumn.getColumns().get(colIndex) == PortColumn.ENABLE) {
            return new OptionalPortCheckBoxEditor(treePanel.owner, new ResourceCheckBox(null));
        }

        return null;
    }

    /** 
     * Overridden to provide a more interesting editor for cells in this table. 
     * If the component for a cell is a JCheckBox, we create a checkbox editor for it and use that. 
     **/
    @Override
    public TableCellEditor getCellEditor(int row, int col) {
        // The superclass result is discarded; the editor returned always comes from the row's own
        // cell component.
        super.getCellEditor(row, col); //let HTreeTable handle it

        //handle all other lookups as an HTreeTableRow
        Row rowObject = getRowAt(row);
        assert (rowObject instanceof PortTreeRowNode);
        PortTreeRowNode item = (PortTreeRowNode) rowObject;
        JComponent comp = item.getCellComponent(col);
        // Returns null when the cell has no checkbox or a disabled one outside the ENABLE column.
        return createCheckBoxEditor(comp, PortColumn.getColumns().get(col));
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        Row rowNodeObject = getRowAt(row);
        assert (rowNodeObject instanceof PortTreeRowNode);

        PortTreeRowNode item = (PortTreeRowNode) rowNodeObject;
        JComponent comp = item.getCellComponent(column);

        //disabled check boxes are not editable
        if ((comp instanceof JCheckBox) && (!comp.isEnabled()))
            return false;

        return super.isCellEditable(row, column);
    }

}
