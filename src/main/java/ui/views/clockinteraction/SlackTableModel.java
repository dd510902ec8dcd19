/*
 * Presents one table row per clock pair of a ClockInteraction, with columns for the two clocks,
 * setup slack figures, hold slack figures and the pair's classification and constraints.
 * setTimingData scans every pair to decide whether the setup (WNS) and hold (WHS) column groups
 * appear, rebuilds the ColumnModel, and then fires a structure change. A view column index is
 * mapped through the ColumnModel to one of the fixed COLUMN_* ids, and getValueAt switches on that
 * id. Rows are never reordered, so view rows and data rows coincide.
 */
package ui.views.clockinteraction;

import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.grid.HeaderLineWrapModel;
import com.jidesoft.grid.ToolTipSupport;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.data.timing.ClockInteraction;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.timing.ColumnComparatorContextProvider;
import ui.views.timing.table.model.DoubleValue;

public class SlackTableModel extends AbstractTableModel implements HeaderLineWrapModel, ToolTipSupport {

	/**
	 * These ids are stable keys given to ColumnDefinition, not view positions; when the setup
	 * group is left out, the hold columns that follow move left in the view, so look positions up
	 * with toViewColumn rather than using these constants as indices.
	 */
	public static final int COLUMN_ID = 0;
	public static final int COLUMN_SOURCE_CLOCK = 1;
	public static final int COLUMN_DESTINATION_CLOCK = 2;
	public static final int COLUMN_SETUP_EDGES = 3;

	public static final int COLUMN_WNS = 4;
	public static final int COLUMN_TNS = 5;
	public static final int COLUMN_TNS_FAILING_ENDPOINTS = 6;
	public static final int COLUMN_TNS_TOTAL_ENDPOINTS = 7;
	public static final int COLUMN_WNS_PATH_REQUIREMENT = 8;
	public static final int COLUMN_HOLD_EDGES = 9;
	public static final int COLUMN_WHS = 10;
	public static final int COLUMN_THS = 11;
	public static final int COLUMN_THS_FAILING_ENDPOINTS = 12;
	public static final int COLUMN_THS_TOTAL_ENDPOINTS = 13;
	public static final int COLUMN_WHS_PATH_REQUIREMENT = 14;
	public static final int COLUMN_CLOCK_PAIR_CLASSIFICATION = 15;

	public static final int COLUMN_INTER_CLOCK_CONSTRAINTS = 16;

	private ClockInteraction timingData;

	/**
	 * Each flag is true when at least one clock pair has a WNS (or WHS) value; buildColumns uses
	 * them to include or drop the whole setup or hold column group.
	 */
	private boolean hasSetupData;
	private boolean hasHoldData;

	private ColumnModel columnModel;

	/**
	 * With no data the table has zero rows and shows only the columns that are always present.
	 */
	public SlackTableModel() {
		this(null);
	}

	public SlackTableModel(ClockInteraction timingData) {
		super();

		this.setTimingData(timingData);


		// Registered under the slack-order context, so sorting DoubleValue cells in that context
		// uses DoubleValue's own comparator.
		ObjectComparatorManager.registerComparator(DoubleValue.class, DoubleValue.getComparator(),
				ColumnComparatorContextProvider.slackOrderContext);
	}


	/**
	 * Header wrapping: only the preferred row count is given a positive value, 2, so long headers
	 * such as "Failing Endpoints (TNS)" can split over two lines.
	 */
	@Override
	public int getMaximumRows(int row) {
		return -1;
	}

	public int getMinimumRows(int row) {
		return -1;
	}

	public int getPreferredRows(int row) {
		return 2;
	}

	public int getPreferredWidth(int row) {
		return -1;
	}

	public ClockInteraction getTimingData() {
		return timingData;
	}

	public void setTimingData(ClockInteraction timingData) {
		// Both flags are cleared first, so loading data without hold values removes hold columns
		// left over from earlier data; null data gives zero pairs, and both flags then stay false.
		hasSetupData = false;
		hasHoldData = false;
		this.timingData = timingData;

		int clockPairCount = this.timingData != null ? this.timingData.getClockPairCount() : 0;

		// The loop keeps running after a flag is set, because the other flag may still be false.
		for (int i = 0; i < clockPairCount; i++) {
			if (!hasSetupData && this.timingData.hasWns(i)) {
				hasSetupData = true;
			}

			if (!hasHoldData && this.timingData.hasWhs(i)) {
				hasHoldData = true;
			}
		}

		// The column set may differ from the previous data, so a structure change, not just a data
		// change, must be fired after rebuilding.
		buildColumns();
		fireTableStructureChanged();
	}

