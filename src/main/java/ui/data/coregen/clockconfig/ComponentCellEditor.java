package ui.data.coregen.clockconfig;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import ui.data.coregen.editor.ParamTextField;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;

/**
 * Implement getCellEditor for a fixed component field.
 */
public class ComponentCellEditor
    extends AbstractCellEditor
    implements TableCellEditor
{
    Component component;

    /**
     * Wrap the given component as the editor.
     * See {@link #getCellEditorValue}.
     */
    public ComponentCellEditor(Component c) {
        this.component = c;
    }

    /**
     * Convenience constructor for checkbox.
     */
    public ComponentCellEditor(AbstractButton component) {
        // Clearing the text and opacity leaves only the box, drawn on the cell background.
        component.setOpaque(false);
        component.setText("");
        this.component = component;
    }


    /**
     * Implement to return the internal component.
     */
    public Component getTableCellEditorComponent(
        JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
        // The same component serves every cell, so all edits share its state.
        return component;
    }


    /**
     * Convenience implementation for standard editor types.
     */
    public Object getCellEditorValue() {
        // Checkboxes give a Boolean, text fields and combo boxes their text or item. Any other
        // component type gives "".
        if (component instanceof ResourceCheckBox)
            return ((ResourceCheckBox)component).isSelected();
        else if (component instanceof ParamTextField)
            return ((ParamTextField)component).getText();
        else if (component instanceof HComboBox)
            return ((HComboBox)component).getSelectedItem();
        return "";
    }
}
