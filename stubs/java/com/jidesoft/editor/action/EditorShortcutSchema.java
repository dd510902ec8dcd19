/*
 * Registers, under the schema name "Editor", one keyboard shortcut per action name for a fixed set
 * of editing actions; each key call turns a key code and a modifier mask into a KeyStroke.
 */
package com.jidesoft.editor.action;

import com.jidesoft.shortcut.KeyboardShortcut;
import com.jidesoft.shortcut.ShortcutSchema;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.KeyStroke;

/*
 * Stand-in for com.jidesoft.editor.action.EditorShortcutSchema of the commercial component suite,
 * which Maven Central does not serve. The schema of the code editor's own shortcuts: the usual key
 * strokes of a text editor for its actions, by action name; the application may change them.
 */
public class EditorShortcutSchema extends ShortcutSchema {
    public EditorShortcutSchema() {
        super("Editor");
        int ctrl = InputEvent.CTRL_DOWN_MASK, shift = InputEvent.SHIFT_DOWN_MASK, alt = InputEvent.ALT_DOWN_MASK;
        key("Indent Selection", KeyEvent.VK_TAB, 0);
        key("Unindent Selection", KeyEvent.VK_TAB, shift);
        key("Goto Line", KeyEvent.VK_G, ctrl);
        key("Find", KeyEvent.VK_F, ctrl);
        key("Replace", KeyEvent.VK_R, ctrl);
        key("Find Next Occurrence", KeyEvent.VK_F3, 0);
        key("Find Previous Occurrence", KeyEvent.VK_F3, shift);
        key("Line Comments", KeyEvent.VK_SLASH, ctrl);
        key("Block Comments", KeyEvent.VK_SLASH, ctrl | shift);
        key("Duplication Selection", KeyEvent.VK_D, ctrl);
        key("Delete Current Line", KeyEvent.VK_Y, ctrl | shift);
        key("Toggle Case", KeyEvent.VK_U, ctrl | shift);
        key("Toggle Insert/Overwrite", KeyEvent.VK_INSERT, 0);
        key("Toggle Rectangular Selection", KeyEvent.VK_INSERT, alt | shift);
        key("Undo", KeyEvent.VK_Z, ctrl);
        key("Redo", KeyEvent.VK_Y, ctrl);
        key("Clipboard Cut", KeyEvent.VK_X, ctrl);
        key("Clipboard Copy", KeyEvent.VK_C, ctrl);
        key("Clipboard Paste", KeyEvent.VK_V, ctrl);
        key("Select All", KeyEvent.VK_A, ctrl);
        key("Move Caret to Document Start", KeyEvent.VK_HOME, ctrl);
        key("Move Caret to Document End", KeyEvent.VK_END, ctrl);
        key("Select to Document Start", KeyEvent.VK_HOME, ctrl | shift);
        key("Select to Document End", KeyEvent.VK_END, ctrl | shift);
    }

    private void key(String action, int keyCode, int modifiers) {
        addShortcut(action, new KeyboardShortcut(KeyStroke.getKeyStroke(keyCode, modifiers)));
    }
}
