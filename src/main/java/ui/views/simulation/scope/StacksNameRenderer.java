/*
 * Draws stack table name cells with the usual name rendering, and for a StackTable also sets the
 * node's icon in model column 0 and bolds the row whose id equals the model's current call stack.
 */
package ui.views.simulation.scope;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

import ui.data.rsd.RSDScopeNode;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.renderer.NameColumnRenderer;
import ui.views.simulation2.SimulationUtils;

class StacksNameRenderer extends NameColumnRenderer
{
    final SimulationStacksPanel stacks;

    StacksNameRenderer(SimulationStacksPanel stacksPanel, SimulationStacksPanel owner) 
    {
        super(owner);
        stacks = stacksPanel;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        // Tables other than StackTable get only the base rendering.
        if (stacks.table instanceof StackTable) {
            
            // The view column is mapped to its model index, so the icon stays on the name column
            // even after columns are moved.
            final int columnIndex = HTableUtils.findTableColumn(stacks.table, column).getModelIndex();
            final RSDScopeNode stackEntry = ((StackTable)stacks.table).getNodeAt(row);
            
            if (stackEntry.getNode().hasIcon() && columnIndex == 0) {
                setIcon(SimulationUtils.getIconByName(stackEntry.getNode().getIcon()).getIcon());
            }
            
            final int selectedRow = stacks.table.getSelectedRow();
            
            // Comparing row ids with getCurrentCallStack marks the active frame whether or not it
            // is the selected row.
            if (((StackTable)stacks.table).getIdAt(row) == stacks.model.getCurrentCallStack()) {
                setFont(getFont().deriveFont(Font.BOLD));
            }
        } 
        return this;
    }    
}
