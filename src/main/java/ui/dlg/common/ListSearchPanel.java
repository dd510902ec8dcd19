package ui.dlg.common;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

/**
 * A search panel.
 * 
 */
class ListSearchPanel extends AbstractSearchablePanel {
    /**
     * Create a new search panel.
     * 
     * @param d Owning dialog
     * @param m Resource
     */
    ListSearchPanel(ListChooserDialog d, HResource m) {
        super(m);
        // The list in the owning dialog must implement Filterable, or the cast in getFilterable
        // fails.
        owner = d;
    }

    final ListChooserDialog owner;

    /**
     * {@inheritDoc}
     */
    @Override
    public Filterable getFilterable() {
        // Casting at each call reflects whatever list the dialog holds at that moment.
        return (Filterable) owner.list;
    }
}
