/*
 * Does the same one-for-one swap on the selection only. The text length does not change, so end
 * restores the selection without moving the saved end, unlike the trim actions.
 */
package ui.views.editor;

/**
 * Replaces every fromChar in the selected text with toChar.
 */
public class ReplaceSelectedIndentAction extends ReplaceIndentAction {

    public ReplaceSelectedIndentAction(CodeEditor2 editor, char fromChar, char toChar) {
        super(editor, fromChar, toChar);
    }

    @Override
    public void run() {
        m_text = editor.getSelectedText();
        m_text = m_text.replace(fromChar, toChar);
    }

    @Override
    public void end() {
        editor.setSelectedText(m_text);
        WhitespaceFormatter.restoreSelection(editor);
    }

}
