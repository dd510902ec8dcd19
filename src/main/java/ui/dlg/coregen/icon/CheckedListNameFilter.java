/*
 * Hides IPPort list entries whose name the owner panel's mapped-ports table reports as mapped, but
 * only while the panel's hide-mapped checkbox is selected.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.list.AbstractListFilter;

import ui.data.coregen.IPPort;

/**
 * Filter which discards already mapped ports
 */
class CheckedListNameFilter extends AbstractListFilter {
    
    final InterfacePortMappingPanel owner ;
    
    CheckedListNameFilter(InterfacePortMappingPanel panel, String uniqueKey){
        super(uniqueKey);
        owner = panel;
    }

    @Override
    public boolean isValueFiltered(Object value) {
        
        // With the box cleared nothing is hidden, and non-port values are always kept.
        if(! owner.hideMappedBox.isSelected()  )
            return false;
        
        if(value instanceof IPPort){
            IPPort port = (IPPort) value;
            return owner.getMappedPortsTable().isPortMapped(port.getName());
        }
        return false;
    }    
}
