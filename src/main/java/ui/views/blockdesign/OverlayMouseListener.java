package ui.views.blockdesign;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse input on the empty-design overlay: a press gives the canvas the focus (its key actions
 * are bound on the drawing), a right click opens the canvas context menu.
 */
class OverlayMouseListener extends MouseAdapter {
    final BlockCanvas view;

    OverlayMouseListener(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        view.nlview.requestFocusInWindow();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            // Deferred like the canvas's own popup, so it opens after the release is processed.
            SwingUtilities.invokeLater(() -> view.showPopupMenu(e));
        }
    }
}
