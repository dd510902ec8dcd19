/*
 * Repaints the caret lines when the mouse is pressed or dragged in a text component, routing both
 * events to the owning LineHighlighter.
 */
package ui.utils.swing.textfield;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;
import javax.swing.text.JTextComponent;

/**
 * Mouse highlighter listener.
 *
 */
class MouseHighlightListener extends MouseInputAdapter {
    /*
     * Owner which is highlighting text area.
     */
    final LineHighlighter owner;

    MouseHighlightListener(LineHighlighter lineHighlighter) {
        super();
        owner = lineHighlighter;
   }

    @Override
    public void mousePressed(MouseEvent n_evt) {
        // The event source is cast to JTextComponent, so this listener works only on text
        // components, as attached by LineHighlighter.install.
        JTextComponent t_component = (JTextComponent) n_evt.getSource();
        owner.repaintCaretLines(t_component);
    }

    @Override
    public void mouseDragged(MouseEvent n_evt) {
        JTextComponent t_component = (JTextComponent) n_evt.getSource();
        owner.repaintCaretLines(t_component);
    }
} // class MouseHighlightListener
