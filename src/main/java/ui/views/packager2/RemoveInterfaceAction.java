/*
 * Deletes every bus interface in the action's selection through
 * PackagerActions.deleteComponentItems on the current target. When more than one interface is
 * removed, the table is cleared first and EventGate.allow() is called once the delete returns. A
 * single-item delete skips both calls.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.coregen.EventGate;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PAResourceKey2;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class RemoveInterfaceAction extends ActionBase {

    final PortInterfaceMenu owner;

    RemoveInterfaceAction(PortInterfaceMenu owner, ViewContext2 ctx) {
        super("Remove Interface", ctx, PAResourceKey2.PortAndInterfaceFacetTable_REMOVE_INTERFACE);
        final String name = "Remove Interface";
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        ArrayList items = getSelectedOfKind(ObjectType.IP_BUS_INTERFACE);
        int size = items.size();
        if (size > 1) {
            owner.owner.clearTable();
        }
        PackagerActions.deleteComponentItems(getCurrentTarget(), items);
        if (size > 1) {
            EventGate.allow();
        }
    }
}
