/*
 * Watches mouse events across the whole window that contains a given component and reports when
 * the pointer leaves that component. An inside flag pairs each entry with a single exit. Events
 * from outside the window, or that arrive while the component is not showing, are ignored. The
 * window is resolved lazily on the first mouse event, when the component is expected to be
 * attached.
 */
package ui.data.coregen.a.a.clockwizard;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class HoverTracker implements AWTEventListener {
    private Component window;
    private Component component;
    private HoverCallback callback;
    private boolean inside;
    final ClockConfigPanel controller;
    
    public HoverTracker(ClockConfigPanel controller, Component component, HoverCallback callback) {
        this.controller = controller;
        
        this.component = component;
        this.callback = callback;
        
        inside = true;
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public void eventDispatched(AWTEvent event) {
        if (! (event instanceof MouseEvent)) {
            return;
        }

        if (window == null) {
            window = SwingUtilities.getWindowAncestor(component);
        }
        if (! SwingUtilities.isDescendingFrom(((Component) event.getSource()),  window)) {
            return;
        }

        if (component.isShowing()) {
            MouseEvent mouseEvent = (MouseEvent)event;
            Point point = SwingUtilities.convertPoint(((Component) event.getSource()), mouseEvent.getPoint(), component);

            // The flag works as an armed state. An enter event inside the component clears it, and
            // only then can a later exit event outside the component set it again and fire
            // mouseExited, so repeated exits produce one callback.
            if (inside && mouseEvent.getID() == MouseEvent.MOUSE_ENTERED) {
                // Point is in the component's own coordinates, which is what contains expects.
                if (component.contains(point)) {
                    inside = false;
                }
            } else if (! inside && mouseEvent.getID() == MouseEvent.MOUSE_EXITED) {
                if (! component.contains(point)) {
                    inside = true;

                    if (callback != null) {
                        callback.mouseExited(mouseEvent);
                    }
                }
            }
        }
    }
}
