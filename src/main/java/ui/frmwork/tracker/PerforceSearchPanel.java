/*
 * Puts the owner's changelist table in a scroll pane and returns that same table as the
 * Filterable, so a search filters exactly the rows on show.
 */
package ui.frmwork.tracker;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;

/**
 * Panel showing the owner's changelist table; searching filters that table.
 */
class PerforceSearchPanel extends AbstractSearchablePanel
{
    final TrackerFrame owner;

    PerforceSearchPanel(TrackerFrame a_owner, HResource a_resource)
    {
        super(a_resource);
        owner = a_owner;
        add(new HScrollPane(owner.perforceTable));
    }

    @Override
    public Filterable getFilterable()
    {
        return owner.perforceTable;
    }
}
