/*
 * Table model with one row per waived rule in a CDC report, showing the rule id and its
 * waived-endpoint count. The constructor must create the columns before loading the report,
 * because loading fires a data-change event. The column width array with four entries, all set to
 * -1, is assigned after loading.
 */
package ui.views.cdc.report;

import java.util.Arrays;
import java.util.HashMap;

import ui.data.timing.CdcReport;
import ui.data.timing.CdcSeverity;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext2;

public class SummaryTableModel extends ReportTableModel {

	public static final int COLUMN_ID = 0;

	public static final int COLUMN_WAIVED_ENDPOINTS = 1;

	/**
	 * Maps a table row to a waived-rule index; setTimingData fills it with the identity mapping.
	 */
	private HashMap rowIndexMap = new HashMap();

	public SummaryTableModel(CdcReport cdcReport, ViewContext2 tab) {
		super(tab);
		createColumns();
		setTimingData(cdcReport);
		this.columnWidths = new int[4];
		Arrays.fill(this.columnWidths, -1);
	}

	protected void createColumns() {
		this.columns = new ColumnModel();
		this.columns.addColumn(createColumn(0));
		this.columns.addColumn(createColumn(1));
	}

	private ColumnDefinition createColumn(int columnId) {
		String toolTip = "";

		switch (columnId) {
			case COLUMN_ID:
				return new ColumnDefinition(columnId, String.class, "ID", "Identification");
			case COLUMN_WAIVED_ENDPOINTS:
				return new ColumnDefinition(columnId, CdcSeverity.class, "Waived Endpoints");
		}
		return null;
	}

	/**
	 * With three waived rules the map becomes 0 to 0, 1 to 1 and 2 to 2, and rowCount is 3; with
	 * none, rowCount is 0.
	 */
	synchronized protected void setTimingData(CdcReport cdcReport) {
		super.setTimingData(cdcReport);
		int waivedRuleNum = cdcReport.getWaivedRuleNum();
		int idx = 0;
		for (int i = 0; i < waivedRuleNum; ++i) {
			// waived rules
			this.rowIndexMap.put(idx, i);
			++idx;
		}
		this.rowCount = idx;
		fireTableDataChanged();
	}

	public synchronized Object getValueAt(int row, int column) {
		int columnId = getColumnId(column);
		// The row must be below rowCount; any other row has no map entry and cannot be unboxed.
		int index = (Integer) this.rowIndexMap.get(row);
		switch (columnId) {
			case COLUMN_ID:
				return this.timing.getWaivedRuleId(index);
			case COLUMN_WAIVED_ENDPOINTS:
				return this.timing.getWaivedRuleCount(index);
		}
		return null;
	}
}
