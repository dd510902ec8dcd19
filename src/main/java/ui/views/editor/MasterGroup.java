/*
 * Static helper that walks every open CodeEditor2 and applies the current editor preferences to
 * each one again.
 */
package ui.views.editor;

import ui.frmwork.Preferences;

/**
 * The open code editors taken as one group, for option changes that reach all of them.
 */
class MasterGroup {

    /**
     * Not instantiable; it is used only through its static method.
     */
    private MasterGroup() {
    }

    /**
     * Applies the editor preferences again to every open editor: styles, margins, code folding,
     * line numbers and syntax checking, as an editor takes them when its file is set.
     */
    static void applyPreferences() {
        for (Object o : CodeEditor2.getOpenEditors()) {
            CodeEditor2 editor = (CodeEditor2) o;
            // Each editor restyles from its own settings. Folding, line numbers and syntax
            // checking come from the global preferences, which are read again for every editor.
            editor.applyStyles(editor.getSettings());
            editor.refreshMargins();
            editor.setInspectable(Preferences.isEnableCodeFolding());
            editor.setLineNumberVisible(Preferences.isDisplayLineNumbers());
            editor.setAutoInspecting(Preferences.isEnableSyntaxChecking());
        }
    }
}
