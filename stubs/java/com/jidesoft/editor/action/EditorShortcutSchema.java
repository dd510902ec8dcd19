package com.jidesoft.editor.action;

import com.jidesoft.shortcut.ShortcutSchema;

/*
 * Stand-in for com.jidesoft.editor.action.EditorShortcutSchema of the commercial component suite,
 * which Maven Central does not serve. The schema of the code editor's own shortcuts; it starts empty
 * and the application fills it.
 */
public class EditorShortcutSchema extends ShortcutSchema {
    public EditorShortcutSchema() {
        super("Editor");
    }
}
