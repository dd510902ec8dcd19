/*
 * Keeps a current-line highlight in step with a text component's caret. install adds a zero-length
 * highlight drawn by a LineHighlightPainter, stores its tag and the caret offset as client
 * properties, and attaches a CaretUpdateListener and a MouseHighlightListener. Both listeners call
 * repaintCaretLines, which repaints the old and new rows when the caret changes line so the
 * painter redraws the band. uninstall clears both properties and detaches the listeners.
 */
package ui.utils.swing.textfield;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.event.CaretListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import ui.views.editor.EditorDefaultsProvider;

/**
 * A helper to highlight lines in the LineNumberTextArea when moving the mouse or the caret.
 */

class LineHighlighter {

    // Constants

    private static final String HIGHLIGHT_KEY = "linehilight";

    private static final String PREVIOUS_CARET_KEY = "previousCaret";


    // Held state
    /**
     * Color of highlight.
     */

    Color highlightColor;

    private CaretListener            caretListener;

    private MouseInputAdapter        mouseListener;

    private Highlighter.HighlightPainter             painter;

    /**
     * Text area for operations.
     */

    final LineNumberTextArea textArea;

    /**
     * LineHighlighter constructor.
     *
     * @param n_textArea n_textArea
     */

    LineHighlighter(LineNumberTextArea n_textArea) {
        textArea = n_textArea;

        highlightColor =
            EditorDefaultsProvider.getDefaults()
                .getLineHighlightColor();

        caretListener = new CaretUpdateListener(this);

        mouseListener = new MouseHighlightListener(this);

        painter = new LineHighlightPainter(this);
    }

    /**
     * Add the highlighter listeners.
     *
     * @param n_component n_component
     */

    public void install(JTextComponent n_component) {

        try {
            // A 0..0 range is enough because the painter ignores offsets and draws at the caret;
            // the returned tag is kept under HIGHLIGHT_KEY.
            n_component.putClientProperty(HIGHLIGHT_KEY, n_component
                .getHighlighter().addHighlight(0, 0, painter));
            // Seeds the previous caret offset so the first repaintCaretLines call has a stored
            // value to look up.
            n_component.putClientProperty(PREVIOUS_CARET_KEY, Integer
                .valueOf(n_component.getCaretPosition()));
            n_component.addCaretListener(caretListener);
            n_component.addMouseListener(mouseListener);
            n_component.addMouseMotionListener(mouseListener);
        } catch (BadLocationException nope) {
        }
    }

    /**
     * Remove the highlighter listeners.
     *
     * @param n_component n_component
     */

    public void uninstall(JTextComponent n_component) {
        n_component.putClientProperty(HIGHLIGHT_KEY, null);
        n_component.putClientProperty(PREVIOUS_CARET_KEY, null);
        n_component.removeCaretListener(caretListener);
        n_component.removeMouseListener(mouseListener);
        n_component.removeMouseMotionListener(mouseListener);
    }

    /**
     * Repaints the previous and the current caret line when the caret moved to another line.
     */
    final void repaintCaretLines(JTextComponent n_component) {
        try {
            // r1 is the caret's row before this event and r2 its current row.
            Rectangle r1 =
                n_component
                    .modelToView((Integer) n_component
                        .getClientProperty(PREVIOUS_CARET_KEY));
            Rectangle r2 =
                n_component.modelToView(n_component.getCaretPosition());
            // Stored before the null checks, so the next event compares against this position even
            // when no repaint happens here.
            n_component.putClientProperty(PREVIOUS_CARET_KEY, Integer
                .valueOf(n_component.getCaretPosition()));
            if (r1 == null) {
                return;
            }

            if (r2 == null) {
                return;
            }

            // Repaints only when the line changes, as two full-width strips of r2.height: one
            // clears the old band and one shows the new. For example, a caret moving from y = 0 to
            // y = 16 repaints the rows at 0 and 16.
            if (r1.y != r2.y) {
                n_component
                    .repaint(0, r1.y, n_component.getWidth(), r2.height);
                n_component
                    .repaint(0, r2.y, n_component.getWidth(), r2.height);
            }

        } catch (BadLocationException ex) {
        }
    }

}
