/*
 * Runs whenever the disable button changes state in either direction. It re-derives the combo's
 * enabled state and the copy checkbox from whether specify is selected.
 */
package ui.dlg.incremental;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class IncrementalToggleListener implements ItemListener {
    final CheckpointChooserPanel panel;

    IncrementalToggleListener(CheckpointChooserPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        panel.checkpointCombo.setEnabled(panel.specifyBox.isSelected());
        panel.updateCheckpointEnabled();
    }
}
