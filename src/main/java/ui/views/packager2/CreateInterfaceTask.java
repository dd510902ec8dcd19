/*
 * Background step of the create-interface flow. It copies the selected ports, each of which must
 * be an IPPort, into an IPPortVector. It then asks ProjectCommands to infer a bus interface of the
 * new definition's type from those ports. The result is stored in the listener's shared
 * createdBusDefinitions[0] slot so the listener can select it afterwards.
 */
package ui.views.packager2;

import java.util.ArrayList;

import ui.data.coregen.IPPort;
import ui.data.coregen.IPPortVector;
import ui.data.coregen.ProjectCommands;
import ui.dlg.definition.base.BackgroundTask;
import ui.dlg.definition.base.BusInterface;

class CreateInterfaceTask extends BackgroundTask {

    final CreateInterfaceListener owner;
    final BusInterface newInterface;
    final ArrayList newInterfaceList;

    CreateInterfaceTask(CreateInterfaceListener owner, ArrayList ports, BusInterface busInterface) {
        this.owner = owner;
        this.newInterfaceList = ports;
        this.newInterface = busInterface;
    }

    @Override
    public void execute() {
        IPPortVector ports = new IPPortVector();
        for (Object obj : newInterfaceList) {
            IPPort port = (IPPort) obj;
            ports.add(port);
        }
        owner.createdBusDefinitions[0] = ProjectCommands.inferBusInterface(owner.owner.owner.getProject(), ports, newInterface.getBusDefinition().getVLNV().getKey());
    }

}
