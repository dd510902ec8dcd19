/*
 * Any action opens the Output inspector view through FedCommands.
 */
package ui.flow.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OutputTabListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		FedCommands.openView(InspectorTab.OUTPUT);
	}
}
