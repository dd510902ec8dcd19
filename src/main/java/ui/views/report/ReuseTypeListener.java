package ui.views.report;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * ItemListener for the Reuse Type combo
 *
 */
class ReuseTypeListener implements ItemListener {

    final IncrementalReuseResultsPanel panel;

    /**
     * Create a ReuseTypeListener object
     * @param panel the results panel that owns the combo
     */
    ReuseTypeListener(IncrementalReuseResultsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // Flat tables filter themselves from both combo values; the tree panel gets the
            // model's reuse filter instead.
            if (panel.activeTable instanceof ReportTablePanel) {
                ((ReportTablePanel) panel.activeTable).applyFilter(panel.reuseStatusCombo.getSelectedValue(), panel.reuseTypeCombo.getSelectedValue());
            } else {
                panel.applyReuseFilter(true);
            }
            panel.updateUI();
        }
    }
}
