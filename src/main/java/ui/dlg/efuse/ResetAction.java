/*
 * Swing action that ignores its event and simply calls reset on the chooser it was built with.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction 
	extends AbstractAction 
{

final ConfigMemChooser owner;

ResetAction(ConfigMemChooser owner) {
	super(); 
	this.owner = owner;
}

@Override
public void actionPerformed(ActionEvent event) {
	owner.reset();
}
}
