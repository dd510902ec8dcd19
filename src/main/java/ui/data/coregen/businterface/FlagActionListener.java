/*
 * An action listener bound to one channel item, key and flag; each action passes the flag, the
 * item's id and the key to the diagram model's commitRefClock.
 */
package ui.data.coregen.businterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class FlagActionListener implements ActionListener{
	final boolean flag;
	final ChannelItem item;
	final String key;
	final GtWizardDiagram controller;

	 FlagActionListener(GtWizardDiagram controller, boolean flag, ChannelItem item, String key){
		this.controller =controller;
		this.flag = flag;
		this.item = item;
		this.key =key;
	}

	@Override
	public void actionPerformed(ActionEvent e){
		controller.model.commitRefClock(flag, item.getId(), key);
	}
}
