/*
 * Presents a list of build records, each a List of values, as a read-only table with a leading
 * row-number column that counts from 1. Record value i shows in column i+1, and the path in column
 * 8 is cut down to its parent.
 */
package ui.frmwork.tracker;

import com.jidesoft.grid.HeaderLineWrapModel;

import java.util.Date;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import ui.utils.file.HFileUtils;

class BuildTableModel extends DefaultTableModel implements HeaderLineWrapModel {
	private List rows = null ;
	
	final TrackerFrame tracker ;
	
	BuildTableModel (TrackerFrame tracker_,List rows_) {
		// rows_ must hold at least one record, because the first record's size plus one sets the
		// column count: a first record of 8 values gives 9 columns, matching headers 0 to 8.
		super(rows_.size() + 1, ((List)rows_.iterator().next()).size() + 1) ;
		tracker = tracker_ ;
	
		rows = rows_ ;
	}
	
	@Override
	public int getColumnCount() {
		// rows is assigned only after super(...) returns, so a call made before then sees null and
		// gets 0.
		if (null == rows) {
			return 0 ;
		}
		
		return ((List)rows.iterator().next()).size() + 1 ;
	}

	@Override
	public int getRowCount() {
		if (null == rows) {
			return 0 ;
		}
		
		return rows.size() ;
	}

	@Override
	public Object getValueAt(int row_, int col_) {
		if (col_ == 0) {
			// The leading column numbers rows from 1, so row index 0 shows 1.
			return row_ + 1 ;
		}
		
		List pb = (List)rows.get(row_) ;
		Object aValue = pb.get(col_-1) ;

		if (col_ == 8) {
			return HFileUtils.getParentPath((String)aValue) ;
		} 
		
		return aValue ;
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
			value = "#" ;
			break ;
		case 1:
			value = "User" ;
			break ;
		case 2:
			value = "Build Date" ;
			break ;
		case 3:
			value = "Build" ;
			break ;
		case 4:
			value = "Timezone" ;
			break ;
		case 5:
			value = "Version" ;
			break ;
		case 6:
			value = "OS" ;
			break ;
		case 7:
			value = "Preview" ;
			break ;
		case 8:
			value = "Path" ;
			break ;
		}

		return value ;
	}

	@Override
	public Class getColumnClass(int col_) { 
		if (col_ == 0) {
			return Integer.class ;
		} else if (col_ == 2) {
			// Declaring Date for the build date column lets the table pick a date renderer instead
			// of showing the value as text.
			return Date.class ;
		} 
		return String.class ;
	}

	@Override
	public int getMaximumRows(int columnIndex) {
		// Lets a header label wrap onto at most two lines.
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
