/*
 * Button listener that runs the owner's automation on the one Interface item fixed when the
 * handler was built.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.model.Interface;

class ItemActionHandler implements ActionListener
{
	final Interface item;
	final ApplyAutomationBar owner;
	
	ItemActionHandler(ApplyAutomationBar owner, Interface item)
	{
		this.owner = owner;
		this.item = item;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.runAutomation(item);
	}
}
