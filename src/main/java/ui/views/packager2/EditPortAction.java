/*
 * Opens EditPortDialog on the port that was selected when the menu was built. The port is read
 * once in the constructor, and with none selected the action does nothing. The table is not
 * refreshed here after the dialog closes.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import ui.data.ObjectType;
import ui.data.coregen.IPPort;
import ui.dlg.definition.create.EditPortDialog;
import ui.resource.PAResourceKey2;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class EditPortAction extends ActionBase {

    final PortInterfaceMenu owner;
    private final IPPort selectedPort;

    EditPortAction(PortInterfaceMenu owner, ViewContext2 ctx) {
        super("Edit Port...", ctx, PAResourceKey2.PortAndInterfaceFacetTable_EDIT_PORT);
        this.owner = owner;
        selectedPort = (IPPort) owner.m_selection.getFirstOfType(ObjectType.IP_PORT);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (selectedPort == null) {
            return;
        }
        EditPortDialog dialog = new EditPortDialog(owner.owner.owner, selectedPort);
        dialog.showDialog();
    }
}
