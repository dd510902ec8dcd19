/*
 * Decides, one column value at a time, whether a JIDE table filter marks that value as filtered.
 * It reads the severity list and path category held by the owning ClockToClockTablePanel. Column 0
 * is judged against the severity list and column 7 against the path category. The value
 * "Endpoints" is filtered in every column.
 */
package ui.views.cdc.report;

import com.jidesoft.grid.AbstractTableFilter;

import java.util.ArrayList;
import java.util.Iterator;

import ui.utils.swing.report.Severity;

class ClockToClockFilter extends AbstractTableFilter {
	final ClockToClockTablePanel panel;
	
	public ClockToClockFilter(ClockToClockTablePanel panel, String filterName) {
		super(filterName);
		this.panel = panel;
	}

	@Override
	public boolean isValueFiltered(Object nodeObj) {
		if (nodeObj == null) {
			return false;
		}
		
		// "Endpoints" is filtered in any column, before any flag is looked at.
		if (nodeObj.toString().equals("Endpoints")) {
			return true;
		}
		
		String operand = nodeObj.toString();
		boolean critFlag = false;
		boolean infoFlag = false;
		boolean warnFlag = false;
		boolean pathTypeFlag = false;
		int column = getColumnIndex();
		if (column == 0) {
			ArrayList filters = panel.getSeverityFilters();
			// Each flag is overwritten rather than accumulated, but each Severity only tests its
			// own label, so the result is true exactly when the label belongs to a listed
			// severity; e.g. with {CRITICAL, INFO}, "Info" gives true and "Warning" gives false.
			for (Iterator iter = filters.iterator(); iter.hasNext();) {
				Severity sev = (Severity) iter.next();
				switch (sev) {
					case CRITICAL :
						critFlag = operand.equals("Critical");
						break;
					case INFO :
						infoFlag = operand.equals("Info");
						break;
					case WARNING :
						warnFlag = operand.equals("Warning");
						break;
				}
			}
		} else if (column == 7) {
			// Under ALL nothing is filtered; otherwise a value is filtered when it differs,
			// ignoring case, from the chosen category's label, so with SAFE a row reading
			// "unknown" is filtered and "safe" is not.
			if (!(panel.pathTypeFilter.equals(PathCategory.ALL))) {
				pathTypeFlag = !(operand.equalsIgnoreCase(pathTypeLabel(panel.pathTypeFilter)));
			}
		}
		return critFlag || infoFlag || warnFlag || pathTypeFlag;
	}
	
	/**
	 * Maps a category to its display label; null yields the empty string.
	 */
	private String pathTypeLabel(PathCategory category) {
		String catLabel = "";
		if (category != null) {
			switch (category) {
				case SAFE :
					catLabel = "Safe";
					break;
				case UNKNOWN :
					catLabel = "Unknown";
					break;
				case NO_ASYNC_REG :
					catLabel = "No ASYNC_REG";
					break;
				case ALL :
					catLabel = "All";
					break;
			}
		}
		return catLabel;
	}
}
