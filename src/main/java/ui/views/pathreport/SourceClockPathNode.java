/*
 * Supplies the source clock path rows of a timing report. The rows come from the source clock
 * element iterator, and the sum of the source clock delays serves as the base value.
 */
package ui.views.pathreport;

import ui.data.timing.PathElementIterator;
import ui.data.timing.TimingPath;
import ui.views.ViewContext2;

class SourceClockPathNode extends TimingReportModel {
	final PathTableModel parent;
	
	SourceClockPathNode(PathTableModel parent, TimingPath timing, ViewContext2 context) {
		super(timing, context);
		this.parent = parent;
	}
	
	@Override
	public PathRowType getViewMode() {
		return PathRowType.Source_Clock_Path;
	}

	@Override
	public PathElementIterator getPrimaryPaths() {
		return timing != null? timing.getSrcClockElementIter(): null;
	}

	@Override
	public float getBaseCumulative() {
		// The base stays positive for both setup and hold paths, unlike the data path and
		// destination clock path sections.
		return timing != null? timing.getSrcClockDelaySum().floatValue(): 0;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
        // An empty source clock path makes every cell blank.
        if(timing != null && timing.isSrcClockPathEmpty()) {
    		return null;
        }
        return super.getValueAt(rowIndex, columnIndex);
	}
}
