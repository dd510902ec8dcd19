/*
 * The shared filter field for an IpCoresView's search panel. When its configuration changes, it
 * first applies the change to itself. It then copies its matching options, icon, mismatch colour
 * and searching text to the filter field of each tab whose component is a core browser or an
 * interfaces view, so those tabs filter the same way.
 */
package ui.views.actions;

import com.jidesoft.grid.QuickFilterField;

import java.awt.Component;

import ui.views.packager.InterfacesView;

class SyncedFilterField extends TableFilterField {
    
    final FilterSearchPanel filterSearchPanel;
    final IpCoresView ipCoresView;
    
    SyncedFilterField(final FilterSearchPanel fsp, final FilterSearchPanel searchPanel, final IpCoresView ipCoresView) {
        // The base's host comes from fsp.host, while ipCoresView keeps the separately passed view.
        super(fsp.host, searchPanel);
        
        this.filterSearchPanel = fsp;
        this.ipCoresView = ipCoresView;
    }
    
    @Override
    protected void setConfigurationChanged(boolean changed) {
        super.setConfigurationChanged(changed);
             
        // copy this field's settings to the filter field of each tab
        for (int i = 0; i < filterSearchPanel.host.tabPane.getTabCount(); i++) {
            final Component c = filterSearchPanel.host.tabPane.getTabComponent(i);
            
            // Tabs of any other kind get no field and are left untouched.
            QuickFilterField field = null;
            
            if (c instanceof CoreBrowserView) {
                field = filterSearchPanel.host.coresPanel.getTree().getFilterField();
            }
            
            if (c instanceof InterfacesView) {
                field = filterSearchPanel.host.interfacesPanel.getInterfacesTable().getFilterField();
            }
            
            if (field != null) {
                field.setCaseSensitive(isCaseSensitive());
                field.setFromStart(isFromStart());
                field.setFromEnd(isFromEnd());
                field.setFilterIcon(this.getFilterIcon());
                field.setRegexEnabled(isRegexEnabled());
                field.setWildcardEnabled(isWildcardEnabled());
                field.setWildcardSupport(getWildcardSupport());
                field.setMismatchColor(getMismatchColor());
                field.setSearchingText(getSearchingText());
            }
        }
    }
}
