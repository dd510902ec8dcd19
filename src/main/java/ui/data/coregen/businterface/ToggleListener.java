/*
 * An action listener that flips a channel item's enablement: it reads the item's current selection
 * and asks the diagram model to set the opposite state.
 */
package ui.data.coregen.businterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class ToggleListener implements ActionListener{
	final ChannelItem item;
	final GtWizardDiagram controller;

	 ToggleListener(GtWizardDiagram controller, ChannelItem item){
		this.controller =controller;
		this.item = item;
	}
	@Override
	public void actionPerformed(ActionEvent e){
		boolean isEnabled = item.isSelected(); //before flip of enablment boolean
		controller.model.setChannelEnabled(item, !isEnabled);
	}
}
