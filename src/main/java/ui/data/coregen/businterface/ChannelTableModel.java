/*
 * Tree table model whose columns come from the shared Column list, which is built from
 * config.hasRecclkMap on the first query if it does not exist yet. Every column reports String as
 * its class, and an out-of-range index gets an empty name.
 */
package ui.data.coregen.businterface;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

public class ChannelTableModel extends HTreeTableModel
{
	final GtChannelsPanel config;
	GenSettingTreePanel  owner;

	public ChannelTableModel( GtChannelsPanel config, List rows_p, GenSettingTreePanel owner )
	{
		super( rows_p );
		this.config = config;
		this.owner = owner;
	}

	@Override
	public int getColumnCount()
	{
		if ( Column.getColumns() == null )
		{
			// Built only while the list is null, so once it exists it is not rebuilt here.
			Column.updateColumns ( config.hasRecclkMap );
		}
		return Column.getColumns().size();
	}

	@Override
	public String getColumnName( int index )
	{
		if ( Column.getColumns() == null )
		{
			Column.updateColumns ( config.hasRecclkMap );
		}
		if ( ( index < 0 ) || ( index >= Column.getColumns().size() ) )
		{
			return "";
		}
		return Column.getColumns().get( index ).getDisplayName();
	}

	@Override
	public Class getColumnClass( int columnIndex )
	{
		return String.class;
	}
}
