package ui.views.packager2;

import java.util.Collection;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.views.ViewContext2;

/**
 * Register map actions for the owner register panel; refresh and add/remove requests go back to
 * the owner.
 */
class ParentSelectionPanel extends AbstractMemoryMapFacetTable {
    final RegisterFacetTable ownerPanel;
    
    ParentSelectionPanel(RegisterFacetTable ownerPanel, ViewContext2 viewContext, Collection selected) {
        super(viewContext, selected);
        this.ownerPanel = ownerPanel;
    }

    // Get the action set for the add/remove register map buttons.
    @Override
    protected MemoryMapFacetTable createActionSet() {
        // The action set is the subspace detail model of the owner's register panel, not one built
        // here.
        return ownerPanel.getRegisterPanel().getBlockPanel();
    }

    // The actions need to update this selection panel. Thus the action set will need to know
    // what panel to tell to do the update. This also sets what panel to send the add/remove
    // actions to.
    @Override
    AbstractSelectableTablePanel getSelectionPanel() {
        return ownerPanel;
    }
}
