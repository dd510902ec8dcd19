/*
 * Supplies one unlabeled, read-only integer column with a row per value node, and no rows while
 * the value list or its array is null.
 */
package ui.views.waveform.namevalue;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.views.waveform.executive.protobuf.WVNameValue$WVNameNode;

/**
 * Table model for name tree column
 * 
 * 
 */
@SuppressWarnings("serial")
class NameTableModel extends AbstractTableModel {

	final NameTable owner;
	
	NameTableModel(NameTable table) {
		
		owner = table;
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public int getRowCount() {

		return owner.valueList == null || owner.valueList.valueNodes == null ? 0 : owner.valueList.valueNodes.length;
	}

	@Override
	public String getColumnName(int col) {

		return "";
	}

	@Override
	public Object getValueAt(int row, int col) {

		// Returns 0 while no value data is loaded.
		if (owner.valueList == null || owner.valueList.valueNodes == null) {
			return 0;
		}

		// implied relation between waveformObjectID of value node and row
		// number in name node
		int objectId = owner.valueList.valueNodes[row].getNode().getWaveObjectID();
		WVNameValue$WVNameNode nnode;

		// This is a linear search per cell. If the value node in row 2 has object ID 42 and the
		// name node with ID 42 has row number 5, the cell shows 5; with no match it shows 2.
		for (Iterator iter = owner.nameTree.m_nameNodeHM.values().iterator(); iter.hasNext();) {
			nnode = (WVNameValue$WVNameNode) iter.next();
			if (nnode.getNode().getWaveObjectID() == objectId) {
				return nnode.getRowNumber();
			}
		}
		
		return row;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Class getColumnClass(int columnIndex) {
		return Integer.class;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

}
