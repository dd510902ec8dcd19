/*
 * Combo-box cell editor whose choice list is rebuilt from the owning PropertyTable2 each time
 * editing of a cell begins.
 */
package ui.views.propertyeditor;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;

class ChoiceCellEditor extends TableCellEditorBase
{
    ChoiceCellEditor(PropertyTable2 table)
    {
        this.table = table;
    }

    @Override
    public Component getTableCellEditorComponent(JTable t,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column)
    {
        // The base editor prepares the component first; only then is its model replaced with this
        // cell's values, with the current cell value preselected.
        Component c = super.getTableCellEditorComponent(t, value, isSelected, row, column);
        List choices = new ArrayList();
        Collections.addAll(choices, table.getCellValues(row, column));
        DefaultComboBoxModel model = new DefaultComboBoxModel(choices.toArray());
        model.setSelectedItem(value);
        setModel(model);
        return c;
    }

    final PropertyTable2 table;
}
