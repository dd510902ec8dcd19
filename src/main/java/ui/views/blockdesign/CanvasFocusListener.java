package ui.views.blockdesign;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Hands the focus the view receives on to the drawing, where the canvas key listener and the
 * canvas actions are installed.
 */
class CanvasFocusListener implements FocusListener {
    final BlockCanvas view;

    CanvasFocusListener(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // The empty-design overlay covers the drawing; it then keeps the focus where it is.
        if (view.nlview != null && view.nlview.isShowing()) {
            view.nlview.requestFocusInWindow();
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
    }
}
