/*
 * Filter bar that owns the three severity boxes; on a selection change it sets all three show
 * flags in the owner's filterState to whether every item is selected, then reapplies the filter.
 */
package ui.views.cdc.report;

import ui.utils.swing.ButtonBase;
import ui.views.BaseTab;

class ClockToClockFilter2 extends ButtonBase {
	ClockToClockFilter2(CdcDetailsPanel owner, String clockToClockId, BaseTab baseTab) {
		super(clockToClockId, baseTab);
		this.owner = owner;
	}

	public void onSelectionChanged() {
		boolean allSelected = areAllSelected();
		this.owner.filterState.setShowWarning(allSelected);
		this.owner.filterState.setShowInfo(allSelected);
		this.owner.filterState.setShowCritical(allSelected);
		this.owner.filterState.applySeverityFilter();
	}

	final CdcDetailsPanel owner;
}
