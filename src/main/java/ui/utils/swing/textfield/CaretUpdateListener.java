/*
 * Forwards every caret movement in a text component to its LineHighlighter, which repaints the old
 * and new caret lines so the highlight band follows the caret.
 */
package ui.utils.swing.textfield;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.JTextComponent;

/**
 * Caret updated.
 *
 */
class CaretUpdateListener implements CaretListener {

    final LineHighlighter owner;

    CaretUpdateListener(LineHighlighter lineHighlighter) {
        owner = lineHighlighter;
    }

    @Override
    public void caretUpdate(CaretEvent n_evt) {
        JTextComponent t_component = (JTextComponent) n_evt.getSource();
        owner.repaintCaretLines(t_component);
    }
} // class CaretUpdateListener
