/*
 * Renders the name column of the timing item tree table left-aligned. Critical constrained group
 * rows are painted red, and every other cell uses the table's normal or selection foreground.
 */
package ui.views.timing.items;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.utils.swing.renderer.NameColumnRenderer;

class ItemNameRenderer extends NameColumnRenderer {

    final TimingItemTreePanel controller;
    ItemNameRenderer(  TimingItemTreePanel controller, TimingItemTreePanel tab){
         super( tab);
         this.controller = controller;
    }
     @Override
    public Component getTableCellRendererComponent(JTable table, Object o,       
                                                   boolean param, boolean param2, int rowIndex, int vColIndex) {
        super.getTableCellRendererComponent(table, o, param, param2, rowIndex, vColIndex);
        setHorizontalAlignment(SwingConstants.LEFT);
         // Column ids can only be resolved through a TimingItemTreeTableModel; with any other
         // model the cell keeps the superclass rendering, just left-aligned.
         if (!(controller.m_treeTableModel instanceof TimingItemTreeTableModel)) {
            return this;
        }
        Color color = null;
        final TimingItemTreeTableModel tiModel = (TimingItemTreeTableModel) controller.m_treeTableModel;
        // Converts the view column to a model index, then to the column id that the switch tests.
        final int columnId = tiModel.getColumnId(table.convertColumnIndexToModel(vColIndex));
        switch (columnId) {
    
            case 1: // name column
                if (controller.m_treeTable.getRowAt(rowIndex) instanceof ConstrainedGroupRow){
                    ConstrainedGroupRow cRow = (ConstrainedGroupRow)o;
                    if ((cRow).isCritical()){
                        color = Color.red;
                    };
                }
                break;
        }
        if (color == null){
            // param is the selected flag, so selected rows use the selection foreground.
            color =  param ? table.getSelectionForeground() : table.getForeground();
        }
        setForeground(color);
        return this;
    }
}
