/*
 * Swaps one character for another across the whole editor text as a TextTask. run computes the new
 * text into m_text, and end writes it back by selecting all and replacing the selection, then
 * restores the caret; end uses the m_text that run produced, so run must come first.
 */
package ui.views.editor;

/**
 * Replaces every fromChar in the editor text with toChar:
 * spaces with tabs when fromChar == ' ', otherwise tabs with spaces.
 */
public class ReplaceIndentAction implements TextTask {
    private String spacesWithTabs = "Spaces with Tabs";
    private String tabsWithSpaces = "Tabs with Spaces";
    CodeEditor2 editor;
    String m_text;
    char fromChar, toChar;

    public ReplaceIndentAction(CodeEditor2 editor, char fromChar, char toChar) {
        this.editor = editor;
        this.fromChar = fromChar;
        this.toChar = toChar;
    }

    @Override
    public String getTitle() {
        // Only fromChar is checked: ' ' gives "Replace Spaces with Tabs", and any other character
        // gives tabs with spaces.
        return "Replace "+(fromChar==' '?spacesWithTabs:tabsWithSpaces);
    }

    @Override
    public String getInitialMessage() {
        return "Replacing "+(fromChar==' '?spacesWithTabs:tabsWithSpaces).toLowerCase()+"...";
    }

    @Override
    public void run() {
        m_text = editor.getText();
        // The replacement is one character for one, so runs of spaces are not grouped by tab
        // width.
        m_text = m_text.replace(fromChar, toChar);
    }

    @Override
    public void end() {
        editor.selectAll();
        editor.setSelectedText(m_text);
        WhitespaceFormatter.restoreCaretPosition(editor);
    }

}
