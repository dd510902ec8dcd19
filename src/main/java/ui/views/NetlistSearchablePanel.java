/*
 * Hosts the view's scroll pane inside a searchable panel whose filter target is the netlist tree.
 */
package ui.views;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class NetlistSearchablePanel extends AbstractSearchablePanel {
    final NetlistTreeView netlistView;
    
    NetlistSearchablePanel(NetlistTreeView netlistView,HResource title) {
        super(title);
        this.netlistView = netlistView;
        // The view must create m_scrollPane before building this panel.
        add(netlistView.m_scrollPane);
    }
    
    @Override
    public Filterable getFilterable() { 
        return netlistView.netlistTree; 
    }
}
