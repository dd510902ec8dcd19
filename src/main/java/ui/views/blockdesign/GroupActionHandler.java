/*
 * Button listener that runs the owner's automation on the one Component2 item fixed when the
 * handler was built.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.model.Component2;

class GroupActionHandler implements ActionListener
{
	final Component2 item;
	final ApplyAutomationBar owner;
	
	GroupActionHandler(ApplyAutomationBar owner, Component2 item)
	{
		this.owner = owner;
		this.item = item;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.runAutomation(item);
	}
}
