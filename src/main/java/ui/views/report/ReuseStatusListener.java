package ui.views.report;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * ItemListener for the Reuse Status combo
 *
 */
class ReuseStatusListener implements ItemListener {

    final IncrementalReuseResultsPanel panel;

    /**
     * Create a ReuseStatusListener object
     * @param panel the results panel that owns the combo
     */
    ReuseStatusListener(IncrementalReuseResultsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // The type list is narrowed to the new status before the reuse filter is applied again.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            panel.refreshReuseTypesForStatus();
            panel.applyReuseFilter(true);
            panel.updateUI();
        }
    }
}
