package ui.views.packager2;

import java.util.Collection;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.views.ViewContext2;

/**
 * Register parameter actions bound to a register parameter table; that table is the panel to
 * refresh.
 */
class RegisterParameterSelectionPanel extends AbstractMemoryMapFacetTable {
    final RegisterParameterFacetTable registerTable;
    
    RegisterParameterSelectionPanel(RegisterParameterFacetTable registerTable, ViewContext2 viewContext, Collection selected) {
        super(viewContext, selected);
        this.registerTable = registerTable;
    }

    // Get the action set for the add/remove register map buttons.
    @Override
    protected MemoryMapFacetTable createActionSet() {
        // The action set comes from the owner panel of the register table, through the
        // package-visible field.
        return registerTable.ownerPanel.getRegisterPanel().getBlockPanel();
    }

    // The actions need to update this selection panel. Thus the action set will need to know
    // what panel to tell to do the update. This also sets what panel to send the add/remove
    // actions to.
    @Override
    AbstractSelectableTablePanel getSelectionPanel() {
        return registerTable;
    }
}
