package ui.utils.swing.worldview;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/** Handles the mouse events of the world view button for the preview */
class WorldViewMouseHandler extends MouseInputAdapter {
    final WorldViewPanel owner;

    /** Constructs this WorldViewMouseHandler with a given WorldViewPanel controller/partner
	     @param p_owner The WorldViewPanel with which to interact
	     */
    WorldViewMouseHandler(final WorldViewPanel p_owner) {
        owner = p_owner;
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        // reset the drag state
        owner.dragStart = null;
        owner.lastPoint = null;
        owner.dragCount = 0;

        final Point pos = e.getPoint();
        SwingUtilities.convertPointToScreen(pos, owner.worldViewButton);                    // convert the point to screen coordinates
    	// Shows the popup and may move the pointer, setting dragStart.
    	owner.updateImage(pos);                                        // update the image and show the popup menu

    	owner.worldViewButton.setEnabled(false);
    	// The button is disabled until queued events are handled, so it does not react to the same
    	// press again.
    	SwingUtilities.invokeLater(() -> { owner.worldViewButton.setEnabled(true); });
    }

    @Override
    public void mouseReleased(final MouseEvent event) {
        if(owner.popupMenu == null) return;

        // Three or more drag events count as a drag; fewer leave the popup open, as after a simple
        // click.
        if (owner.dragCount >= 3) {        // user moved the mouse - hide the menu
            owner.popupMenu.setVisible(false);
            owner.dragStart = null;
            owner.lastPoint = null;
            // Keeps the moved rectangle as the starting point for the next drag.
            owner.visibleRect = owner.viewRect;
            owner.dragCount = 0;
        }

	    owner.worldViewButton.setSelected(false);
	}
    @Override
    public void mouseDragged(final MouseEvent event) {
        // if we haven't started the actual dragging (we'll ignore mouse moved)
        if (owner.dragStart == null) {return;}
        // Capped at Integer.MAX_VALUE - 1, so the counter cannot overflow.
        owner.dragCount = Math.min(Integer.MAX_VALUE - 1, owner.dragCount + 1);

        // get the event position in screen coordinates
        final Point pos = event.getPoint();
        SwingUtilities.convertPointToScreen(pos, (Component)event.getSource());

        // move the rectangle in the preview
        owner.moveView(pos.x - owner.dragStart.x, pos.y - owner.dragStart.y);
        // scroll the viewport to that area
        if (owner.dragStart != null) {
            // initialize the last point if you have to (this will stop you from scrolling by undefined)
            if (owner.lastPoint == null) {owner.lastPoint = owner.dragStart;}

            // figure out where the event was
            final Point current = event.getPoint();
            SwingUtilities.convertPointToScreen(current, (Component)event.getSource());

            // figure out how far away that is from the last scroll point (in original component's coordinates)
            final int deltaX = (int)((current.x - owner.lastPoint.x) / owner.scale);
            final int deltaY = (int)((current.y - owner.lastPoint.y) / owner.scale);

            // scroll to that area
            owner.scrollView(deltaX, deltaY, true);
            owner.lastPoint = current;        // record that position
        }
    }
}
