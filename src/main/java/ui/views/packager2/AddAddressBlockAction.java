/*
 * Prompts for a name and, when the input is accepted, adds an address block with that name to the
 * target memory map through ProjectCommands.addAddressBlock. The target is the first selected
 * memory map or, failing that, the owner of a subspace map table used as the selection panel.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.MemoryMap;
import ui.data.coregen.ProjectCommands;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class AddAddressBlockAction 
    extends ActionBase {

    final AbstractMemoryMapFacetTable facetTable;

//Constructor
    AddAddressBlockAction(AbstractMemoryMapFacetTable facetTable, ViewContext2 view) {
        super("Add Address Block...", view, PaResourceKeys.MemoryMapFacetTable_ADD_ADDRESS_BLOCK);
        this.facetTable = facetTable;
        String label = "Add Address Block";
    }

//Action Override
    @Override
    public void actionPerformed(ActionEvent event) {
        // The dialog is parented to the top-level frame of the table's view, so it stays in front
        // of it.
        String result = MessageDialogs.askText(facetTable.wp.getTopLevelFrame(),
            "Enter the name of the new Address Block:", 
            PaResourceKeys.MemoryMapFacetTable_ENTER_NAME_OF_NEW_ADDRESS_BLOCK,
            "Add Address Block",
            JOptionPane.PLAIN_MESSAGE);

        // Nothing happens when Strings.isValid rejects the reply, including when the dialog is
        // cancelled.
        if (Strings.isValid(result)) {
            Selectable selectable = 
                facetTable.m_selection.getFirstOfType(ObjectType.IP_MEMORY_MAP);
            // Fallback for the subspace map table, where no memory map is selected and the owning
            // map comes from the table instead.
            if (selectable == null && facetTable.getSelectionPanel() != null &&
                facetTable.getSelectionPanel() instanceof SubspaceMapFacetTable) {
                SubspaceMapFacetTable spmTable = (SubspaceMapFacetTable) facetTable.getSelectionPanel();
                selectable = spmTable.getSubspaceOwner();
            }
            // If no owner is found, or the owner is not a MemoryMap, nothing is added and no
            // message is shown.
            if (selectable != null && selectable instanceof MemoryMap) {
                ProjectCommands.addAddressBlock((MemoryMap) selectable, result);
            }
        }
    }
}
