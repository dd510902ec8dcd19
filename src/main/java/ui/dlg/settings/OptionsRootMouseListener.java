/*
 * On every mouse press, passes the event to the dialog's tree-click handling for the static
 * options tree, with the key "optionsRoot".
 */
package ui.dlg.settings;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class OptionsRootMouseListener extends MouseAdapter {
    final SettingsDialog dialog;

    OptionsRootMouseListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);

        dialog.handleTreeClick(e, SettingsDialog.optionsTree, "optionsRoot");
    }
}
