/*
 * Holds, as table rows, the connectors that a part's board reports as compatible with it in a
 * project, and shows five fixed columns for each. The rows are read once in the constructor and
 * never change, so a table built on this model does not pick up later compatibility changes.
 */
package ui.views.boardchooser;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.data.BoardComponent;
import ui.data.BoardComponentIterator;
import ui.project.Project;

class BoardTableModel extends AbstractTableModel {
	private String[] columnNames = {"Display Name", "Vendor", "Category", "Board Rev", "Description"};
	private List rows = new ArrayList();

	public BoardTableModel(Project project, BoardComponent part) {
		BoardComponentIterator cIter = part.getBoard().getCompatibleConnectors(project,part);
		for (BoardComponent con : (Iterable<BoardComponent>) cIter)
			rows.add(con);
	}

	/**
	 * Returns null rather than throwing for any index outside 0..size-1, for example -1 when
	 * nothing is selected.
	 */
	public BoardComponent getConnector(int rowIndex) {
		return (rowIndex >= 0 && rowIndex < rows.size()) ?
				(BoardComponent) rows.get(rowIndex) : null;
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int columnIndex) {
		return columnNames[columnIndex];
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch(columnIndex) {
		case 0: return getConnector(rowIndex).getName();
		case 1: return getConnector(rowIndex).getBoard().getVendor();
		case 2: return getConnector(rowIndex).getCategory();
		case 3: return getConnector(rowIndex).getBoard().getRevision();
		case 4: return getConnector(rowIndex).getDescription();
		default: assert false : "should never get here";
		         return null;
		}
	}
}
