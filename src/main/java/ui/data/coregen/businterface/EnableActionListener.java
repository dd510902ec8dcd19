/*
 * Action listener that ignores the event and calls the owner panel's selectMasterGroup with null;
 * the stored config is never read.
 */
package ui.data.coregen.businterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableActionListener implements ActionListener
{
	final GtChannelsPanel config;
	final GenSettingTreePanel owner;

	EnableActionListener( GenSettingTreePanel owner, GtChannelsPanel config )
	{
		this.owner = owner;
		this.config = config;
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		owner.selectMasterGroup( null );
	}
}
