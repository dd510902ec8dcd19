/*
 * Forwards combo box actions to the panel's applyContainerSelection; updateFields removes and
 * re-adds one shared instance around repopulating the combo.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContainerSelectionListener implements ActionListener{
	final HardwareDevicePropPanel owner;

	ContainerSelectionListener(HardwareDevicePropPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		this.owner.applyContainerSelection();
	}
}
