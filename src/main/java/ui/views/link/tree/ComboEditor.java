/*
 * Cell editor that fills its combo box with the choices of an enum-range property when editing
 * starts on a scan or group row; other rows and property types keep the base editor's component
 * unchanged.
 */
package ui.views.link.tree;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;

import ui.data.Selectable;
import ui.data.common.EnumRange;
import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.HwSioScan;
import ui.views.propertyeditor.TableCellEditorBase;

class ComboEditor extends TableCellEditorBase
{
    final SioSweepTreePanel panel;

    ComboEditor(SioSweepTreePanel panel)
    {
        this.panel = panel;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int rowIndex, int columnIndex)
    {
        Component component = super.getTableCellEditorComponent(table, value, isSelected, rowIndex, columnIndex);
        // The view column is turned into a model column, then resolved through any wrapping models
        // to the underlying column, whose index gives the property key.
        int viewColumnIndex = table.convertColumnIndexToModel(columnIndex);
        String colUid = PropertyKeys.getPropertyKey(TableModelWrapperUtils.getActualColumnAt(table.getModel(), viewColumnIndex));
        Selectable selObj = this.panel.getSelectableAt(rowIndex);
        if( ((selObj instanceof HwSioScan)) || ((selObj instanceof Group)) ) {
            Class propertyType = panel.design.getValueType(selObj, colUid);
            // A fresh model is built on each call, so the list always shows the options of the
            // object being edited, and the cell's current value is preselected.
            if(propertyType.isAssignableFrom(EnumRange.class)) { 
                    Object sItems[] = panel.design.getOptions(selObj, colUid);
                    List selectionList = new ArrayList();
                    Collections.addAll(selectionList, sItems);
                    DefaultComboBoxModel model = new DefaultComboBoxModel(selectionList.toArray());
                    setModel(model);
                    model.setSelectedItem(value);
            } 
        }
        return component;
    }

}
