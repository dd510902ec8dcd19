/*
 * An action listener bound to one channel item; each action sends RX_MASTER_CHANNEL with that
 * item's id to the diagram model's command handler.
 */
package ui.data.coregen.businterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class RxMasterListener implements ActionListener{
	final ChannelItem item;
	final GtWizardDiagram controller;

	RxMasterListener(GtWizardDiagram controller, ChannelItem item){
		this.controller = controller;
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e){
		controller.model.handleCommand("RX_MASTER_CHANNEL", item.getId());
	}
}
