package ui.views.simulation.scope;

import ui.data.Selectable;
import ui.data.simulation.SimulationLocal;
import ui.data.rsd.RSDObjectNode;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.simulation2.SimulationUtils;

/**
 * One row of the locals tree table, backed by a RSDObjectNode; columns are 0 name, 1 value, 2 type.
 */
class SimulationTreeRow extends HTreeTableRow
{
    private RSDObjectNode entry;
    final SimulationLocalsPanel table;

    public SimulationTreeRow(SimulationLocalsPanel simulationTable, RSDObjectNode localNode) 
    {
        super();
        table = simulationTable;
        entry = localNode;
    }

    @Override
    public void cleanup() 
    {
        // After this, toSelectable returns null.
        entry = null;
    }

    @Override
    public Object getRowValueAt(int column) 
    {        
        switch (column) {
        case 0: return entry.getNode().getName();
        case 1: return entry.getValue();
        case 2: return entry.getDataType();
        }
        
        // Reached only for columns outside 0 to 2, where it fails if assertions are enabled;
        // otherwise the value is null.
        assert column >= 0 && column < 3;
        return null;
    }
    
    public SimulationLocal toSelectable() 
    {
        if (entry == null) return null;
        
        // The node ID is the key for all three lookups on the simulation.
        final long id = entry.getNode().getID();
        return new SimulationLocal(entry, table.simulation.getLocalLineNumber(id), table.simulation.getLocalFullName(id), table.simulation.getLocalFileName(id), SimulationUtils.getIconByName(entry.getNode().getIcon()));
    }

    @Override
    public String getName(boolean flag) 
    {
        return entry.getNode().getName();
    }
    
    @Override
    public Selectable getSelectable() 
    {
        return toSelectable();
    }    
}
