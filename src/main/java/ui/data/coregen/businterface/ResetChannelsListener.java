/*
 * An action listener that sends the RESET_ALL_CHANNELS command, with a null argument, to the
 * diagram model on each action.
 */
package ui.data.coregen.businterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class ResetChannelsListener implements ActionListener{
	 final GtWizardDiagram controller;
	 
	 ResetChannelsListener(GtWizardDiagram controller){
		this.controller =controller;
	}

	@Override
	public void actionPerformed(ActionEvent e){
		controller.model.handleCommand("RESET_ALL_CHANNELS", null);
	}
}
