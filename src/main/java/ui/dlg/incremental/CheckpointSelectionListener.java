/*
 * Handles selection changes in the checkpoint combo. A project source disables copying and shows
 * its path as the tooltip. The "Add new design checkpoint" entry opens a checkpoint file chooser
 * on a later event-thread turn and adds the chosen path as a new entry. Any other item defers to
 * the panel's updateCheckpointEnabled.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;

import javax.swing.SwingUtilities;

import ui.data.design.SourceFile;
import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.Strings;

class CheckpointSelectionListener implements ActionListener {
    final CheckpointChooserPanel panel;

    CheckpointSelectionListener(CheckpointChooserPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (panel.checkpointCombo.getSelectedItem() instanceof SourceFile) {
            panel.copySourcesBox.setEnabled(false);
            panel.checkpointCombo.setToolTipText(((SourceFile)panel.checkpointCombo.getSelectedItem()).getFullPath());
            panel.copySourcesBox.setEnabled(false);
        } else if (panel.checkpointCombo.getSelectedItem().equals("Add new design checkpoint")) {
            final String title = "Select a file";
            final boolean allowMultiple = false;
            final ExtensionFileFilter filter = HFileView.createVivadoCheckpointFileFilter();
            // invokeLater lets the combo finish its current selection event before the chooser
            // opens.
            SwingUtilities.invokeLater(() -> {
                String s = FileChooserDialogs.chooseFile(panel.parent, title, Collections.singletonList(filter), "", allowMultiple);
                if (Strings.isValid(s)) {
                    // A path already in the list is not reselected, so the combo stays on the add
                    // entry.
                    if (!panel.checkpointCombo.containsItem(s)) {
                        panel.checkpointCombo.addItem(s);
                        // Selecting the new path fires this listener again, which then takes the
                        // last branch.
                        panel.checkpointCombo.setSelectedItem(s);
                        panel.checkpointCombo.setToolTipText(s);
                        panel.copySourcesBox.setEnabled(true);
                        // Once a real path exists, the no-sources placeholder is dropped, and the
                        // add entry is removed and appended so it stays last. Example: [No
                        // Existing Utility Sources, Add new design checkpoint] becomes [/x/a.dcp,
                        // Add new design checkpoint].
                        if (panel.checkpointCombo.containsItem("No Existing Utility Sources"))
                            panel.checkpointCombo.removeItem("No Existing Utility Sources");
                        if (panel.checkpointCombo.containsItem("Add new design checkpoint"))
                            panel.checkpointCombo.removeItem("Add new design checkpoint");
                        panel.checkpointCombo.addItem("Add new design checkpoint");
                    }
                }
            });
        } else {
            panel.updateCheckpointEnabled();
        }
    }
}
