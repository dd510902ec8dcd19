/*
 * Filter host for the settings dialog. Its header is a SettingsSearchPanel placed inside a
 * border-layout wrapper, and its filter is a ComponentFilter built on the filter field of the
 * static page list.
 */
package ui.dlg.settings;

import com.jidesoft.filter.Filter;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.dlg.common.Filterable;
import ui.frmwork.resource.HResource;
import ui.utils.filterpanel.ComponentFilter;
import ui.utils.filterpanel.FilterHost;

class SettingsFilterHost extends FilterHost {
    private SettingsSearchPanel searchPanel;
    private ComponentFilter filter;
    final SettingsDialog dialog;

    SettingsFilterHost(SettingsDialog dialog, Filterable filterable, boolean opaque, HResource searchable) {
        super(filterable, opaque, searchable);
        this.dialog = dialog;
    }

    @Override
    protected void addHeader(HResource searchable) {
        JPanel parent = new JPanel(new BorderLayout());
        searchPanel = new SettingsSearchPanel(this, searchable);
        searchPanel.layoutPanels();
        parent.add(searchPanel);
        add(parent);
    }

    @Override
    protected Filter createFilter() {
        // Kept in a field so that applyFilter can reinstall the same instance. Until createFilter
        // runs, the field is null and applyFilter passes null.
        filter = new ComponentFilter(SettingsDialog.pageList.getFilterField());
        return filter;
    }

    public void applyFilter() {
        super.setFilter(filter);
    }
}
