/*
 * Opens BusDialog for the bus interface selected when the menu was built, then refreshes the table
 * and restores the selection. The interface's bus definition must first be found by its bus type
 * key. If it is not found, a warning names the missing key and nothing is edited.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ui.data.ObjectType;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.BusInterface;
import ui.dlg.definition.base.CoregenLookup;
import ui.dlg.definition.create.BusDialog;
import ui.resource.PAResourceKey2;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class EditInterfaceAction extends ActionBase {

    final PortInterfaceMenu owner;
    private final BusInterface selectedBusInterface;

    EditInterfaceAction(PortInterfaceMenu owner, ViewContext2 ctx) {
        super("Edit Interface...", ctx, PAResourceKey2.PortAndInterfaceFacetTable_EDIT_INTERFACE);
        this.owner = owner;
        selectedBusInterface = (BusInterface) owner.m_selection.getFirstOfType(ObjectType.IP_BUS_INTERFACE);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (selectedBusInterface == null) {
            return;
        }
        BusDefinition def = CoregenLookup.findInterfaceDef(owner.wp, selectedBusInterface.getBusTypeVlnv().getKey());
        if (def == null) {
            MessageDialogs.showMessage(owner.owner, "Cannot find bus definition file for " + selectedBusInterface.getBusTypeVlnv().getKey(),
                "Missing Bus Definition", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The row is captured before the dialog and the refresh change the table, then passed with
        // the interface to adjustActiveSelection so the edited entry is selected again.
        int row = owner.owner.m_treeTable.getSelectedRow();
        BusDialog dialog = new BusDialog(owner.owner.owner, selectedBusInterface);
        dialog.showDialog();
        owner.owner.refreshTable();
        owner.owner.adjustActiveSelection(row, selectedBusInterface);
    }
}
