/*
 * Asks the user to pick a trigger state machine file, filtered by the TSM extensions, and hands
 * the result to the panel's loadTsmFile. loadTsmFile ignores values that Strings.isValid rejects,
 * so the result is passed on unchecked.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;

class OpenTsmListener implements ActionListener {

    final TsmEditorPanel owner;

    OpenTsmListener(TsmEditorPanel panel) {
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        String tsmFile = FileChooserDialogs.chooseFile(
                owner.window.getTopLevelFrame(),
                "Choose Trigger State Machine File",
                HFileView.getTsmExtensions(),
                "Trigger State Machine Files",
                "",
                false);
        owner.loadTsmFile(tsmFile);
    }
}
