/*
 * Container listener for the world view: whenever a component is added, it closes the preview
 * popup if open and caches the viewport's current view in the owner.
 */
package ui.utils.swing.worldview;

import java.awt.Component;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.JComponent;

/**
 * Follows the scroll pane's viewport: when another view is put in it, the preview hides and
 * remembers the new view.
 */
class AddressBlock extends ContainerAdapter {
    final WorldViewPanel owner;

    AddressBlock(final WorldViewPanel p_owner) {
        owner = p_owner;
    }

    @Override
    public void componentAdded(final ContainerEvent e) {
        if (owner.popupMenu != null && owner.popupMenu.isVisible()) {
            owner.popupMenu.setVisible(false);
        }
        final Component v = owner.m_scrollPane.getViewport().getView();
        // A view that is not a JComponent, or no view at all, leaves the cached view null.
        owner.view = (v instanceof JComponent) ? (JComponent)v : null;
    }
}
