/*
 * When specify becomes selected, turns off the copy checkbox until a combo selection enables it
 * again. Deselection is ignored, leaving the other listeners to set the state.
 */
package ui.dlg.incremental;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SpecifyToggleListener implements ItemListener {
    final CheckpointChooserPanel panel;

    SpecifyToggleListener(CheckpointChooserPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (panel.specifyBox.isSelected()) {
            panel.copySourcesBox.setEnabled(false);
        }
    }
}
