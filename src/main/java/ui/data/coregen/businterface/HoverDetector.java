/*
 * A global AWT event listener that reports when the mouse enters a watched component and when it
 * leaves a surrounding container. Only mouse events coming from the watched component or its
 * descendants count. An enter fires mouseEntered once, and a later exit fires mouseExited only if
 * the pointer then lies outside the container.
 */
package ui.data.coregen.businterface;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

//Detect the mouse inside/outside Component "component" within the "container"
public class HoverDetector implements AWTEventListener {

	// variables
	private Component watched;
	private Component container;
	private HoverListener listener;
	/**
	 * True while an enter is awaited; it turns false after an enter and back to true only after an
	 * exit that counts.
	 */
	private boolean inside;

	// constructor
	public HoverDetector(Component component, Component partner, HoverListener listener) {
		watched = component;
		container = partner;
		this.listener = listener;
		// Starts out ready to report an enter.
		inside = true;
	}

	// interface methods
	@Override
	public void eventDispatched(AWTEvent e) {
		if (e instanceof MouseEvent == false)
			return;
		if (SwingUtilities.isDescendingFrom((Component) e.getSource(), watched) == false)
			return;
		MouseEvent me = (MouseEvent) e;
		if (inside && me.getID() == MouseEvent.MOUSE_ENTERED) {
			inside = false;
			// listener may be null; the flag still toggles.
			if (listener != null)
				listener.mouseEntered(me);
		} else if (!inside && me.getID() == MouseEvent.MOUSE_EXITED) {
			// The exit point is converted to container coordinates, so moving from the watched
			// component to another spot inside the container is not reported as an exit.
			Point p = SwingUtilities.convertPoint((Component) e.getSource(), me.getPoint(), container);
			boolean withinContainer = container.contains(p);
			if (!withinContainer) {
				inside = true;
				if (listener != null)
					listener.mouseExited(me);
			}
		}
	}
}
