/*
 * A button that sets the model's warning, info and critical flags of a clock-to-clock panel
 * together from its selection state, then reapplies the severity filter.
 */
package ui.views.cdc.report;

import ui.utils.swing.ButtonBase;
import ui.views.BaseTab;

class FilterToggleAction extends ButtonBase {

    FilterToggleAction( ClockToClockPanel cdcclocktoclock, String label, BaseTab baseTab ) {
        super( label, baseTab );
        clockToClockPanel = cdcclocktoclock;

    }

    public void onSelectionChanged() {
        boolean selected = areAllSelected();
        clockToClockPanel.model.setShowWarning( selected );
        clockToClockPanel.model.setShowInfo( selected );
        clockToClockPanel.model.setShowCritical( selected );
        // Runs once, after all three flags are set.
        clockToClockPanel.model.applySeverityFilter();
    }

    final ClockToClockPanel clockToClockPanel;
}
