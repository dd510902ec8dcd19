/*
 * An action listener holding one name; each action passes it to the diagram model's
 * selectMasterGroup.
 */
package ui.data.coregen.businterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class NameActionListener implements ActionListener{
	final String name;
	final GtWizardDiagram controller;

	 NameActionListener(GtWizardDiagram controller, String name){
		this.controller =controller;
		this.name = name;
	}

	@Override
	public void actionPerformed(ActionEvent e){
		controller.model.selectMasterGroup(name);
	}
}
