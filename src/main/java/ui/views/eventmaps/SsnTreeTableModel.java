/*
 * Takes column count and names from the panel's columnPairs, using each pair's own column text
 * rather than its group name, and reports column 1 as String.
 */
package ui.views.eventmaps;

import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.HTreeTableModel;

class SsnTreeTableModel extends HTreeTableModel
{
	final SsnBankTreePanel owner; 

	SsnTreeTableModel( SsnBankTreePanel o )
	{
		owner = o; 
	}

	public int getColumnCount()
	{
		return owner.columnPairs.size();
	}

	public String getColumnName( int columnIndex )
	{
		return (String)( (Pair)owner.columnPairs.get( columnIndex ) ).getSecond();
	}

	public Class getColumnClass( int columnIndex )
	{
		return columnIndex == 1 ? String.class : super.getColumnClass( columnIndex );
	}
};
