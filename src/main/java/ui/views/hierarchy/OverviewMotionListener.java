/*
 * Forwards drags on the overview button to the overview host, converting each event into the
 * host's coordinates, and marks the controller as dragging so the release handler can tell a drag
 * from a click.
 */
package ui.views.hierarchy;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

class OverviewMotionListener implements MouseMotionListener {
		final OverviewController owner;

		OverviewMotionListener(OverviewController owner) { this.owner=owner; }

		public void mouseDragged(MouseEvent e) {
                MouseEvent m = SwingUtilities.convertMouseEvent(owner.button, e, owner.overview);
                owner.overview.handleMouse(m);
                owner.m_isDragMode = true;
        }
        public void mouseMoved(MouseEvent e)
        {
        }
}
