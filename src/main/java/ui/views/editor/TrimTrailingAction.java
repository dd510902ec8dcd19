/*
 * run passes the whole editor text through WhitespaceFormatter.stripTrailingLines. end writes it
 * over the full text and restores the caret.
 */
package ui.views.editor;

/**
 * Strip trailing whitespace from the editor text.
 */
public class TrimTrailingAction implements TextTask {

    CodeEditor2 editor;
    String m_text;

    public TrimTrailingAction(CodeEditor2 editor) {
        this.editor = editor;
    }

    @Override
    public String getTitle() {
        return "Trim Trailing White Space";
    }

    @Override
    public String getInitialMessage() {
        return "Trimming trailing white space...";
    }

    @Override
    public void run() {
        m_text = editor.getText();
        m_text = WhitespaceFormatter.stripTrailingLines(m_text);
    }

    @Override
    public void end() {
        editor.selectAll();
        editor.setSelectedText(m_text);
        WhitespaceFormatter.restoreCaretPosition(editor);
    }

}
