/*
 * Wraps the locals view's tree table in a searchable panel, using the table as content and as the
 * source of the filterable used for searching.
 */
package ui.views.simulation.scope;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class LocalsSearchablePanel extends AbstractSearchablePanel
{
    final SimulationLocalsPanel2 view;

    LocalsSearchablePanel(SimulationLocalsPanel2 localsPanel, HResource resource) 
    {
        super(resource);  
        view = localsPanel;
        // view.treeTable must already exist, which setModel ensures by creating it first.
        add(view.treeTable);
    }

    @Override
    public Filterable getFilterable() 
    {
        return view.treeTable.getFilterable();
    }    
}