	/**
	 * Columns are added in a fixed order: Id and the two clocks, then the setup group, then the
	 * hold group, and the classification and inter-clock constraint columns always last.
	 */
	protected void buildColumns() {
		columnModel = new ColumnModel();

		columnModel.addColumn(new ColumnDefinition(COLUMN_ID, Integer.class, "Id", false, true));
		columnModel.addColumn(new ColumnDefinition(COLUMN_SOURCE_CLOCK, String.class, "Source Clock", false));
		columnModel.addColumn(new ColumnDefinition(COLUMN_DESTINATION_CLOCK, String.class, "Destination Clock", false));

		if (hasSetupData) {
			columnModel.addColumn(new ColumnDefinition(COLUMN_SETUP_EDGES, String.class, "Edges (WNS)",
					"Clock Edges (Worst Negative Slack)", false));

			columnModel.addColumn(new ColumnDefinition(COLUMN_WNS, DoubleValue.class, "WNS (ns)",
					"Worst Negative Slack (ns)", false));
			columnModel.addColumn(new ColumnDefinition(COLUMN_TNS, DoubleValue.class, "TNS (ns)",
					"Total Negative Slack (ns)", false));
			columnModel.addColumn(new ColumnDefinition(COLUMN_TNS_FAILING_ENDPOINTS, Integer.class,
					"Failing Endpoints (TNS)", "Failing Endpoints (Total Negative Slack)", false));
			columnModel.addColumn(new ColumnDefinition(COLUMN_TNS_TOTAL_ENDPOINTS, Integer.class,
					"Total Endpoints (TNS)", "Total Endpoints (Total Negative Slack)", false));
			columnModel.addColumn(new ColumnDefinition(COLUMN_WNS_PATH_REQUIREMENT, DoubleValue.class, "Path Req (WNS)",
					false));
		}

		if (hasHoldData) {
			columnModel.addColumn(new ColumnDefinition(COLUMN_HOLD_EDGES, String.class, "Edges (WHS)",
					"Clock Edges (Worst Hold Slack)", false));

			columnModel.addColumn(new ColumnDefinition(COLUMN_WHS, DoubleValue.class, "WHS (ns)",
					"Worst Hold Slack (ns)", false));
			columnModel.addColumn(new ColumnDefinition(COLUMN_THS, DoubleValue.class, "THS (ns)",
					"Total Negative Hold Slack (ns)", false));
			columnModel.addColumn(new ColumnDefinition(COLUMN_THS_FAILING_ENDPOINTS, Integer.class,
					"Failing Endpoints (THS)", "Failing Endpoints (Total Negative Hold Slack)", false));
			columnModel.addColumn(new ColumnDefinition(COLUMN_THS_TOTAL_ENDPOINTS, Integer.class,
					"Total Endpoints (THS)", "Total Endpoints (Total Negative Hold Slack)", false));
			columnModel.addColumn(new ColumnDefinition(COLUMN_WHS_PATH_REQUIREMENT, DoubleValue.class, "Path Req (WHS)",
					"Path Requirement (Worst Hold Slack)", false));
		}

		columnModel.addColumn(new ColumnDefinition(COLUMN_CLOCK_PAIR_CLASSIFICATION, String.class,
				"Clock Pair Classification", false));
		columnModel.addColumn(new ColumnDefinition(COLUMN_INTER_CLOCK_CONSTRAINTS, String.class,
				"Inter-Clock Constraints", false));
	}


	public List getHiddenColumns() {
		return columnModel.getHiddenColumns();
    }

	// Rows are not reordered by the model: view and data rows are identical.
	public int toViewRow(int dataRow) {
		return dataRow;
	}

	public int toDataRow(int viewRow) {
		return viewRow;
	}


	public int getRowCount() {
		return timingData == null ? 0 : timingData.getClockPairCount();
	}

	public int getColumnCount() {
		// Guards against a model that has not been built yet; once constructed, setTimingData has
		// always built one.
		return columnModel != null ? columnModel.getColumnCount() : 0;
	}

	@Override
	public String getColumnName(int column) {
		return columnModel.getColumnName(column);
	}

	@Override
	public Class getColumnClass(int column) {
		return columnModel.getColumnClass(column);
	}

	public String getToolTipText(int column) {
		return columnModel.getColumnTooltip(column);
	}

