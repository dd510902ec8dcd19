/*
 * Paints the current-line highlight band as a full-width strip at the caret's row, in the owner's
 * highlight color, whatever highlight range Swing passes in.
 */
package ui.utils.swing.textfield;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * A painter helper for the LineNumberTextArea.
 */

class LineHighlightPainter implements Highlighter.HighlightPainter {

    final LineHighlighter owner;

    /**
     * Painter for highlighter.
     *
     * @param lineHighlighter lineHighlighter
     */

    LineHighlightPainter(LineHighlighter lineHighlighter) {
        owner = lineHighlighter;
    }

    @Override
    public void paint(Graphics g, int offs0, int offs1, Shape bounds,
            JTextComponent c) {
        try {
            // offs0, offs1 and bounds are ignored; the row comes from the caret rectangle, and if
            // that lookup throws, nothing is painted.
            Rectangle r = c.modelToView(c.getCaretPosition());
            g.setColor(owner.highlightColor);
            if (owner.textArea.lineNumbersVisible) {
                // With line numbers shown, the fill starts at the fixed x = 25 rather than at the
                // computed gutter width.
                g.fillRect(25, r.y, c.getWidth(), r.height);
            } else {
                g.fillRect(0, r.y, c.getWidth(), r.height);
            }
        } catch (BadLocationException ex) {
        }
    }
} // class LineHighlightPainter
