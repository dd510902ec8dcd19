package ui.data.coregen.psconfig;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;

/**
 * Table cell editor that edits a cell with a given component.
 */
public class ComponentCellEditor extends AbstractCellEditor implements TableCellEditor {

    Component component;

    public ComponentCellEditor(Component component) {
        this.component = component;
    }

    /**
     * Buttons are made transparent so the cell background shows through.
     */
    public ComponentCellEditor(AbstractButton button) {
        button.setOpaque(false);
        this.component = button;
    }

    /**
     * Returns the component given to this editor, whatever the cell.
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
       return component;
    }

    /**
     * Gets the value of this editor.
     *
     * @return the value of this editor.
     * @see javax.swing.CellEditor#getCellEditorValue()
     */
    @Override
    public Object getCellEditorValue() {
        if (component instanceof ResourceCheckBox) {
            return ((ResourceCheckBox) component).isSelected();
        }
        if (component instanceof ParamTextField2) {
            return ((ParamTextField2) component).getText();
        }
        if (component instanceof HComboBox) {
            return ((HComboBox) component).getSelectedItem();
        }
        return "";
    }
}
