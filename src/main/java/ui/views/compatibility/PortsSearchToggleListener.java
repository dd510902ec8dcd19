/*
 * Toggles the open state of the ports panel's DialogOwner2 on each click. It does nothing until a
 * build with ports has created that container.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PortsSearchToggleListener implements ActionListener {

	final PortAndInterfaceContentPanel owner;

	PortsSearchToggleListener(PortAndInterfaceContentPanel parent) {
		this.owner = parent;
	}

	public void actionPerformed(ActionEvent e) {
		if( owner.facetTable != null ) {
			owner.facetTable.setOpen(!owner.facetTable.isOpen());
		}
	}
}
