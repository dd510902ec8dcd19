/*
 * Calls updateBlocksCheckboxes on the owning LayersPanel for every action event, ignoring the
 * event's contents.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener
{
	final LayersPanel owner;
	
	RefreshListener(LayersPanel owner)
	{
	    super();
		this.owner=owner;
	}
	
	public void actionPerformed(ActionEvent ev)
	{
		owner.updateBlocksCheckboxes();
	}
}
