/*
 * Supplies the destination clock path rows of a timing report. Primary elements come from the
 * destination clock iterator and secondary elements from the footer iterator. Its base value is
 * the relative delay on bus skew paths and the signed required time otherwise, and the delay hint
 * names whichever of the two was chosen.
 */
package ui.views.pathreport;

import ui.data.timing.PathElementIterator;
import ui.data.timing.TimingPath;
import ui.views.ViewContext2;

class DestinationClockPathNode extends TimingReportModel {
	final PathTableModel parent;

	DestinationClockPathNode(PathTableModel parent, TimingPath timing, ViewContext2 context) {
		super(timing, context);
		this.parent = parent;
	}
	
	@Override
	public PathRowType getViewMode() {
		return PathRowType.Destination_Clock_Path;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
        // An empty destination clock path makes every cell blank.
        if(timing != null && timing.isDstClockPathEmpty()) {
    		return null;
        }
        return super.getValueAt(rowIndex, columnIndex);
    }

	@Override
	public PathElementIterator getPrimaryPaths() {
		return timing != null? timing.getDstClockElementIter(): null;
	}

	@Override
	public PathElementIterator getSecondaryPaths() {
		return timing != null? timing.getFooterElementIter(): null;
	}

	@Override
	public float getBaseCumulative() {
		if(timing == null) {
			return 0;
		}
		if(timing.isBusSkew()) {
			return timing.getRelativeDelay();
		}
		// The sign is the reverse of the data path's: a required time of 4.0 becomes -4.0 on a
		// hold path and stays 4.0 otherwise.
		int sign = timing.isHoldPath() ? -1 : 1;
		return timing.getPathRequiredTime() * sign;
	}

	@Override
	public String getDelayTypeHint() {
		return timing != null && timing.isBusSkew()? "Relative Delay": "Required Time";
	}
}
