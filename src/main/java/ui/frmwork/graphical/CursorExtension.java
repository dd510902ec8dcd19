/*
 * Paints two gray lines through the stored pointer location, plus an optional caption, and never
 * takes mouse input because contains always returns false. Once registered as a ComponentListener
 * on a frame, it resizes itself on each frame resize to cover the frame from 0,0, so the lines
 * span the whole frame. Locations are copied on set, so later changes to the caller's Point do not
 * move the lines.
 */
package ui.frmwork.graphical;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;

/**
 * A transparent overlay, put on the drag layer of a frame, that extends the mouse pointer with a
 * horizontal and a vertical line across the frame. It follows the size of the frame it listens to.
 */
public class CursorExtension extends JComponent implements ComponentListener {

    private Point pointerLocation;
    private String caption;

    public CursorExtension() {
        setOpaque(false);
    }

    /** Where the pointer is, in this overlay's coordinates; null hides the lines. */
    public void setPointerLocation(Point location) {
        // The copy keeps the stored point independent of the caller's Point.
        pointerLocation = location == null ? null : new Point(location);
    }

    /** Same as setPointerLocation, then repaints. */
    public void updatePointerLocation(Point location) {
        // setPointerLocation alone does not repaint; this form is for callers that do not repaint
        // afterwards.
        setPointerLocation(location);
        repaint();
    }

    public Point getPointerLocation() {
        return pointerLocation;
    }


    /** A text shown beside the pointer; null shows none. */
    public void setCaption(String caption) {
        this.caption = caption;
        // Repaints even when the caption has not changed.
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Nothing is drawn when the point lies outside the overlay. For example, with a width of
        // 300, x = 300 hides both lines, as does any negative coordinate.
        if (pointerLocation == null || pointerLocation.x < 0 || pointerLocation.y < 0
            || pointerLocation.x >= getWidth() || pointerLocation.y >= getHeight()) {
            return;
        }
        g.setColor(Color.GRAY);
        g.drawLine(0, pointerLocation.y, getWidth(), pointerLocation.y);
        g.drawLine(pointerLocation.x, 0, pointerLocation.x, getHeight());
        if (caption != null && !caption.isEmpty()) {
            // The baseline sits 8 pixels right of and above the pointer. With y = 5 the baseline
            // is at -3, so the text is clipped at the top edge.
            g.drawString(caption, pointerLocation.x + 8, pointerLocation.y - 8);
        }
    }

    @Override
    public boolean contains(int x, int y) {
        // The overlay never takes the mouse from the components under it.
        return false;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // Starts at 0,0 rather than the frame's position, since the overlay is laid out inside the
        // frame; moves are ignored for the same reason.
        setBounds(0, 0, e.getComponent().getWidth(), e.getComponent().getHeight());
    }

    @Override
    public void componentMoved(ComponentEvent e) {
    }

    @Override
    public void componentShown(ComponentEvent e) {
    }

    @Override
    public void componentHidden(ComponentEvent e) {
    }
}
