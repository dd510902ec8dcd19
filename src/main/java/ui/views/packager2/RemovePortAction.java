/*
 * Removes every selected IP port from the current target and drops each from the owning menu's
 * selection.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.DataObjectType;
import ui.data.coregen.EventGate;
import ui.data.coregen.IPPort;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PAResourceKey2;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class RemovePortAction extends ActionBase {
	final PortInterfaceMenu owner;

	RemovePortAction(PortInterfaceMenu owner, ViewContext2 vctx) {
        super("Remove Port", vctx, PAResourceKey2.PortAndInterfaceFacetTable_REMOVE_PORT);
		this.owner = owner;
		String title = "Remove Port"; //$NON-NLS-1$

	}
	
    /**
     * With several ports, events are blocked and the table cleared, all but the last port are
     * deleted, then events are allowed and the table refreshed before the last port is deleted on
     * its own. With three ports, positions 0 and 1 go inside the gate and 2 after it; with one
     * port the loop never runs and no gate is used.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void actionPerformed(ActionEvent e) {
        ArrayList<IPPort> ports = getSelectedOfKind(DataObjectType.IP_PORT);
        int pos = 0;
        int cnt = ports.size();
        if (cnt > 1) {
        	// block events before we start to remove ports
        	EventGate.prevent();
        	// clear the table before deleting objects!
        	owner.owner.clearTable();
        }
        for (; pos < cnt - 1; ++pos) {
            IPPort port = ports.get(pos);
            PackagerActions.deleteComponentItem(getCurrentTarget(), port.getName());
       		owner.m_selection.remove(port, e.getSource());        	
        }
        if (cnt > 1) {
        	// reload table only after all objects have been deleted
        	EventGate.allow();
        	owner.owner.refreshTable();
        }
        // the last port is deleted separately
        IPPort port = ports.get(pos);
        PackagerActions.deleteComponentItemWith(getCurrentTarget(), port.getName(), false);
   		owner.m_selection.remove(port, e.getSource());
    }

}
