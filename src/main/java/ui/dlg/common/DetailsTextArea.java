/*
 * Text area for the out-of-memory details whose width follows the scroll viewport while its height
 * stays at its preferred size, so long text scrolls vertically.
 */
package ui.dlg.common;

import javax.swing.JTextArea;

/**
 * Details text area
 */
class DetailsTextArea extends JTextArea {
    final OutOfMemoryDialog dialog;

    DetailsTextArea(OutOfMemoryDialog dialog, final String details) {
        super(details);
        this.dialog = dialog;
    }

    @Override
    public boolean getScrollableTracksViewportWidth() {
        return true;
    }

    @Override
    public boolean getScrollableTracksViewportHeight() {
        return false;
    }
}
