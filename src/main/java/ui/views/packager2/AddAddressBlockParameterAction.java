/*
 * Prompts for a name and adds a parameter with that name to the first selected address block
 * through PackagerActions.addAddressBlockParameter. If no address block is selected, the name is
 * discarded without a message.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.AddressBlock;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class AddAddressBlockParameterAction 
    extends ActionBase {

    final AbstractMemoryMapFacetTable facetTable;

//Constructor
    AddAddressBlockParameterAction(AbstractMemoryMapFacetTable facetTable, ViewContext2 view) {
        super("Add Address Block Parameter...", view, PaResourceKeys.MemoryMapFacetTable_ADD_ADDRESS_BLOCK_PARAMETER);
        this.facetTable = facetTable;
        String label = "Add Address Block Parameter";
    }

//Action Override
    @Override
    public void actionPerformed(ActionEvent event) {
        // The dialog blocks until the user answers, and its parent is the table view's top-level
        // frame.
        String result = MessageDialogs.askText(facetTable.wp.getTopLevelFrame(), 
            "Enter the name of the new Address Block Parameter:", 
            PaResourceKeys.MemoryMapFacetTable_ENTER_NAME_OF_NEW_ADDRESS_BLOCK_PARAMETER,
            "Add Address Block Parameter",
            JOptionPane.PLAIN_MESSAGE);
        // Text rejected by Strings.isValid, as from a cancelled dialog, ends the action.
        if (Strings.isValid(result)) {
            Selectable selectable = 
                facetTable.m_selection.getFirstOfType(ObjectType.IP_ADDRESS_BLOCK);
            if (selectable == null && facetTable.getSelectionPanel() != null) {}
            // getFirstOfType picks the first selected address block; the menu item is enabled only
            // when exactly one is selected, so that block is normally the only candidate.
            if (selectable != null && selectable instanceof AddressBlock) {
                PackagerActions.addAddressBlockParameter((AddressBlock) selectable, result);
            }
        }
    }
}
