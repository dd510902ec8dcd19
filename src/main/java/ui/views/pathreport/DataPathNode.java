/*
 * Supplies the data path rows of a timing report. The path elements come from the timing path's
 * element iterator. One extra row after the elements shows the signed arrival time in the
 * Cumulative column. The base cumulative value and the start offset are given to TimingReportModel
 * through its overrides.
 */
package ui.views.pathreport;

import ui.data.timing.PathElementIterator;
import ui.data.timing.TimingPath;
import ui.views.ViewContext2;

class DataPathNode extends TimingReportModel {
    final PathTableModel parent;

    DataPathNode(PathTableModel parent, TimingPath timing, ViewContext2 context) {
		super(timing, context);
    	this.parent = parent;
	}

	@Override
	public PathRowType getViewMode() {
		return PathRowType.Data_Path;
	}

	@Override
	public PathElementIterator getPrimaryPaths() {
		return timing != null? timing.getPathElementIter(): null;
	}

	@Override
	public float getBaseCumulative() {
		// Hold paths keep the arrival time positive and all other paths negate it; for example, an
		// arrival of 3.5 on a setup path gives -3.5, and 0 is returned without a path.
		return timing == null? 0: (timing.isHoldPath()? 1: -1) * timing.getGuiArrivalTime();
	}

	@Override
	public float getStartOffset(boolean excludeInput) {
		// Adds the source clock delay sum when that path has elements, and the input delay unless
		// excludeInput is set; for example, 1.2 and 0.5 give 1.7, or 1.2 when excludeInput is
		// true.
		float offset = 0;
		if(timing == null) {
			return offset;
		}
		if(!timing.isSrcClockPathEmpty()) {
			offset += timing.getSrcClockDelaySum();
		}
		if(!excludeInput && timing.hasInputDelay()) {
			offset += timing.getInputDelay();
		}
		return offset;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if(timing == null) {
			return null;
		}
		// the row after the path elements carries the arrival time
		else if(rowIndex == getDataRowCount() && getColumns().get(columnIndex) == ReportColumn.Cumulative) {
			// Shows the signed base value rather than the raw arrival time, and stays blank when
			// the path has no arrival time.
			return timing.hasGuiArrivalTime()? PathReportTableView.delayFormat.format(getBaseCumulative()): null;
		}
		return super.getValueAt(rowIndex, columnIndex);
	}
	
	@Override
	public boolean isCellSpanOn() {
		return true;
	}
	
	@Override
	public String getDelayTypeHint() {
		return timing != null && timing.hasGuiArrivalTime()? "Arrival Time": "";
	}
}
