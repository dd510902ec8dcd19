/*
 * Opens the bus editor on the XML file of the bus definition behind the bus interface selected
 * when the menu was built. The definition is found by the interface's bus type key through
 * CoregenLookup. Its path is handed to the PACKAGER_OPEN_BUS_EDITOR handler, and the command runs
 * only if the handler reports it can. A missing selection, definition or handler ends the action
 * without any message.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import ui.data.ObjectType;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.BusInterface;
import ui.dlg.definition.base.CoregenLookup;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.resource.PAResourceKey2;
import ui.views.ViewContext2;
import ui.views.ippackager.BusEditorHandler;
import ui.views.facet.action.ActionBase;

class EditBusDefinitionAction extends ActionBase {

    final PortInterfaceMenu owner;
    private final BusInterface selectedBusInterface;

    EditBusDefinitionAction(PortInterfaceMenu owner, ViewContext2 ctx) {
        super("Edit Bus Definition...", ctx, PAResourceKey2.PortAndInterfaceFacetTable_EDIT_BUS_DEFINITION);
        final String name = "Edit Bus Definition";
        this.owner = owner;
        selectedBusInterface = (BusInterface) owner.m_selection.getFirstOfType(ObjectType.IP_BUS_INTERFACE);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (selectedBusInterface == null) {
            return;
        }
        String key = selectedBusInterface.getBusTypeVlnv().getKey();
        BusDefinition def = CoregenLookup.findInterfaceDef(owner.wp, key);
        if (def == null) {
            return;
        }
        // Open the Bus Editor with this bus //
        CommandHandler handler = owner.wp.findCommand(ActionCommand.PACKAGER_OPEN_BUS_EDITOR);
        if (handler != null) {
            // The cast assumes this command's handler is a BusEditorHandler; any other type throws
            // here.
            BusEditorHandler command = (BusEditorHandler) handler;
            // Set before the handler is checked and run, so the run opens this definition's file.
            command.setXmlPath(def.getXmlFileName());
            if (handler.canRunCommand()) {
                handler.runCommand();
            }
        }

    }
}
