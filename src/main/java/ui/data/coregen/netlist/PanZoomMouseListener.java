/*
 * Mouse handler on the netlist viewer for panning and zooming. A middle-button press records the
 * pointer position, and each middle-button drag moves the viewer's scroll position by how far the
 * pointer moved since the last event. Ctrl plus the wheel sends one half-step zoom command per
 * wheel notch, centred on the pointer, and consumes the event. Other buttons and plain wheel moves
 * change nothing.
 */
package ui.data.coregen.netlist;

import de.concept.nlview.NlviewException;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

class PanZoomMouseListener extends MouseAdapter
{
    /**
     * Pointer position at the last middle-button press or drag, in viewer coordinates; each drag
     * delta is measured from it and then it is moved forward.
     */
    private int lastDragX;
    private int lastDragY;
    final ZoomPanel owner;
    
    PanZoomMouseListener(final ZoomPanel owner) {
        this.lastDragX = 0;
        this.lastDragY = 0;
        this.owner = owner;
    }
    
    @Override
    public void mouseClicked(final MouseEvent me) {
    }
    
    @Override
    public void mousePressed(final MouseEvent me) {
        // Any button press gives the viewer keyboard focus, before the button is checked.
        this.owner.viewer.requestFocusInWindow();
        if (SwingUtilities.isMiddleMouseButton(me)) {
            this.lastDragX = me.getX();
            this.lastDragY = me.getY();
            this.owner.viewer.setCursor(SwingUtils.HAND_CURSOR);
        }
    }
    
    @Override
    public void mouseReleased(final MouseEvent me) {
    }
    
    @Override
    public void mouseExited(final MouseEvent me) {
    }
    
    @Override
    public void mouseEntered(final MouseEvent me) {
    }
    
    @Override
    public void mouseMoved(final MouseEvent me) {
    }
    
    @Override
    public void mouseDragged(final MouseEvent me) {
        if (SwingUtilities.isRightMouseButton(me)) {
            return;
        }
        if (SwingUtilities.isMiddleMouseButton(me)) {
            this.owner.viewer.setCursor(SwingUtils.HAND_CURSOR);
            final int dx = me.getX() - this.lastDragX;
            final int dy = me.getY() - this.lastDragY;
            this.lastDragX = me.getX();
            this.lastDragY = me.getY();
            final Point scp = this.owner.viewer.getScrollPosition();
            // The scroll position moves opposite to the pointer: a drag 10 pixels right from
            // scroll x 100 sets x to 90, so the content follows the pointer.
            final int scx = scp.x - dx;
            final int scy = scp.y - dy;
            this.owner.viewer.setScrollPosition(new Point(scx, scy));
        }
    }
    
    @Override
    public void mouseWheelMoved(final MouseWheelEvent mwe) {
        // Without Ctrl the wheel event is neither handled nor consumed.
        if (mwe.isControlDown()) {
            final boolean zoomIn = mwe.getWheelRotation() < 0;
            // One command per notch: a rotation of -3 zooms in three times, and each step is
            // skipped once the viewer can no longer zoom that way.
            for (int steps = Math.abs(mwe.getWheelRotation()), t = 0; t < steps; ++t) {
                try {
                    if (zoomIn) {
                        if (this.owner.viewer.canZoomIn()) {
                            this.owner.viewer.commandLine("zoom -x " + Integer.toString(mwe.getX()) + " -y " + Integer.toString(mwe.getY()) + " +0.5");
                        }
                    }
                    else if (this.owner.viewer.canZoomOut()) {
                        this.owner.viewer.commandLine("zoom -x " + Integer.toString(mwe.getX()) + " -y " + Integer.toString(mwe.getY()) + " -0.5");
                    }
                }
                catch (NlviewException e) {
                    // A failed command is only printed, and the remaining steps still run.
                    e.printStackTrace();
                }
            }
            mwe.consume();
        }
    }
}
