/*
 * Opens the conflict list for an ImportConflictDialog: copies every name from the importer's
 * conflicted-files iterator into a list and shows it in a ConflictListDialog owned by that dialog.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.data.common.collections.StringIterator;

class OpenConflictsListener implements ActionListener {
    final ImportConflictDialog dialog;

    OpenConflictsListener(ImportConflictDialog dialog) {
        this.dialog = dialog;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent ev) {
        ArrayList conflictsList = new ArrayList();
        StringIterator ci = this.dialog.conflicts.conflictedFilesIter();
        while (ci.hasNext()) {
            conflictsList.add(ci.next());
        }
        ConflictListDialog d = new ConflictListDialog(this.dialog, conflictsList);
        d.showDialog();
    }
}
