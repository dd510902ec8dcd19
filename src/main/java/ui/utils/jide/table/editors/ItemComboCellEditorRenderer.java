/*
 * Combo cell editor and renderer whose drop-down list is rebuilt from a fixed item array each time
 * a cell is configured, with the cell value selected. Each combo box returned as an editor gets a
 * listener that calls selectionChanged when an item is selected.
 */
package ui.utils.jide.table.editors;

import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Combo box editor and renderer offering a fixed set of items;
 *   selection changes are reported through selectionChanged()
 */
public class ItemComboCellEditorRenderer extends ComboCellEditorRenderer {
    
    private Object[] items = new Object[0];
    
    public ItemComboCellEditorRenderer(Object[] values) {
        super(new StyledTableCellRenderer());
        // Stores the caller's array itself, not a copy. A null array fails in configure's loop.
        this.items = values;
    }
    
    // -------------------------------------------------------------
    
    public void selectionChanged() {
        // override in subclasses
    }
    
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        Component editorComponent = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // Each call adds a new listener to the returned combo box. A component that is not a combo
        // box gets none.
        if (editorComponent instanceof JComboBox)
            ((JComboBox) editorComponent).addItemListener(new ComboSelectionListener(this));
        return editorComponent;
    }
    
    @Override
    public void configureTableCellEditorRendererComponent(JTable table, Component editorComponent, boolean forEditExist, Object value, boolean isSelected, boolean focused, int row, int column) {
        DefaultComboBoxModel model = (DefaultComboBoxModel) ((JComboBox) editorComponent).getModel();
        
        // The model is cleared first so items from an earlier cell do not remain. The cast above
        // requires the combo to use a DefaultComboBoxModel.
        model.removeAllElements();
        for (Object o : items)
            model.addElement(o);
        
        model.setSelectedItem(value);
        
        super.configureTableCellEditorRendererComponent(table, editorComponent, forEditExist, value, isSelected, focused, row, column);
    }
    
}
