package ui.utils.swing.layout.transition;

import java.awt.Component;

/**
 * A transition between two components. start returns the widget to display, and listener.onDone is
 * raised when the transition finishes. Implementations may not use the duration value.
 */
public interface Animation {
	
	/**
	 * Sets direction of transition.
	 * @param forward true for the forward direction
	 */
	public void setDirection(boolean forward);

	/**
	 * Sets transition time. 
	 * @param value The time for transition in milliseconds.
	 */
	@SuppressWarnings("exports")
	public void setDuration(int value);
	
	/**
	 * Initiate the animation, from left panel to right panel. 
	 * 
	 * @param left The left panel.
	 * @param right The right panel.
	 * @param listener Callback when animation is done
	 * @return The animation widget.
	 */
	public Component start(Component left, Component right, AnimatableLayout listener);
	
}
