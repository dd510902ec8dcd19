package com.jidesoft.editor;

import com.jidesoft.editor.caret.CaretPosition;
import com.jidesoft.editor.tokenmarker.Token;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import javax.swing.JTextArea;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.PlainView;
import javax.swing.text.Segment;
import javax.swing.text.View;

/*
 * Stand-in for com.jidesoft.editor.CodeEditorPainter of the commercial component suite, which Maven
 * Central does not serve. The text view of a code editor: a Swing text area on the editor's
 * document, so typing, caret, selection and clipboard work as in any text field, and each line is
 * drawn in the colours of its tokens from the document's token marker and the editor's styles.
 */
public class CodeEditorPainter extends JTextArea implements javax.swing.text.TabExpander {
    protected CodeEditor _editor;
    protected FontMetrics _fm;
    protected Segment currentLine = new Segment();
    protected int currentLineIndex;
    protected Token currentLineTokens;

    public CodeEditorPainter(CodeEditor editor) {
        this._editor = editor;
        setUI(new BasicTextAreaUI() {
            @Override
            public View create(Element elem) {
                return new SyntaxView(elem);
            }
        });
    }

    @Override
    public void updateUI() {
        if (_editor == null) {
            super.updateUI();
        }
    }

    /** In overwrite mode (the editor's "overwrite" client property) a typed character replaces the next one. */
    @Override
    public void replaceSelection(String content) {
        if (_editor != null && Boolean.TRUE.equals(_editor.getClientProperty("overwrite")) && content != null
                && content.length() == 1 && getSelectionStart() == getSelectionEnd()) {
            int caret = getCaretPosition();
            try {
                if (caret < getDocument().getLength() && !"\n".equals(getDocument().getText(caret, 1))) {
                    select(caret, caret + 1);
                }
            } catch (javax.swing.text.BadLocationException e) {
                // the caret is inside the document
            }
        }
        super.replaceSelection(content);
    }

    public CodeEditor getCodeEditor() {
        return _editor;
    }

    /** The x of the next tab stop after x. */
    public float nextTabStop(float x, int tabOffset) {
        int width = getTabSize() * getFontMetrics(getFont()).charWidth(' ');
        if (width <= 0) {
            return x;
        }
        int left = getInsets().left;
        return left + ((int) ((x - left) / width) + 1) * width;
    }

    public int getLineHeight() {
        return getRowHeight();
    }

    /** Repaints one line. */
    public void invalidateLine(int line) {
        try {
            int start = getLineStartOffset(line);
            Rectangle r = modelToView(start);
            if (r != null) {
                repaint(0, r.y, getWidth(), r.height);
            }
        } catch (BadLocationException e) {
            repaint();
        }
    }

    /**
     * Draws a run of text of a line in the font and colour given; startX is the left of the run and
     * baseline its base line. Returns the x after the run.
     */
    protected void paintPlainLine(Graphics g, int lineIndex, int length, CaretPosition startPosition, CaretPosition endPosition,
                                  Font font, Color color, int startX, int baseline) {
        g.setFont(font);
        g.setColor(color);
        g.drawString(new String(currentLine.array, currentLine.offset, Math.min(length, currentLine.count)), startX, baseline);
    }

    /** Paints the selection behind the part of the line between the positions. */
    protected void paintHighlight(Graphics g, int line, int y, CaretPosition start, CaretPosition end, int baseline) {
    }

    private class SyntaxView extends PlainView {
        SyntaxView(Element elem) {
            super(elem);
        }

        @Override
        protected int drawUnselectedText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {
            SyntaxDocument doc = _editor == null ? null : _editor.getDocument();
            TokenMarker marker = doc == null ? null : doc.getTokenMarker();
            SyntaxStyleSchema styles = _editor == null ? null : _editor.getStyles();
            if (marker == null || styles == null) {
                return super.drawUnselectedText(g, x, y, p0, p1);
            }
            int line = doc.getLineNumber(p0);
            int lineStart = doc.getLineStartOffset(line);
            int lineEnd = Math.max(lineStart, doc.getLineEndOffset(line));
            Segment seg = new Segment();
            doc.getText(lineStart, lineEnd - lineStart, seg);
            Token tokens;
            try {
                tokens = marker.markTokens(seg, line);
            } catch (RuntimeException e) {
                return super.drawUnselectedText(g, x, y, p0, p1);
            }
            _fm = g.getFontMetrics();
            int offset = lineStart;
            Segment part = new Segment();
            for (Token t = tokens; t != null && t.id != Token.END && offset < p1; t = t.next) {
                int tEnd = offset + t.length;
                int s = Math.max(offset, p0), e = Math.min(tEnd, p1);
                if (e > s) {
                    SyntaxStyle style = styles.getStyle(t.id);
                    Font base = getFont();
                    g.setFont(style == null ? base : base.deriveFont(style.getFontStyle()));
                    g.setColor(style == null || style.getForeground() == null ? getForeground() : style.getForeground());
                    doc.getText(s, e - s, part);
                    x = javax.swing.text.Utilities.drawTabbedText(part, x, y, g, this, s);
                }
                offset = tEnd;
            }
            if (offset < p1) {
                g.setColor(getForeground());
                g.setFont(getFont());
                doc.getText(Math.max(offset, p0), p1 - Math.max(offset, p0), part);
                x = javax.swing.text.Utilities.drawTabbedText(part, x, y, g, this, Math.max(offset, p0));
            }
            return x;
        }
    }
}
