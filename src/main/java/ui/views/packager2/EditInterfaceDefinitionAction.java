/*
 * Opens the workspace editor for the bus definition selected in the interface definition table. It
 * takes the first selected IP bus definition and pairs the workspace's bus interfaces with their
 * definitions. It then opens each interface whose definition VLNV matches.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.coregen.BusDefinition;
import ui.dlg.definition.base.BusInterface;
import ui.dlg.definition.base.CoregenLookup;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class EditInterfaceDefinitionAction extends ActionBase {
	
	EditInterfaceDefinitionAction(InterfaceDefinitionPopupMenu owner, ViewContext2 view) {
		super("Edit", view, PaResourceKeys.InterfaceDefinitionFacetTable_EDIT);
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent event) {
		ArrayList selectedComponents = this.getSelectedOfKind(ObjectType.IP_BUS_DEFINITION);

		if (selectedComponents.size() == 0) {
			return;
		}

		// Only the first selected definition is used; any others are ignored.
		BusDefinition definition = (BusDefinition)selectedComponents.get(0);
		ArrayList busInterfaces = CoregenLookup.pairInterfacesWithDefs(owner.wp);

		for (Iterator iter = busInterfaces.iterator(); iter.hasNext();) {
			BusInterface busInterface = (BusInterface)iter.next();
			Object busDefinitionId = busInterface.getBusDefinition().getVLNV();

			// Every matching interface is opened, so several matches open several editors.
			if (busDefinitionId.equals(definition.getVLNV())) {
				owner.wp.getProjectWorkspace().openInterfaceDefinition(busInterface);
			}
		}
	}


	final InterfaceDefinitionPopupMenu owner;
}
