/*
 * Draws the locals name cell with the usual name rendering, then replaces its icon with one looked
 * up by the name of the row's SimulationLocal; the same renderer component is returned for every
 * cell.
 */
package ui.views.simulation.scope;

import java.awt.Component;

import javax.swing.JTable;

import ui.utils.swing.renderer.NameColumnRenderer;
import ui.views.simulation2.SimulationUtils;

class SimulationNameRenderer extends NameColumnRenderer
{
    final SimulationLocalsPanel table;
    
    SimulationNameRenderer(SimulationLocalsPanel simulationTable, SimulationLocalsPanel owner) 
    {
        super(owner);   
        table = simulationTable;
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable jtable, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
    {
        super.getTableCellRendererComponent(jtable, value, isSelected, hasFocus, row, column);
        // The row index goes to the tree table's getRowAt, and the name comes from the selectable
        // built by toSelectable.
        setIcon(SimulationUtils.getImageIcon(((SimulationTreeRow) table.getTreeTable().getRowAt(row)).toSelectable().getName()));
        
        return this;
    }
}
