package ui.views.editor;

import com.jidesoft.shortcut.ShortcutEvent;

import javax.swing.JComponent;

import ui.frmwork.shortcut.HShortcutTarget;

/**
 * Shortcut target that also refreshes the editor's delegate bindings whenever the user changes a
 * shortcut.
 */
class EditorShortcutTarget extends HShortcutTarget {

    EditorShortcutTarget(String key,String id, JComponent component) {
        super(key,id, component);
    }

    @Override
    public void shortcutChanged(ShortcutEvent ev) {
        super.shortcutChanged(ev);
        EditorInputHandler.updateDelegateShortcuts(ev.getCommand());
    }
}
