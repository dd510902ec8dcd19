/*
 * Records the sub-blocks checkbox state both as the RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS
 * preference and, through saveOption, under the checkbox label whenever the checkbox changes.
 */
package ui.views.blockdesign;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.frmwork.Preferences;

class ShowSubBlocksWithoutConnectionsListener implements ChangeListener
{
	final LayersPanel owner;

	ShowSubBlocksWithoutConnectionsListener(LayersPanel owner)
	{
		super();
		this.owner=owner;
    }
	
	public void stateChanged(ChangeEvent ev)
	{
		Preferences.getInstance().setPreference("RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS", owner.subBlocksCheck.isSelected());
		owner.saveOption(owner.subBlocksCheck.getText(), owner.subBlocksCheck.isSelected());
	}
}
