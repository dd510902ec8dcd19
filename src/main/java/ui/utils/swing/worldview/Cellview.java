/*
 * Handles the mouse on the world view's preview popup and shares its drag state with the
 * WorldViewPanel. A move acts only once dragStart is set: it places the preview by the total
 * offset from dragStart and scrolls the view by the offset since lastPoint. A press closes the
 * popup, clears that state and restores visibleRect from viewRect.
 */
package ui.utils.swing.worldview;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/**
 * Mouse handler of the pop-up preview: moving the pointer drags the outlined rectangle and scrolls
 * the view with it; a press hides the preview.
 */
class Cellview extends MouseInputAdapter {
    final WorldViewPanel owner;

    Cellview(final WorldViewPanel p_owner) {
        owner = p_owner;
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        owner.popupMenu.setVisible(false);
        owner.dragStart = null;
        owner.lastPoint = null;
        owner.visibleRect = owner.viewRect;
        owner.dragCount = 0;
    }

    @Override
    public void mouseMoved(final MouseEvent e) {
        if (owner.dragStart == null) {return;}

        final Point pos = e.getPoint();
        // Screen coordinates keep the point comparable with dragStart and lastPoint, whichever
        // component reports the event.
        SwingUtilities.convertPointToScreen(pos, (Component)e.getSource());
        owner.moveView(pos.x - owner.dragStart.x, pos.y - owner.dragStart.y);
        if (owner.lastPoint == null) {owner.lastPoint = owner.dragStart;}

        // preview pixels are turned into view pixels by dividing by the scale
        final int deltaX = (int)((pos.x - owner.lastPoint.x) / owner.scale);
        final int deltaY = (int)((pos.y - owner.lastPoint.y) / owner.scale);
        // Example: at scale 0.25 a 3-pixel pointer move scrolls 12 view pixels; at scale 0.3 a
        // 1-pixel move gives 3.33, which the int cast cuts to 3.
        owner.scrollView(deltaX, deltaY, true);
        // lastPoint moves forward on every move so the next scroll is incremental, while dragStart
        // stays the anchor for placing the preview.
        owner.lastPoint = pos;
    }
}
