/*
 * One entry of the Auto Infer Single Bit Interface submenu; the menu builds one per
 * signal-category abstraction definition. Choosing it infers a bus interface of that definition's
 * type on the port that was selected when the menu was built. With no port selected, it does
 * nothing.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import ui.data.ObjectType;
import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.IPPort;
import ui.data.coregen.ProjectCommands;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class CreateSignalInterfaceAction extends ActionBase {

    private final AbstractionDefinition signalInterface;
    private final IPPort selectedPort;
    final PortInterfaceMenu owner;

    CreateSignalInterfaceAction(PortInterfaceMenu owner, ViewContext2 ctx, AbstractionDefinition signalIntf) {
        // The label is the display name, or the plain name when the display name is empty, with
        // "_rtl" removed and then passed through Strings.capitalizeFirstChar; for example a name
        // "reset_rtl" becomes "reset" before that call.
        super(Strings.capitalizeFirstChar(signalIntf.getDisplayName().isEmpty() ? signalIntf.getName().replace("_rtl", "")
            : signalIntf.getDisplayName().replace("_rtl", "")), ctx, PAResourceKey2.PortAndInterfaceFacetTable_CREATE_SIGNAL_INTERFACE);
        this.owner = owner;
        final String name = "Create Signal Interface";
        signalInterface = signalIntf;
        selectedPort = (IPPort) owner.m_selection.getFirstOfType(ObjectType.IP_PORT);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (selectedPort == null) {
            return;
        }
        ProjectCommands.inferBusInterface(selectedPort.getTopComponentDefinition(), selectedPort, signalInterface.getVLNV().getKey());
    }
}
