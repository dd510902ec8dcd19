/*
 * Combo box editor and renderer for pin table cells. Each configure call refills the shared
 * combo's choices for that cell from the table's PinTableModel2, selects the cell value and then
 * lets the base class style it. While the owning page has validation errors, editable cells that
 * are still unassigned are painted red.
 */
package ui.dlg.bank;

import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.editors.ComboCellEditorRenderer;
import ui.utils.jide.table.editors.StyledLabelComboBox;

class PinCellEditor extends ComboCellEditorRenderer {
    final SystemSignalsPage pinsPage;

    public  PinCellEditor(SystemSignalsPage systemSignalsPage)
    {
        super(new StyledTableCellRenderer());
        this.pinsPage = systemSignalsPage;
    }

    public void configureTableCellEditorRendererComponent(JTable table, Component component,
                                                      boolean forRenderer, Object value, boolean isSelected,
                                                      boolean hasFocus, int row, int col) {

        JComboBox combo = (JComboBox)component;
        DefaultComboBoxModel comboModel = (DefaultComboBoxModel) combo.getModel();

        // One combo serves every cell, so the previous cell's choices must go before this cell's
        // list is added.
        comboModel.removeAllElements();

        if (table instanceof ExtendedTable)
        {
            if (((ExtendedTable) table).getModel() instanceof  PinTableModel2)
            {
                for (Object template : ((PinTableModel2)(((ExtendedTable) table).getModel())).getValueList(row, col))
                {
                    comboModel.addElement(template);
                }
            }
        }

        // Selecting after the fill lets the value match one of the listed choices.
        comboModel.setSelectedItem(value);

        super.configureTableCellEditorRendererComponent(table, component, forRenderer, value, isSelected, hasFocus, row, col);

        // Only rendered cells are marked, and only after a failed validation has set hasError;
        // editable cells still showing the placeholder get a red label.
        if(forRenderer && this.pinsPage.hasError){
            if( table.getModel().isCellEditable(row, col)){
                if(value.equals("Select Pin")){
                    StyledLabelComboBox styledComp = (StyledLabelComboBox) component;
                    styledComp.getLabel().setForeground(Color.red);
                }
            }

        }
    }
}
