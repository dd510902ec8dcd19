/*
 * Strips leading whitespace from the selected text only and puts the result in place of the
 * selection.
 */
package ui.views.editor;

public class TrimSelectedLeadingAction extends TrimLeadingAction {

    public TrimSelectedLeadingAction(CodeEditor2 editor) {
        super(editor);
    }

    @Override
    public void run() {
        m_text = editor.getSelectedText();
        m_text = WhitespaceFormatter.stripLeadingLines(m_text);
    }

    @Override
    public void end() {
        editor.setSelectedText(m_text);
        // The saved end becomes start plus the new length, so the restored selection covers
        // exactly the stripped text, for example 100 + 25 = 125.
        WhitespaceFormatter.savedSelectionEnd = WhitespaceFormatter.savedSelectionStart + m_text.length();
        WhitespaceFormatter.restoreSelection(editor);
    }

}
