package ui.dlg.definition.create;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

@SuppressWarnings("serial")
class IpSearchPanel extends AbstractSearchablePanel
{
    final IpConfigDialog owner;

    IpSearchPanel(IpConfigDialog owner, HResource tooltip)
    {
        super(tooltip);
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see ui.dlg.common.selectablepanel.AbstractSearchablePanel#getFilterable()
     */
    @Override
    public Filterable getFilterable()
    {
        // Searching filters the dialog's IP tree. That means owner.chooser must already exist
        // before any search runs.
        return owner.chooser.getFilterable();
    }
}
