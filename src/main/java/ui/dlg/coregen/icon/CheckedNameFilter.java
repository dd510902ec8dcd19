/*
 * Table counterpart of the list filter: hides AbstractionDefinitionPort cells whose name the
 * owner's mapped-ports table reports as mapped, and only while the hide-mapped checkbox is
 * selected.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.grid.AbstractTableFilter;

import ui.data.coregen.AbstractionDefinitionPort;

/**
 * Filter for "already mapped" ports
 */
class CheckedNameFilter extends AbstractTableFilter {
    
    final InterfacePortMappingPanel owner ;
    
    CheckedNameFilter(InterfacePortMappingPanel panel, String uniqueKey){
        super(uniqueKey);
        owner = panel;
    }

    @Override
    public boolean isValueFiltered(Object value) {
        // The checkbox is read on every call, so toggling it changes the result at the next filter
        // refresh.
        if(!owner.hideMappedBox.isSelected())
            return false;
        
        if(value instanceof AbstractionDefinitionPort){
            AbstractionDefinitionPort port = (AbstractionDefinitionPort) value;
            return owner.getMappedPortsTable().isPortMapped(port.getName());
        }
        return false;
    }    
}
