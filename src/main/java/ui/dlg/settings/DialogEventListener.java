/*
 * Enables the Apply button of the owning third-party tools page after any selection in a watched
 * selection panel. The before-select callback does nothing.
 */
package ui.dlg.settings;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class DialogEventListener implements SelectionListener
{
	final ThirdPartyToolsPage owner;

	DialogEventListener(ThirdPartyToolsPage owner)
	{
		this.owner = owner;
	}

	@Override
	public void onBeforeSelect(SelectionPanel panel)
	{
	}
	
	@Override
	public void onAfterSelect(SelectionPanel panel)
	{
		owner.enableApplyButton();
	}
}
