/*
 * Forwards any action to the owner panel as the RX_MASTER_CHANNEL command with a null argument;
 * the stored config is never read.
 */
package ui.data.coregen.businterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RxMasterActionListener implements ActionListener
{
	final GtChannelsPanel config;
	final GenSettingTreePanel owner;

	RxMasterActionListener( GenSettingTreePanel owner, GtChannelsPanel config )
	{
		this.owner = owner;
		this.config = config;
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		owner.handleCommand( "RX_MASTER_CHANNEL", null );
	}
}
