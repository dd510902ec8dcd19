/*
 * Reacts to clicks on the "Specify design checkpoint" radio button. It enables the checkpoint
 * combo only while that button is selected, moves focus to the combo, and sets the copy-sources
 * checkbox from the combo's current item.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.design.SourceFile;

class CheckpointActionListener implements ActionListener {
    final CheckpointChooserPanel panel;

    CheckpointActionListener(CheckpointChooserPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.checkpointCombo.setEnabled(panel.specifyBox.isSelected());
        panel.checkpointCombo.requestFocus();
        // An item from the project's utility sources disables copying. A path string enables it.
        // The two placeholder entries leave the checkbox as it was.
        if (panel.checkpointCombo.getSelectedItem() instanceof SourceFile) {
            panel.copySourcesBox.setEnabled(false);
        } else if (!(panel.checkpointCombo.getSelectedItem().equals("Add new design checkpoint") ||
                   panel.checkpointCombo.getSelectedItem().equals("No Existing Utility Sources"))) {
            panel.copySourcesBox.setEnabled(true);
        }
    }
}
