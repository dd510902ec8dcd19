package com.jidesoft.editor;

import com.jidesoft.swing.Searchable;

import java.awt.Color;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

/*
 * Stand-in for com.jidesoft.editor.CodeEditorSearchable of the commercial component suite, which Maven
 * Central does not serve. Type-to-find over the lines of a code editor: the line that matches is
 * selected, and highlightAll marks every match.
 */
public class CodeEditorSearchable extends Searchable {
    private final CodeEditor editor;
    private Color highlightColor = new Color(255, 255, 0, 128);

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

    @Override
    public int getSelectedIndex() {
        return editor.getLineNumber(editor.getCaretPosition());
    }

    @Override
    protected void setSelectedIndex(int index, boolean incremental) {
        String text = getSearchingText();
        String line = editor.getLineText(index);
        int start = editor.getLineStartOffset(index);
        int col = text == null || line == null ? -1 : line.toLowerCase().indexOf(text.toLowerCase());
        if (col >= 0) {
            editor.select(start + col, start + col + text.length(), true);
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
        String text = getSearchingText();
        if (text == null || text.isEmpty()) {
            return;
        }
        String all = editor.getText().toLowerCase();
        String needle = text.toLowerCase();
        Highlighter.HighlightPainter p = new DefaultHighlighter.DefaultHighlightPainter(highlightColor);
        for (int i = all.indexOf(needle); i >= 0; i = all.indexOf(needle, i + needle.length())) {
            try {
                editor.getPainter().getHighlighter().addHighlight(i, i + needle.length(), p);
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
