/*
 * Lets the user pick a path for a new trigger state machine file and forces a .tsm extension. It
 * creates the file on disk if it is absent, then points the ILA core at it with the template flag
 * set.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;

class NewTsmListener implements ActionListener {

    final TsmEditorPanel owner;

    NewTsmListener(TsmEditorPanel panel) {
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        List filters = new ArrayList(1);
        filters.add(HFileView.createTsmFileFilter());
        final String filePath = FileChooserDialogs.chooseFile(owner.window.getTopLevelFrame(), "New Trigger State Machine File", filters, false, "", null, true);
        if (!Strings.isValid(filePath)) {
            return;
        }

        String newPath = filePath;
        // Any other extension is replaced, and a path without one gets .tsm appended: rules.txt
        // becomes rules.tsm, and rules becomes rules.tsm.
        if (!filePath.endsWith(".tsm")) {
            if (HFileUtils.hasExtension(new File(filePath))) {
                newPath = filePath.substring(0, filePath.lastIndexOf('.'));
            }
            newPath += ".tsm";
        }
        File newFile = new File(newPath);

        // An existing file counts as success and is reused; only a missing file is created. If
        // creation fails, nothing further happens.
        boolean ret = newFile.exists();
        if (!ret) {
            ret = HFileUtils.createFile(owner.window.getTopLevelFrame(), newFile, false);
        }

        if (ret) {
            // The flag is set before loadTsmFile, so that openFile writes the starter template and
            // clears the flag when it next opens a file.
            owner.insertTemplate = true;
            owner.loadTsmFile(newPath);
        }
    }

}
