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
        owner17.model.setWarningsVisible( selected );
        owner17.model.setInfoVisible( selected );
        owner17.model.setCriticalVisible( selected );
        owner17.model.updateFilter();
    }

    final ClockToClockPanel owner17;
}
