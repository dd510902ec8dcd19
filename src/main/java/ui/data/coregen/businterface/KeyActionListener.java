/*
 * An action listener bound to one channel item and key; each action calls applyRxRecValue on the
 * diagram model with that item and key.
 */
package ui.data.coregen.businterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class KeyActionListener implements ActionListener{
	final ChannelItem item;
	final String key;
	final GtWizardDiagram controller;

	KeyActionListener(GtWizardDiagram controller, ChannelItem item, String key){
		this.controller = controller;
		this.item = item;
		this.key = key;
	}

	@Override
	public void actionPerformed(ActionEvent e){
		controller.model.applyRxRecValue(item, key);
	}
}
