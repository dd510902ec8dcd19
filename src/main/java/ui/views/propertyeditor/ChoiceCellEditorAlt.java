package ui.views.propertyeditor;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;

class ChoiceCellEditorAlt extends TableCellEditorBase
{
    @Override
    public Component getTableCellEditorComponent(JTable t,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column)
    {
        // Reads the choices from the table that is passed in, so this editor only works on an
        // PropertyTable2; any other JTable makes the cast fail.
        Component c = super.getTableCellEditorComponent(t, value, isSelected, row, column);
        List choices = new ArrayList();
        Collections.addAll(choices, ((PropertyTable2) t).getCellValues(row, column));
        DefaultComboBoxModel model = new DefaultComboBoxModel(choices.toArray());
        model.setSelectedItem(value);
        setModel(model);
        return c;
    }
}
