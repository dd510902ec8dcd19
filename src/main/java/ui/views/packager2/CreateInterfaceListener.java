/*
 * Runs the Create Interface Definition flow. It records the selected ports, shows
 * InterfaceDefinitionDialog, adds the new definition, checks its bus and abstraction documents are
 * saved and reloads the IP catalog. If ports were selected, it then offers to add an interface of
 * the new type to the IP, inferred from those ports by CreateInterfaceTask. The two single-element
 * arrays come from the menu and are shared with that task: the task writes the inferred interface
 * into createdBusDefinitions[0], and createdPanels[0] receives the created view used to finish
 * selection.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.coregen.BusInterface;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.definition.create.InterfaceDefinitionDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.packager.IpPackagerView;

class CreateInterfaceListener implements ActionListener {

    final PortInterfaceMenu owner;
    final BusInterface[] createdBusDefinitions;
    final IpPackagerView[] createdPanels;

    CreateInterfaceListener(PortInterfaceMenu owner, BusInterface[] createdBusDefinitions, IpPackagerView[] createdPanels) {
        this.owner = owner;
        this.createdBusDefinitions = createdBusDefinitions;
        this.createdPanels = createdPanels;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Read before the dialog opens, so these are the ports selected when the command started,
        // not after the dialog changes focus.
        ArrayList ports = owner.owner.getSelectedPorts();

        InterfaceDefinitionDialog dlg = new InterfaceDefinitionDialog(owner.wp, true);
        dlg.showDialog();
        if (dlg.isOK()) {
            ui.dlg.definition.base.BusInterface busInterface = dlg.getCreatedDefinition();
            if (busInterface != null) {
                owner.wp.getCommandRouter().addInterfaceFromPorts(busInterface, ports);
                PackagerActions.checkDocumentSaved(busInterface.getBusDefinition());
                PackagerActions.checkTargetSaved(busInterface.getAbstractionDefinition());
                DesignCommands.reloadIPCatalog(owner.wp.getProject(), true);

                // With no ports selected the definition is still created and saved, but no
                // interface is added to the IP.
                if (ports != null && !ports.isEmpty()) {
                    int ret = MessageDialogs.showOptionDialog(owner.owner,
                        "Do you want to add the newly created interface to the IP? The name will be automatically inferred.",
                        "Create Interface", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (ret == JOptionPane.OK_OPTION) {
                        CreateInterfaceTask task = new CreateInterfaceTask(this, ports, busInterface);

                        task.run();
                        createdPanels[0] = owner.wp.getCommandRouter().getCreatedIp();
                        // Selection and the catalog update happen only when the command router
                        // reports a created view; otherwise the inferred interface is left
                        // unselected.
                        if (createdPanels[0] != null) {
                            // Finish up selection //
                            owner.owner.selectByName(createdBusDefinitions[0]);
                            owner.wp.getCommandRouter().addIpToCatalog(createdPanels[0]);
                            owner.owner.selectByName(createdBusDefinitions[0]);
                        }
                    }
                }
            }
        }
    }
}
