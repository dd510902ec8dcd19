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
    }
    
    @Override
    protected HierarchicalTableComponentFactory createChildComponentFactory()
    {
        // Called during the super constructor, before owner is assigned, would see a null owner.
        return owner.createHierarchicalFactory();
    }

}
