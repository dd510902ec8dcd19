/*
 * Wraps the owner's coverageModel in a scroll pane at construction. Searches filter the owner's
 * coverageTreeTable, which getFilterable reads anew on each call.
 */
package ui.frmwork.tracker;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;

/**
 * Panel showing the owner's coverage tree-table panel; searching filters its tree table.
 */
class CoverageSearchPanel extends AbstractSearchablePanel
{
    final TrackerFrame owner;

    CoverageSearchPanel(TrackerFrame a_owner, HResource a_resource)
    {
        super(a_resource);
        owner = a_owner;
        add(new HScrollPane(owner.coverageModel));
    }

    @Override
    public Filterable getFilterable()
    {
        return owner.coverageTreeTable;
    }
}
