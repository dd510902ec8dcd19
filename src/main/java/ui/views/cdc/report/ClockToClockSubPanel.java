package ui.views.cdc.report;

import ui.views.timing.table.model.TimingPathItem;

/**
 * Counted tree node; isRTL is accepted but not used.
 */
public class ClockToClockSubPanel extends CountedNode {
	
	public ClockToClockSubPanel(TimingPathItem item, PathTreeTableModel model, boolean isRTL) {
		super(item, model);
	}

	/** True when the clock pair of the row is flagged as failing. */
	public boolean isFailing() {
		TimingPathItem item = getClockPairModel();
		return item != null && item.isFlagged();
	}
}
