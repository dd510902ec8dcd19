/*
 * Component listener that rebuilds the owner's preview image and repaints on each resize, but only
 * once the scroll pane and a non-empty overview exist.
 */
package ui.utils.swing.worldview;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Redraws the preview image when the always-shown overview is resized, since the image is scaled
 * to the overview's size.
 */
class AddressTreePanel extends ComponentAdapter {
    final WorldViewPanel owner;

    AddressTreePanel(final WorldViewPanel p_owner) {
        owner = p_owner;
    }

    @Override
    public void componentResized(final ComponentEvent e) {
        // A zero-size overview has no room to scale the image into, so the update is skipped.
        if (owner.m_scrollPane == null || owner.overview == null
                || owner.overview.getWidth() <= 0 || owner.overview.getHeight() <= 0) {return;}
        owner.updateImage(null);
        owner.repaint();
    }
}
