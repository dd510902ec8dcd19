/*
 * Forwards any action to the config's channel panel as the RESET_ALL_CHANNELS command with a null
 * argument; the owner reference is only stored.
 */
package ui.data.coregen.businterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetAllActionListener implements ActionListener
{
	final GtChannelsPanel config;
	final GenSettingTreePanel owner;

	ResetAllActionListener( GenSettingTreePanel owner, GtChannelsPanel config )
	{
		this.owner = owner;
		this.config = config;
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		config.channelPanel.handleCommand( "RESET_ALL_CHANNELS", null );
	}
}
