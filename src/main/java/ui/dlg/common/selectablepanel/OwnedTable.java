/*
 * Hierarchical table that gets its child component factory from the SelectableTablePanel that owns
 * it.
 */
package ui.dlg.common.selectablepanel;

import com.jidesoft.grid.HierarchicalTableComponentFactory;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.FilterableHierarchicalTable;

class OwnedTable extends FilterableHierarchicalTable
{
    final SelectableTablePanel owner;
    
    OwnedTable( SelectableTablePanel owner, HResource resource  )
    {
        super( resource );
        this.owner = owner;
        // The factory is set again here, because only now does owner hold a panel to ask for it.
        setComponentFactory(createChildComponentFactory());
    }
    
    @Override
    protected HierarchicalTableComponentFactory createChildComponentFactory()
    {
        if (owner == null) return null; // unbound while the base constructor runs
        return owner.createHierarchicalFactory();
    }

}
