/*
 * On every change event, writes the external-ports checkbox state to the
 * RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS preference and also saves it through saveOption,
 * keyed by the checkbox label.
 */
package ui.views.blockdesign;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.frmwork.Preferences;

class ShowExternalPortsWithoutConnectionsListener implements ChangeListener
{
	final LayersPanel owner;

	ShowExternalPortsWithoutConnectionsListener(LayersPanel owner)
	{
		this.owner=owner;
	}
	
	public void stateChanged(ChangeEvent ev)
	{
		Preferences.getInstance().setPreference("RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS", owner.externalPortsCheck.isSelected());
		owner.saveOption(owner.externalPortsCheck.getText(), owner.externalPortsCheck.isSelected());
	}
}
