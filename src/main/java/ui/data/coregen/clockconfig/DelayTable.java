/*
 * Tree table for DelayTablePanel that supplies editors only for the select column, by wrapping the
 * cell component of the row. setEditing stores the editing state on the owning panel.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.Row;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

import ui.data.coregen.editor.ParamTextField;
import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;

class DelayTable
    extends ParamTreeTable {
    DelayTable(DelayTablePanel _ownerPanel, HResource resource) {
        super(_ownerPanel, resource);
        ownerPanel = _ownerPanel;
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        // The result of the superclass call is not used; the editor is chosen below.
        super.getCellEditor(row, column);
        // Column indexes follow ConfigColumn order, so column 1 maps to PARAM.
        ConfigColumn cfg_column = (ConfigColumn)ConfigColumn.getColumns().get(column);
        Row tmp_row = getRowAt(row);
        // The assert is checked only when assertions are on; otherwise a row of another type fails
        // at the cast.
        assert tmp_row instanceof ConfigTreeRow;
        ConfigTreeRow cfg_row = (ConfigTreeRow)tmp_row;
        JComponent comp = cfg_row.getCellComponent(column);

        switch (cfg_column) {
        case PARAM:
            // use a normal editor for the combobox or checkbox
            if (comp instanceof HComboBox) {
                return wrapComponent(comp);
            } else if (comp instanceof ResourceCheckBox) {
                // Checkboxes are wrapped as buttons, combos and text fields as plain components.
                return wrapButton((ResourceCheckBox)comp);
            } else if (comp instanceof ParamTextField) {
                return wrapComponent(comp);
            }
            break;
        default:
            break;
        }

        // NAME and DESC cells, and select cells with other component types, get null.
        return null;
    }

    public void setEditing(boolean _edit) {
        ownerPanel.editing = _edit;
    }

    // member data
    final DelayTablePanel ownerPanel;
}
