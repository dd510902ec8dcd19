/*
 * Stores the blocks checkbox state under RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS whenever it changes,
 * then passes the checkbox text and state to the panel's saveOption.
 */
package ui.views.blockdesign;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.frmwork.Preferences;

class ShowBlocksWithoutConnectionsListener implements ChangeListener
{
	final LayersPanel owner;

	ShowBlocksWithoutConnectionsListener(LayersPanel owner)
	{
		this.owner=owner;
	}
	
	public void stateChanged(ChangeEvent ev)
	{
		Preferences.getInstance().setPreference("RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS", owner.blocksCheck.isSelected());
		owner.saveOption(owner.blocksCheck.getText(), owner.blocksCheck.isSelected());
	}
}
