/*
 * Asks for a name and, if Strings.isValid accepts it, passes the name and the action's current
 * target to PackagerActions.findBusInterface. Unlike the other add actions, it does not read the
 * facet table's selection.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class AddMemoryMapAction 
    extends ActionBase {

    final AbstractMemoryMapFacetTable facetTable;

//Constructor
    AddMemoryMapAction(AbstractMemoryMapFacetTable facetTable, ViewContext2 view) {
        super("Add Memory Map...", view, PaResourceKeys.MemoryMapFacetTable_ADD_MEMORY_MAP);
        this.facetTable = facetTable;
        String label = "Add Memory Map";
    }

//Action Override
    @Override
    public void actionPerformed(ActionEvent event) {
        // The dialog is owned by the table view's top-level frame.
        String result = MessageDialogs.askText(facetTable.wp.getTopLevelFrame(),
            "Enter the name of a new Memory Map:",
            PaResourceKeys.MemoryMapFacetTable_ENTER_NAME_OF_NEW_MEMORY_MAP,
            "Add Memory Map",
            JOptionPane.PLAIN_MESSAGE);
        if (Strings.isValid(result)) {
            // The table reference is used only to parent the dialog; the target comes from
            // getCurrentTarget.
            PackagerActions.findBusInterface(
                getCurrentTarget(), result);
        }
    }
}
