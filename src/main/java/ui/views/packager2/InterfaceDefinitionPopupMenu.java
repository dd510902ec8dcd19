/*
 * Selection menu offering a single edit item for the interface definition table, enabled only when
 * the selection holds an IP bus definition.
 */
package ui.views.packager2;

import java.util.Collection;

import ui.actions.MenuItem;
import ui.actions.SelectionMenu;
import ui.data.ObjectType;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;

class InterfaceDefinitionPopupMenu extends SelectionMenu {
	
	InterfaceDefinitionPopupMenu(ViewContext2 view, Collection objects) {
		super(view, objects);
	}

	
	@Override
	protected void setup() {
		String groupName = "Edit";
		
		editButton = new MenuItem(new EditInterfaceDefinitionAction(this, wp),
				PaResourceKeys.InterfaceDefinitionFacetTable_EDIT);

		// The enabled state is set once, here, from the selection given at construction.
		updateEditEnabled();
	}
	

	private void updateEditEnabled() {
		boolean editable = m_selection.hasType(ObjectType.IP_BUS_DEFINITION);

		editButton.setEnabled(editable);
	}
	
	
	public MenuItem getEditButton() {
		return editButton;
	}
	
	private MenuItem editButton;
}
