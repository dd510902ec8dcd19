/*
 * Runs when the auto-use button changes state. The combo is enabled only while specify is
 * selected, and copying is allowed whenever auto-use is not selected, without checking the combo
 * item.
 */
package ui.dlg.incremental;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SourceToggleListener implements ItemListener {
    final CheckpointChooserPanel panel;

    SourceToggleListener(CheckpointChooserPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        panel.checkpointCombo.setEnabled(panel.specifyBox.isSelected());
        panel.copySourcesBox.setEnabled(!panel.autoUseBox.isSelected());
    }
}
