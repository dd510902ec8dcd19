/*
 * Shows the tracker's perforcePaths list as a read-only table with one List of strings per row and
 * four headers: changelist, date, user and description. Every call reads the tracker's list
 * directly and keeps no copy of it.
 */
package ui.frmwork.tracker;

import com.jidesoft.grid.HeaderLineWrapModel;

import java.util.List;

import javax.swing.table.DefaultTableModel;

class ChangelistTableModel extends DefaultTableModel implements HeaderLineWrapModel {

	final TrackerFrame tracker ;
	
	ChangelistTableModel (TrackerFrame tracker_) {
		// perforcePaths must be non-empty at this point, since its first row sizes the initial
		// data vector.
		super(tracker_.perforcePaths.size() + 1, ((List)tracker_.perforcePaths.iterator().next()).size() + 1) ;
		tracker = tracker_ ;
	}
	
	@Override
	public int getColumnCount() {
		// The count is the first row's size with no extra column, so the value at index col_
		// appears in column col_.
		return ((List)tracker.perforcePaths.iterator().next()).size() ;
	}

	@Override
	public int getRowCount() {
		return tracker == null ? 0 : tracker.perforcePaths.size() ; // unbound while the base constructor runs
	}

	@Override
	public Object getValueAt(int row_, int col_) {
		List cl = (List)tracker.perforcePaths.get(row_) ;

		String value = (String)cl.get(col_) ;
		
		// The date column carries a fixed prefix before the actual date
		if (col_ == 1) {
			// Drops the first five characters, so a value shorter than five characters throws
			// StringIndexOutOfBoundsException.
			return value.substring(5) ;
		}
		
		return value ;
	}

	@Override
	public boolean isCellEditable(int row_, int col_) {
		return false ;
	}

	@Override
	public String getColumnName(int col_) {
		String value = "" ;
		switch (col_) {
		case 0:
			value = "Changelist" ;
			break ;
		case 1:
			value = "Date" ;
			break ;
		case 2:
			value = "User" ;
			break ;
		case 3:
			value = "Description" ;
			break ;
		}

		return value ;
	}

	@Override
	public Class getColumnClass(int col_) { 
		return String.class ;
	}

	@Override
	public int getMaximumRows(int columnIndex) {
		return 2;
	}

	public int getMinimumRows(int columnIndex) {
		return -1;
	}

	public int getPreferredWidth(int columnIndex) {
		return -1;
	}

	public int getPreferredRows(int columnIndex) {
		return -1;
	}

}
