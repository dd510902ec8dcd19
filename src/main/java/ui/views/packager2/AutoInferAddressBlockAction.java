/*
 * Menu action that asks the project to infer a memory address block for the bus interface that was
 * selected when the menu was built. The selection is read once in the constructor and stays fixed
 * for the life of this action. With no bus interface selected, the action does nothing.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import ui.data.ObjectType;
import ui.data.coregen.BusInterface;
import ui.resource.PAResourceKey2;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class AutoInferAddressBlockAction extends ActionBase {

    final PortInterfaceMenu owner;
    final BusInterface selectedBusInterface;

    AutoInferAddressBlockAction(PortInterfaceMenu owner, ViewContext2 ctx) {
        super("Auto Infer Address Block", ctx, PAResourceKey2.PortAndInterfaceFacetTable_AUTO_INFER_ADDRESS_BLOCK);
        final String name = "Auto Infer Address Block";
        this.owner = owner;
        selectedBusInterface = (BusInterface) owner.m_selection.getFirstOfType(ObjectType.IP_BUS_INTERFACE);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (selectedBusInterface != null) {
            AutoInferAddressBlockTask task = new AutoInferAddressBlockTask(this);
            task.run();
        }
    }
}
