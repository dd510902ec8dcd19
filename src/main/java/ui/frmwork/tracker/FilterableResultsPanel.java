/*
 * Search panel that shows the frame's sdxTable in a scroll pane and filters that same table, so
 * owner.sdxTable must exist before this panel is built.
 */
package ui.frmwork.tracker;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;

class FilterableResultsPanel extends AbstractSearchablePanel
{
    final TrackerFrame owner;

    FilterableResultsPanel(TrackerFrame a_owner, HResource a_resource)
    {
        super(a_resource);
        owner = a_owner;
        add(new HScrollPane(owner.sdxTable));
    }

    @Override
    public Filterable getFilterable()
    {
        return owner.sdxTable;
    }
}
