/*
 * Two-column Key/Value table model that starts empty. Every cell is editable, and pairs are
 * appended as rows holding the Pair's first and second values.
 */
package ui.dlg.coregen.icon;

import javax.swing.table.DefaultTableModel;

import ui.utils.collection.couples.Pair;

class PairTableModel
	extends DefaultTableModel
{
	final RangePairsTable owner;
	
	PairTableModel(RangePairsTable rangePairsTable)
	{
		super(new String[]{"Key", "Value"}, 0);
		owner = rangePairsTable;
	}
	
	public boolean isCellEditable( int aRow, int aColumn )
	{
		return true;
	}

	public void clear()
	{
		// Removes row 0 repeatedly until no rows remain, which fires one removal event for each
		// row.
		while( getRowCount() > 0 )
		{
			removeRow( 0 );
		}
	}
	
	public void addPair(Pair pair){
		addRow(new Object[]{pair.getFirst(), pair.getSecond()});
	}
	
}
