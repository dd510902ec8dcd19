/*
 * Routes mouse wheel events from a component to a ScrollZoomTarget: with Ctrl held the wheel zooms
 * around the pointer, with Shift it scrolls the horizontal bar, and otherwise the vertical bar,
 * each scroll only when the target allows it. setTarget moves the listener registration from the
 * old component to the new one, and cleanup removes it. Every target is cast to JComponent when
 * the listener is added or removed.
 */
package ui.frmwork.graphical;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Mouse wheel handler that scrolls/zooms a target display element.
 */

public class WheelScrollHandler implements MouseWheelListener {

    private ScrollZoomTarget target;

    public WheelScrollHandler(ScrollZoomTarget target) {
        setTarget(target);
    }

    /**
     * The wheel listener is removed from the old component and the reference is dropped.
     */
    public void cleanup() {
        detachWheelListener(target);
        target = null;
    }

    public void setTarget(ScrollZoomTarget obj) {
        assert obj instanceof JComponent;

        // Passing the current target again skips registration, so the listener is never added
        // twice to the same component.
        if (target != obj) {
            if (target != null)
                detachWheelListener(target);
            if (obj != null)
                attachWheelListener(obj);
        }
        target = obj;
    }

    protected void attachWheelListener(ScrollZoomTarget obj) {
        if (obj != null)
            ((JComponent) obj).addMouseWheelListener(this);
    }

    protected void detachWheelListener(ScrollZoomTarget obj) {
        if (obj != null)
            ((JComponent) obj).removeMouseWheelListener(this);
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent event) {
        // Event direction
        int rotation = event.getWheelRotation();
        // Ctrl is tested first, so Ctrl+Shift with the wheel zooms rather than scrolls.
        if (event.isControlDown()) {

            // Zoom in or out?
            boolean zoomIn = (rotation < 0);

            // Zoom around the mouse location (window coordinates).
            Point logPoint = event.getPoint();

            // A negative rotation, such as -1 when the wheel turns away from the user, zooms in; a
            // positive one zooms out.
            if (zoomIn) {
                target.zoomIn(logPoint);
            } else {
                target.zoomOut(logPoint);
            }

        } else if (event.isShiftDown()) {

            if (target.okToScrollHorizontallly())
                scrollHorizontally(event);
        } else {
            if (target.okToScrollVertically())
                scrollVertically(event);
        }
    }

    protected void scrollHorizontally(MouseWheelEvent event) {
        scrollBar(target.getHorizontalScrollBar(), event);
    }

    protected void scrollVertically(MouseWheelEvent event) {
        scrollBar(target.getVerticalScrollBar(), event);
    }

    protected void scrollBar(JScrollBar bar, MouseWheelEvent event) {
        if (bar == null)
            return;

        // Cache the scroll bar's value and the wheel rotation
        int value = bar.getValue();
        int rotation = event.getWheelRotation();

        // Take action depending on the type of wheel (unit vs. block scrolling)
        int amount = 0;
        // Unit scrolling moves by notches times lines times the bar's unit increment: rotation 2,
        // scroll amount 3 and unit increment 10 give 60. Block scrolling uses one block increment
        // per notch.
        if (event.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL)
            amount = rotation * event.getScrollAmount() * bar.getUnitIncrement(+1);
        else
            amount = rotation * bar.getBlockIncrement(+1);

        // Set the final scroll amount, constraining it to legal values
        int newValue = value + amount;
        // If int addition wrapped around, the sign of the change disagrees with the amount, so the
        // value is pinned to the bar's maximum or minimum instead.
        if (amount > 0 && newValue < value)
            newValue = bar.getMaximum();
        else if (amount < 0 && newValue > value)
            newValue = bar.getMinimum();
        bar.setValue(newValue);
    }

    /**
     * Builds a new event with the same source, time, modifiers, positions and wheel data.
     */
    protected MouseWheelEvent copyWheelEvent(MouseWheelEvent e) {
        return new MouseWheelEvent(
                (Component) e.getSource(),
                e.getID(),
                e.getWhen(),
                e.getModifiers(),
                e.getX(), // position relative to the source component
                e.getY(),
                e.getXOnScreen(),
                e.getYOnScreen(),
                e.getClickCount(),
                e.isPopupTrigger(),
                e.getScrollType(),
                e.getScrollAmount(),
                e.getWheelRotation());
    }

    /**
     * Climbs the parent chain from the target's component to the nearest enclosing JScrollPane,
     * returning null when there is none.
     */
    protected JScrollPane findScrollPane() {
        JScrollPane scrollpane = null;
        if (scrollpane == null) {
            Component parent = ((JComponent) target).getParent();
            while (!(parent instanceof JScrollPane) && parent != null)
                parent = parent.getParent();
            scrollpane = (JScrollPane) parent;
        }
        return scrollpane;
    }
}
