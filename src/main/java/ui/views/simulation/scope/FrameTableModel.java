/*
 * Holds the list of FrameRow objects behind the stack-frame table. The list is rebuilt by reset(),
 * which reads the simulation's stack-frames message and creates one row per node in message order.
 * Column names come from the panel's columnNames map. Cell values are delegated to each row.
 * SimulationFrameTable calls the lookup helpers after unwrapping any wrapper model around this
 * one.
 */
package ui.views.simulation.scope;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.data.rsd.RSDStackFrameMessage;
import ui.data.rsd.RSDStackFrameNode;

class FrameTableModel extends AbstractTableModel {
	/**
	 * Raw list whose elements are all FrameRow instances; getValueAt and getFrameAt cast on that
	 * basis.
	 */
	private ArrayList rows;
	final FramePanel view;
	
	FrameTableModel(FramePanel view) {
		super();
		rows = new ArrayList();
		this.view = view;
	}
	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return FrameTableModel.NUM_COLUMNS;
	}
	
	@Override
	public String getColumnName(int col) {
		switch (col) {
		default:
			break;
		case FrameTableModel.COLUMN_INDEX:
		case FrameTableModel.COLUMN_NAME:
		case FrameTableModel.COLUMN_FILE_NAME:
			// Only the three known columns read the panel's map, so the map must hold titles under
			// keys 0 to 2.
			return (String) view.columnNames.get(col);
		}
		assert(col >= 0 && col < FrameTableModel.NUM_COLUMNS);
		return null;
	}

	@Override
	public Object getValueAt(int row, int col) {
		switch (col) {
		default:
			break;
		case FrameTableModel.COLUMN_INDEX:
		case FrameTableModel.COLUMN_NAME:
		case FrameTableModel.COLUMN_FILE_NAME:
			FrameRow rowObj = (FrameRow) rows.get(row);
			return rowObj.getRowValueAt(col);
		}
		assert(col >= 0 && col < FrameTableModel.NUM_COLUMNS);
		return null;
	}
	
	/**
	 * No bounds check here; callers must pass a row inside the list.
	 */
	final RSDStackFrameNode getFrameAt(int rowIndex) {
		return ((FrameRow) rows.get(rowIndex)).getFrame();
	}
	
	final int getRowIndex(int rowIndex) {
		// The bounds keep rowIndex within the list before getFrameAt reads that row.
		if (rowIndex >= 0 && rowIndex < getRowCount()) {
			RSDStackFrameNode frame = getFrameAt(rowIndex);
			// Returns the frame's index, or 0 when the row is out of range, the frame is null or
			// it has no index; a request for row 5 of a 3-row list yields 0.
			return (frame != null && frame.hasFrameIndex() ? frame.getFrameIndex() : 0);
		} else {
			return 0;
		}
	}
	
	/**
	 * Scans rows from the top and returns the matching frame's index, which therefore equals id;
	 * -1 means no frame carries that index.
	 */
	final int findRowIndexById(long id) {
		for (int row = 0; row < getRowCount(); row++) {
			RSDStackFrameNode frame = getFrameAt(row);
			if (frame != null) {
				if (frame.hasFrameIndex() && frame.getFrameIndex() == id) {
					return frame.getFrameIndex();
				}
			}
		}
		return -1;
	}
	
	final void reset() {
		// The panel's state is cleared before the rows are dropped and refilled.
		view.clearAll();
		rows.clear();
		RSDStackFrameMessage history = view.simulation.getStackFramesMessage();
		for (int row = 0, n = history.getNodesCount(); row < n; row++) {
			RSDStackFrameNode frame = history.getNodes(row);
		    rows.add(new FrameRow(view, frame));
		}
		
		// A single data-changed event follows the whole rebuild, so the table repaints once rather
		// than once per added row.
		fireTableDataChanged();
	}	
	
	public static final int NUM_COLUMNS = 3;
	public static final int COLUMN_INDEX = 0;	
	public static final int COLUMN_NAME = 1;
	public static final int COLUMN_FILE_NAME = 2;
}
