/*
 * On every mouse press, passes the event to the dialog's tree-click handling for the static
 * project tree, with the key "projectRoot".
 */
package ui.dlg.settings;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ProjectRootMouseListener extends MouseAdapter {
    final SettingsDialog dialog;

    ProjectRootMouseListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);

        dialog.handleTreeClick(e, SettingsDialog.projectTree, "projectRoot");
    }
}
