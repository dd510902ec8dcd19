/*
 * Checks the editor's whitespace tasks (trimming trailing space and swapping indent characters) on
 * one CodeEditor2, whose text carries over from one task to the next.
 */
package ui.views.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ui.data.PAEnvUtils;

/** Whitespace commands of the text editor: each task rewrites the editor's whole text. */
class WhitespaceFormatterTest {

    @BeforeAll
    static void environment() {
        PAEnvUtils.init(); // as the program's start does, before the editor reads its preferences
    }

    /**
     * Runs both steps of the task in order, then reads the text back from the editor.
     */
    private static String runOn(CodeEditor2 editor, TextTask task) {
        task.run();
        task.end();
        return editor.getText();
    }

    @Test
    void trimTrailingAndTabsToSpacesRewriteTheEditorText() {
        CodeEditor2 editor = new CodeEditor2();
        editor.setText("module m;  \n\twire a; \t\nendmodule");
        // Trailing spaces and the trailing " \t" are removed, while the leading tab stays.
        assertEquals("module m;\n\twire a;\nendmodule", runOn(editor, new TrimTrailingAction(editor)));
        // Works on the trimmed text left by the line above: the leading tab becomes a single
        // space.
        assertEquals("module m;\n wire a;\nendmodule", runOn(editor, new ReplaceIndentAction(editor, '\t', ' ')));
    }
}
