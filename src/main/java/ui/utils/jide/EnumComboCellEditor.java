/*
 * Table cell editor that offers every object of an EnumConverter in a combo box. Items are shown
 * through EnumListCellRenderer as the converter's strings. Each time editing starts, a fresh combo
 * model is built from converter.getObjects() with the cell's value preselected.
 */
package ui.utils.jide;

import com.jidesoft.converter.EnumConverter;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.views.propertyeditor.TableCellEditorBase;

class EnumComboCellEditor extends TableCellEditorBase
{
    private EnumConverter converter;

	public EnumComboCellEditor(EnumConverter converter)
    {
        super();
        // The cast requires TableCellEditorBase's editorComponent to be a JComboBox; any other
        // type throws ClassCastException.
        this.converter = converter;
        ((JComboBox)this.editorComponent).setRenderer(new EnumListCellRenderer(this.converter));
    }

    public Component getTableCellEditorComponent(JTable table,
												 Object value,
												 boolean isSelected,
												 int row,
												 int column)
    {
        Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        List<Object> modelList = new ArrayList<Object>();
        Collections.addAll(modelList, this.converter.getObjects());
        DefaultComboBoxModel model = new DefaultComboBoxModel(modelList.toArray());
        model.setSelectedItem(value);
        this.setModel(model);
        return component;
    }
}
