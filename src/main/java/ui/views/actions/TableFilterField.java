/*
 * A quick table filter field tied to an IpCoresView; refreshRowCount asks that view's filter panel
 * to recompute its match label.
 */
package ui.views.actions;

import com.jidesoft.grid.QuickTableFilterField;

public class TableFilterField extends QuickTableFilterField {

    private FilterSearchPanel searchPanel;
    
    final IpCoresView host;
    
    public TableFilterField(final IpCoresView host, FilterSearchPanel searchPanel) {
        super();
        this.host = host;
        this.searchPanel = searchPanel;
    }
    
    public void refreshRowCount() {
        host.filterPanel.updateRowCountLabel();
    }
}
