package ui.views.simulation.scope;

import ui.data.Selectable;
import ui.data.simulation.LocalSelectable;
import ui.data.simulation.model.objects.LocalNode;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.simulation2.SimulationUtils;

/**
 * One row of the locals tree table, backed by a LocalNode; columns are 0 name, 1 value, 2 type.
 */
class SimulationTreeRow extends HTreeTableRow
{
    private LocalNode entry;
    final SimulationLocalsPanel table;

    public SimulationTreeRow(SimulationLocalsPanel simulationTable, LocalNode localNode) 
    {
        super();
        table = simulationTable;
        entry = localNode;
    }

    @Override
    public void cleanup() 
    {
        entry = null;
    }

    @Override
    public Object getRowValueAt(int column) 
    {        
        switch (column) {
        case 0: return entry.getInfo().getName();
        case 1: return entry.getValue();
        case 2: return entry.getType();
        }
        
        // Only reached for a column outside 0..2, so with assertions enabled this always fails.
        assert column >= 0 && column < 3;
        return null;
    }
    
    public LocalSelectable toSelectable() 
    {
        // A row that has been cleaned up yields no selectable.
        if (entry == null) return null;
        
        final long id = entry.getInfo().getID();
        return new LocalSelectable(entry, table.simulation.getValueText(id), table.simulation.getTypeText(id), table.simulation.getRadixText(id), SimulationUtils.getIconByName(entry.getInfo().getIcon()));
    }

    @Override
    public String getName(boolean flag) 
    {
        return entry.getInfo().getName();
    }
    
    @Override
    public Selectable getSelectable() 
    {
        return toSelectable();
    }    
}