	/**
	 * Converts a view column index into its COLUMN_* id; getValueAt depends on this to pick the
	 * right field.
	 */
	public int toModelColumn(int column) {
		return columnModel.getColumnId(column);
	}

	public int toViewColumn(int column) {
		return columnModel.findColumnIndex(column);
	}

	@Override
	public synchronized Object getValueAt(int row, int column) {
		Object obj = null;

		int iLocalColumn = toModelColumn(column);
		int iLocalRow = toDataRow(row);

		switch(iLocalColumn) {

		case COLUMN_ID:
			// The Id is the 1-based row position, not a stored value: row 0 shows 1.
			obj = row + 1;
			break;

		case COLUMN_SOURCE_CLOCK:
			obj = timingData.getSrcClkName(iLocalRow);
			break;

		case COLUMN_DESTINATION_CLOCK:
			obj = timingData.getTgtClkName(iLocalRow);
			break;

		case COLUMN_SETUP_EDGES:
			obj = timingData.hasWns(iLocalRow) ? timingData.getWnsClockTransPairName(iLocalRow) : "";
			break;

		case COLUMN_HOLD_EDGES:
			obj = timingData.hasWhs(iLocalRow) ? timingData.getWhsClockTransPairName(iLocalRow) : null;
			break;

		case COLUMN_WNS:
			// A pair without a WNS value still gets a DoubleValue, built empty, so every cell in
			// the column has the same type for the registered comparator.
			obj = timingData.hasWns(iLocalRow) ? new DoubleValue(timingData.getWns(iLocalRow)) : new DoubleValue();
			break;

		case COLUMN_WHS:
			obj = timingData.hasWhs(iLocalRow) ? new DoubleValue(timingData.getWhs(iLocalRow)) : new DoubleValue();
			break;

		case COLUMN_TNS:
			obj = timingData.hasWns(iLocalRow) ? new DoubleValue(timingData.getTns(iLocalRow)) : new DoubleValue();
			break;

		case COLUMN_THS:
			obj = timingData.hasWhs(iLocalRow) ? new DoubleValue(timingData.getThs(iLocalRow)) : new DoubleValue();
			break;

		case COLUMN_WNS_PATH_REQUIREMENT:
			// With WNS present, an unexpanded requirement becomes a DoubleValue holding the text "
			// Unexpanded"; otherwise the numeric requirement is wrapped, and pairs without WNS get
			// an empty DoubleValue.
			obj = timingData.hasWns(iLocalRow) ? (timingData.isWnsReqUnexpanded(iLocalRow) ? new DoubleValue(" Unexpanded") : new DoubleValue(timingData.getWnsReqm(iLocalRow))) : new DoubleValue();
			break;

		case COLUMN_WHS_PATH_REQUIREMENT:
			obj = timingData.hasWhs(iLocalRow) ? (timingData.isWhsReqUnexpanded(iLocalRow) ? new DoubleValue(" Unexpanded") : new DoubleValue(timingData.getWhsReqm(iLocalRow))) : new DoubleValue();
			break;


		case COLUMN_TNS_FAILING_ENDPOINTS:
			// Endpoint counts are read directly, without the hasWns or hasWhs check that the slack
			// columns use.
			obj = timingData.getTnsFailEndpointCount(iLocalRow);
			break;

		case COLUMN_THS_FAILING_ENDPOINTS:
			obj = timingData.getThsFailEndpointCount(iLocalRow);
			break;

		case COLUMN_TNS_TOTAL_ENDPOINTS:
			obj = timingData.getTnsTotalEndpointCount(iLocalRow);
			break;

		case COLUMN_THS_TOTAL_ENDPOINTS:
			obj = timingData.getThsTotalEndpointCount(iLocalRow);
			break;

		case COLUMN_INTER_CLOCK_CONSTRAINTS:
			obj = timingData.getClockPairTypeString(iLocalRow);
			break;

		case COLUMN_CLOCK_PAIR_CLASSIFICATION:
			obj = timingData.getClockPairClassification(iLocalRow);
			break;

		}

		return obj;
	}

	/**
	 * Returns null instead of failing when no data is loaded; the row passes through toDataRow
	 * like the cell lookups.
	 */
	public String getSourceClock(int row) {
		return timingData == null ? null : timingData.getSrcClkName(toDataRow(row));
	}

	public String getDestinationClock(int row) {
		return timingData == null ? null : timingData.getTgtClkName(toDataRow(row));
	}
}
