/*
 * Copies the memory-size combo value into the WIZ_MEMORY_SIZE bus parameter of the interface at
 * the page's selected tree node. It expects selectedNode to be set already, and it leaves alone
 * any interface that lacks that parameter.
 */
package ui.dlg.ipwizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.coregen.BusInterface;

class MemorySizeListener implements ActionListener {
	final AddInterfacesPage page;

	MemorySizeListener(AddInterfacesPage page) {
		this.page = page;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		CoreNodeData cnd = (CoreNodeData) page.selectedNode.getUserObject();
		BusInterface busInterface = (cnd.getCoreItem());

		if ((busInterface.getBusParameter("WIZ_MEMORY_SIZE")) != null)
			busInterface.getBusParameter("WIZ_MEMORY_SIZE").setValue(page.memorySizeCombo.getSelectedValue());
	}
}
