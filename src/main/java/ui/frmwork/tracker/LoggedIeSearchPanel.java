/*
 * Puts the owner's loggedIeTable in a scroll pane and returns that same table as the Filterable,
 * so searches filter exactly the rows this panel shows.
 */
package ui.frmwork.tracker;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;

/**
 * Panel showing the owner's logged-IE table; searching filters that table.
 */
class LoggedIeSearchPanel extends AbstractSearchablePanel
{
    final TrackerFrame owner;

    LoggedIeSearchPanel(TrackerFrame a_owner, HResource a_resource)
    {
        super(a_resource);
        owner = a_owner;
        add(new HScrollPane(owner.loggedIeTable));
    }

    @Override
    public Filterable getFilterable()
    {
        return owner.loggedIeTable;
    }
}
