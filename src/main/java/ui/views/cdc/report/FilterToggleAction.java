package ui.views.cdc.report;

import ui.utils.swing.ButtonBase;
import ui.views.BaseTab;

class FilterToggleAction extends ButtonBase {

    FilterToggleAction( ClockToClockPanel cdcclocktoclock, String label, BaseTab baseTab ) {
        super( label, baseTab );
        owner17 = cdcclocktoclock;

    }

    /**
     * All three severities get the same all-selected state, and the filter is then refreshed once.
     */
    public void onSelectionChanged() {
        boolean selected = areAllSelected();
        owner17.model.setShowWarning( selected );
        owner17.model.setShowInfo( selected );
        owner17.model.setShowCritical( selected );
        owner17.model.applySeverityFilter();
    }

    final ClockToClockPanel owner17;
}
