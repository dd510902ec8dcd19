/*
 * Tree table for port entries that takes renderers, the name-to-port lookup and the row data from
 * the owning IconEditorModel. Renderers are chosen per column, only the second column can be
 * edited, and editors are built from the row's own PortTreeRow component.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.grid.Row;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.data.coregen.AbstractionDefinitionPort;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

public class IconTreeTable extends HTreeTable {
    final IconEditorModel owner;

    public IconTreeTable(IconEditorModel owner, TableModel model, HResource resourceForNames) {
        super(model, resourceForNames);
        this.owner = owner;
    }

    /**
     * Column 0 uses a port renderer that is given the owner twice, column 1 a styled renderer, and
     * every later column an icon renderer.
     */
    @Override
    public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
        if (columnIndex == 0) {
            return new PortTableCellRenderer(owner, owner);
        } else if (columnIndex == 1) {
            return new StyledCellRenderer(owner);
        } else {
            return new IconCellRenderer(owner);
        }
    }

    /**
     * Reads the port name from column 0 of the row and looks it up in owner.portsByName, so only
     * column 1 of a row with a known port is editable and every other cell returns false.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        String portName = (String) owner.m_treeTable.getValueAt(rowIndex, 0);
        // look for the port based on the name of the port
        AbstractionDefinitionPort adPort = owner.portsByName.get(portName);
        if (adPort == null && columnIndex == 1) {
            return false;
        }
        return columnIndex == 1 ? true : false;
    }

    @Override
    public TableCellEditor getCellEditor(int rowIndex, int columnIndex) {
        super.getCellEditor(rowIndex, columnIndex);
        Row row = getRowAt(rowIndex);
        // Each row is expected to be a PortTreeRow; with assertions off, any other row type fails
        // at the cast with ClassCastException.
        assert row instanceof PortTreeRow;
        JComponent component = ((PortTreeRow) row).createCellComponent(
                columnIndex);

        // Column 0 wraps the row's text field in a DefaultCellEditor, column 1 uses
        // TextFieldCellEditor2 bound to the row's port name, and other columns fall back to the
        // no-argument getCellEditor.
        switch (columnIndex) {
            case 0:
                return new DefaultCellEditor((JTextField) component);
            case 1:
                // get the PortName at this cell
                String portName = (String) owner.m_treeTable.getValueAt(
                        rowIndex, 0);
                return new TextFieldCellEditor2(owner, (JTextField) component,
                        portName);
            default:
                break;
        }
        return getCellEditor();
    }
}
