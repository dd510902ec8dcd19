/*
 * Applies trimLines to the selected text only and replaces the selection with the result.
 */
package ui.views.editor;

public class TrimSelectedBothEndsAction extends TrimBothEndsAction {

    public TrimSelectedBothEndsAction(CodeEditor2 editor) {
        super(editor);
    }

    @Override
    public void run() {
        m_text = editor.getSelectedText();
        m_text = WhitespaceFormatter.trimLines(m_text);
    }

    @Override
    public void end() {
        editor.setSelectedText(m_text);
        // The trimmed text may be shorter, so the saved end is moved to the saved start plus the
        // new length: start 100 with 40 characters left gives 140.
        WhitespaceFormatter.savedSelectionEnd = WhitespaceFormatter.savedSelectionStart + m_text.length();
        WhitespaceFormatter.restoreSelection(editor);
    }

}
