/*
 * run passes the whole editor text through WhitespaceFormatter.trimLines. end writes the result
 * over the full text and restores the caret, using the m_text from run.
 */
package ui.views.editor;

/**
 * Strip leading and trailing whitespace from the editor text.
 */
public class TrimBothEndsAction implements TextTask {

    CodeEditor2 editor;
    String m_text;

    public TrimBothEndsAction(CodeEditor2 editor) {
        this.editor = editor;
    }

    @Override
    public String getTitle() {
        return "Trim Leading and Trailing White Space";
    }

    @Override
    public String getInitialMessage() {
        return "Trimming leading and trailing white space...";
    }

    @Override
    public void run() {
        m_text = editor.getText();
        m_text = WhitespaceFormatter.trimLines(m_text);
    }

    @Override
    public void end() {
        editor.selectAll();
        editor.setSelectedText(m_text);
        WhitespaceFormatter.restoreCaretPosition(editor);
    }

}
