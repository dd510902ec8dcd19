/*
 * Strips trailing whitespace from the selected text only and puts the result in place of the
 * selection.
 */
package ui.views.editor;

public class TrimSelectedTrailingAction extends TrimTrailingAction {

    public TrimSelectedTrailingAction(CodeEditor2 editor) {
        super(editor);
    }

    @Override
    public void run() {
        m_text = editor.getSelectedText();
        m_text = WhitespaceFormatter.stripTrailingLines(m_text);
    }

    @Override
    public void end() {
        editor.setSelectedText(m_text);
        // The saved selection end is recomputed from the shorter text, so restoreSelection selects
        // only the result.
        WhitespaceFormatter.savedSelectionEnd = WhitespaceFormatter.savedSelectionStart + m_text.length();
        WhitespaceFormatter.restoreSelection(editor);
    }

}
