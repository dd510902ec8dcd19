/*
 * Combo-box editor and renderer for partition cells: for each cell it refills the combo with the
 * modules of the group whose column range holds that cell, plus GREYBOX, then lets the superclass
 * finish the setup.
 */
package ui.dlg.configruns;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.utils.jide.table.editors.ComboCellEditorRenderer;

/** This class is used to render and edit the Partition cell contents
 */
public class PartitionCellRenderer extends ComboCellEditorRenderer {
    /**
     * List of ModuleGroup in column order; each group covers as many columns as it has entries in
     * getOthers.
     */
    ArrayList modules = new ArrayList();
    private boolean editable;
    private int rowOffset;
    
    public PartitionCellRenderer(boolean isEditable, ArrayList modules,
            int offset) {
        super(new ModuleCellRenderer());
        this.editable = isEditable;
        this.modules = modules;
        this.rowOffset = offset;

    }
    
    @Override
    public void configureTableCellEditorRendererComponent(JTable table, Component editorComponent, boolean isSelected, Object value, boolean hasFocus, boolean isActive, int row, int column) {
        DefaultComboBoxModel model = (DefaultComboBoxModel) ((JComboBox) editorComponent).getModel();
        model.removeAllElements();     
        
        // find the instances in this subtree
        ArrayList elements = new ArrayList();
        // Groups own consecutive column ranges starting at rowOffset; e.g. offset 1 with groups of
        // 2 and 3 others gives columns 1-2 and 3-5, so column 4 picks the second group.
        int currentRow = rowOffset-1;
        for (Iterator iter = modules.iterator(); iter.hasNext();) {
            ModuleGroup moduleGroup = (ModuleGroup) iter.next();
            int rows = moduleGroup.getOthers().size();
            if (currentRow < column && column <= currentRow+rows) {
                // No match leaves elements empty, so only GREYBOX is offered.
                elements = moduleGroup.getModules();     
                break;
            }
            currentRow += rows;      
        }
        
        // not the active choice
        for (Iterator iter = elements.iterator(); iter.hasNext();) {
            ModuleNode module = (ModuleNode) iter.next();
            if (!module.isKeepActive())
                model.addElement(module);
        }
        
        // GREYBOX is appended once, unless the group's module list already contains it.
        if (!elements.contains(ConfigurationModel.GREYBOX)) {
            model.addElement(ConfigurationModel.GREYBOX);
        }
        
        ((JComboBox) editorComponent).setEditable(editable);
        ((JComboBox) editorComponent).setEnabled(editable);
        
        super.configureTableCellEditorRendererComponent(table, editorComponent,
                isSelected, value, hasFocus, isActive, row, column);
    }      
    
}
