/*
 * Hides physical ports whose names do not contain the physical list's search text, ignoring case.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.grid.AbstractTableFilter;

import ui.data.coregen.IPPort;
import ui.utils.Strings;

class PhysicalPortFilter extends AbstractTableFilter {
    final InterfacePortMappingPanel owner;

    PhysicalPortFilter(InterfacePortMappingPanel owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public boolean isValueFiltered(Object value) {
        // Nothing is hidden for a null or invalid value or a blank search text; for example the
        // text clk keeps sys_CLK.
        if ((value == null) || (!Strings.isValid(value)) || (!Strings.isValid(owner.physicalPortList.getFilterField().getText()))) {
            return false;
        } else {
            if (value instanceof IPPort) {
                return !((IPPort) value).getName().toLowerCase().contains(owner.physicalPortList.getFilterField().getText().toLowerCase());
            }
        }
        // Any other value type is hidden while a search text is set.
        return true;
    }
}
