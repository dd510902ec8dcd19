/*
 * Code editor whose getComponentPopupMenu always returns null, so it supplies no context menu.
 */
package ui.dlg.settings;

import javax.swing.JPopupMenu;

import ui.views.editor.CodeEditor2;

class NoPopupComponent extends CodeEditor2 {
    final SettingsDialog dialog;

    NoPopupComponent(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public JPopupMenu getComponentPopupMenu() {
        return null;
    }
}
