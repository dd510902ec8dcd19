/*
 * Searchable panel that shows the host's filterable inside a scroll pane with the search panel
 * switched on, and uses the filter field from its superclass as that search panel.
 */
package ui.utils.filterpanel;

import javax.swing.JComponent;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;

class FilterablePanel extends AbstractSearchablePanel
{
    final FilterHost host;

    FilterablePanel(FilterHost host, HResource resource)
    {
        super(resource);
        this.host = host;
        // The host's filterable must also be a JComponent; the cast fails otherwise.
        add(new HScrollPane((JComponent) host.filterable,false));
        setSearchPanelShowing(true);
    }

    @Override
    public Filterable getFilterable()
    {
        return host.filterable;
    }

    @Override
    protected JComponent createSearchPanel()
    {
        // The filter field itself is the whole search panel, with no extra wrapping.
        return getFilterField();
    }
}
