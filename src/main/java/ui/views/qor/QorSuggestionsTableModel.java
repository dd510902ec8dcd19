/*
 * Table model for one named QoR suggestions report. Its columns come from the suggestions model's
 * column names for that report. When the report is flagged, an unnamed Boolean column is inserted
 * at index 1, after the first named column. That column is the only editable one and the only one
 * whose header gets the icon style.
 */
package ui.views.qor;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.ArrayList;
import java.util.List;

import ui.utils.jide.table.HTreeTableModel;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

public class QorSuggestionsTableModel extends HTreeTableModel implements
		ColumnDraggableSupport {

	public static final int EDITABLE_COLUMN_INDEX = 1;
	private ColumnModel columns;
	private QorSuggestionsModel suggestionsInfo;
	private String reportName;

	public QorSuggestionsTableModel(List rows, String reportName,
			QorSuggestionsModel suggestionsInfo) {
		super(rows);
		this.suggestionsInfo = suggestionsInfo;
		this.reportName = reportName;
		initColumns();
	}

	protected void initColumns() {
		columns = new ColumnModel();

		List columnNames = suggestionsInfo != null ? suggestionsInfo
				.getColumnNames(reportName) : new ArrayList();
		boolean flagEnabled = suggestionsInfo.isFlagged(reportName);
		int numColumns = columnNames.size();
		int index = 0;
		// Needs at least one column name: with an empty list, get(0) throws. The first name always
		// becomes column 0.
		String firstColumnName = (String) columnNames.get(index);
		String firstColumnTooltip = "Add column info";
		columns.addColumn(new ColumnDefinition(index++, String.class,
				firstColumnName, firstColumnName, firstColumnTooltip));
		// add a column for flagging the suggestions
		if (flagEnabled) {
			String EVALUATION = "";
			columns.addColumn(new ColumnDefinition(index++, Boolean.class,
					EVALUATION, EVALUATION, firstColumnTooltip));
		}
		// add all other columns
		for (int i = 1; i < numColumns; i++) {
			String column = (String) columnNames.get(i);
			String columnTooltip = "Add column info";
			columns.addColumn(new ColumnDefinition(index, String.class, column,
					column, columnTooltip));
			index++;
		}
	}

	@Override
	public boolean isHeaderStyleOn() {
		// turn on header style
		return true;
	}

	/**
	 * Only the flag column's header gets ICON_STYLE; every other header returns null.
	 */
	@Override
	public CellStyle getHeaderStyleAt(int row, int column) {
		// the editable column header uses the icon style
		return hasEditableColumn() && column == EDITABLE_COLUMN_INDEX ? ICON_STYLE
				: null;
	}

	/**
	 * Asks suggestionsInfo on every call rather than caching the flag from initColumns.
	 */
	public boolean hasEditableColumn() {
		return suggestionsInfo.isFlagged(reportName);
	}

	public int getMinColumnWidth(int columnIndex) {
		return columns.getColumnId(columnIndex);
	}

	public int getMaxColumnWidth(int columnIndex) {
		return columns.findColumnIndex(columnIndex);
	}

	@Override
	public int getColumnCount() {
		return columns.getColumnCount();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int colIndex) {
		// In unflagged reports no cell is editable. SelectionRow.setValueAt copies edits at this
		// same index down to its child rows.
		return (hasEditableColumn() && colIndex == EDITABLE_COLUMN_INDEX);
	}

	@Override
	public String getColumnName(int col) {
		return columns.getColumnName(col);
	}

	@Override
	public Class getColumnClass(int col) {
		return columns.getColumnClass(col);
	}
}
