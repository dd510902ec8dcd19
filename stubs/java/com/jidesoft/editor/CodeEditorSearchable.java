package com.jidesoft.editor;

import com.jidesoft.swing.Searchable;
import com.jidesoft.swing.WholeWordsSupport;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

/*
 * Stand-in for com.jidesoft.editor.CodeEditorSearchable of the commercial component suite, which Maven
 * Central does not serve. Type-to-find over the lines of a code editor, by case and whole words:
 * the match in the line found is selected, and highlightAll marks every match.
 */
public class CodeEditorSearchable extends Searchable implements WholeWordsSupport {
    private final CodeEditor editor;
    private Color highlightColor = new Color(255, 255, 0, 128);
    private boolean wholeWords;

    public CodeEditorSearchable(CodeEditor editor) {
        super(editor.getPainter());
        this.editor = editor;
    }

    public CodeEditor getCodeEditor() {
        return editor;
    }

    public Color getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(Color highlightColor) {
        this.highlightColor = highlightColor;
    }

    public boolean isWholeWords() {
        return wholeWords;
    }

    public void setWholeWords(boolean wholeWords) {
        this.wholeWords = wholeWords;
    }

    /** The search text as a pattern, by case and whole words; null when there is no text. */
    private Pattern getPattern(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        String word = wholeWords ? "(?<![\\w])" + Pattern.quote(text) + "(?![\\w])" : Pattern.quote(text);
        return Pattern.compile(word, isCaseSensitive() ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    /** Whether the line holds the search text. */
    @Override
    protected boolean compare(String text, String searchingText) {
        Pattern p = getPattern(searchingText);
        return p != null && text != null && p.matcher(text).find();
    }

    @Override
    public int getSelectedIndex() {
        return editor.getLineNumber(editor.getCaretPosition());
    }

    @Override
    protected void setSelectedIndex(int index, boolean incremental) {
        if (index < 0) {
            // nothing found (or nothing to find): the caret stays
            return;
        }
        Pattern p = getPattern(getSearchingText());
        String line = editor.getLineText(index);
        int start = editor.getLineStartOffset(index);
        Matcher m = p == null || line == null ? null : p.matcher(line);
        if (m != null && m.find()) {
            editor.select(start + m.start(), start + m.end(), true);
        } else {
            editor.select(start, start, true);
        }
    }

    @Override
    protected int getElementCount() {
        return editor.getLineCount();
    }

    @Override
    protected Object getElementAt(int index) {
        return editor.getLineText(index);
    }

    @Override
    protected String convertElementToString(Object element) {
        return element == null ? "" : element.toString();
    }

    @Override
    public void highlightAll() {
        cancelHighlightAll();
        Pattern pattern = getPattern(getSearchingText());
        if (pattern == null) {
            return;
        }
        Highlighter.HighlightPainter p = new DefaultHighlighter.DefaultHighlightPainter(highlightColor);
        for (Matcher m = pattern.matcher(editor.getText()); m.find(); ) {
            try {
                editor.getPainter().getHighlighter().addHighlight(m.start(), m.end(), p);
            } catch (BadLocationException e) {
                break;
            }
        }
    }

    /** Removes the highlights highlightAll added. */
    public void cancelHighlightAll() {
        Highlighter h = editor.getPainter().getHighlighter();
        for (Highlighter.Highlight hl : h.getHighlights()) {
            if (hl.getPainter() instanceof DefaultHighlighter.DefaultHighlightPainter
                    && highlightColor.equals(((DefaultHighlighter.DefaultHighlightPainter) hl.getPainter()).getColor())) {
                h.removeHighlight(hl);
            }
        }
    }
}
