package ui.views.packager2;

import java.util.Collection;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.views.ViewContext2;

/**
 * The memory map actions bound to a subspace map facet table.
 */
class SubspaceMapSelectionPanel extends AbstractMemoryMapFacetTable {
    final SubspaceMapFacetTable subspaceTable;
    SubspaceMapSelectionPanel(SubspaceMapFacetTable subspaceTable, ViewContext2 viewContext, Collection selected) {
        super(viewContext, selected);
        this.subspaceTable = subspaceTable;
        updateButtonStates(); // set up while subspaceTable was unbound: Add Subspace Map depends on it
    }

    // Get the action set for the add/remove subspace map buttons.
    @Override
    protected MemoryMapFacetTable createActionSet() {
        // The action set is the detail model of the bound subspace table.
        return subspaceTable.getSubspaceDetailModel();
    }

    // The actions need to update this selection panel. Thus the action set will need to know
    // what panel to tell to do the update. This also sets what panel to send the add/remove
    // actions to.
    @Override
    AbstractSelectableTablePanel getSelectionPanel() {
        // The subspace table is the panel refreshed after add and remove.
        return subspaceTable;
    }
}
