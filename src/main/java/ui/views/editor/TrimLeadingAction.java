/*
 * run passes the whole editor text through WhitespaceFormatter.stripLeadingLines, and end replaces
 * all the text with the result.
 */
package ui.views.editor;

import ui.frmwork.Preferences;

public class TrimLeadingAction implements TextTask {

    CodeEditor2 editor;
    String m_text;

    public TrimLeadingAction(CodeEditor2 editor) {
        this.editor = editor;
    }

    @Override
    public String getTitle() {
        return "Trim Leading White Space";
    }

    @Override
    public String getInitialMessage() {
        return "Trimming leading white space...";
    }

    @Override
    public void run() {
        m_text = editor.getText();
        m_text = WhitespaceFormatter.stripLeadingLines(m_text);
    }

    @Override
    public void end() {
        editor.selectAll();
        editor.setSelectedText(m_text);
        // After the replacement, the document's undo manager limit is set to
        // Preferences.getUndoLimit(); the selection subclass replaces end and skips this step.
        editor.getDocument().getUndoManager().setLimit(Preferences.getUndoLimit());
        WhitespaceFormatter.restoreCaretPosition(editor);
    }

}
