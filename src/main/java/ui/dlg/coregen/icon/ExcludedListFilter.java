/*
 * Hides IPPort list entries for which the owner panel's isDirectionCompatible returns false, and
 * only while filterIncompatibleBox is selected.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.list.AbstractListFilter;

import ui.data.coregen.IPPort;

/**
 * Filter that excludes all incompatible direction ports
 */
class ExcludedListFilter extends AbstractListFilter {
    
    final InterfacePortMappingPanel owner ;
    
    ExcludedListFilter(InterfacePortMappingPanel panel, String uniqueKey){
        super(uniqueKey);
        owner = panel;
    }

    @Override
    public boolean isValueFiltered(Object value) {
        
        // Values that are not IPPort, and every value while the box is clear, stay visible.
        if(! owner.filterIncompatibleBox.isSelected() )
            return false;

        
        if(value instanceof IPPort){
            IPPort port = (IPPort) value;
            //exclude if mismatching
            return !owner.isDirectionCompatible(port);
        }
        return false;
    }    
}
