/*
 * Handles clicks on the metrics popup's toggle-all box by setting every metric flag and check box
 * to the box's new state, then showing or clearing the metrics through the owning ClockUtilPanel.
 * It writes straight into the flag map it shares with the panel.
 */
package ui.views.tablepopup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import ui.utils.swing.ToggleAllBox;
import ui.utils.swing.checkbox.ResourceCheckBox;

class SelectAllMetricsListener implements ActionListener {
    final ToggleAllBox checkState;
    final LinkedHashMap metricsMap;
    final ArrayList checkBoxes;
    final ClockUtilPanel panel;

    SelectAllMetricsListener(ClockUtilPanel panel, ToggleAllBox checkState, LinkedHashMap metricsMap, ArrayList checkBoxes) {
        this.panel = panel;
        this.checkState = checkState;
        this.metricsMap = metricsMap;
        this.checkBoxes = checkBoxes;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // State values follow updateCheckState: 1 for all, 0 for none and 2 for some.
        int state = this.checkState.getState();
        // A partially selected box is treated as cleared
        if (state == 2) {
            state = 0;
        }

        Iterator iterator;
        Map.Entry entry;
        if (state == 1) {
            iterator = this.metricsMap.entrySet().iterator();

            while(iterator.hasNext()) {
                entry = (Map.Entry)iterator.next();
                // Only existing keys are overwritten, so the map keeps the same keys in the same
                // order.
                this.metricsMap.put((String)entry.getKey(), true);
            }

            iterator = this.checkBoxes.iterator();

            while(iterator.hasNext()) {
                ResourceCheckBox checkBox = (ResourceCheckBox)iterator.next();
                checkBox.setSelected(true);
            }

            // applyMetricsState also recomputes the toggle-all state from the updated flags.
            panel.applyMetricsState(this.checkState);
        } else if (state == 0) {
            iterator = this.metricsMap.entrySet().iterator();

            while(iterator.hasNext()) {
                entry = (Map.Entry)iterator.next();
                this.metricsMap.put((String)entry.getKey(), false);
            }

            iterator = this.checkBoxes.iterator();

            while(iterator.hasNext()) {
                ResourceCheckBox checkBox = (ResourceCheckBox)iterator.next();
                checkBox.setSelected(false);
            }

            // Clearing goes straight to resetMetricsState, which removes the metrics from the
            // device view.
            panel.resetMetricsState(this.checkState);
        }

    }
}
