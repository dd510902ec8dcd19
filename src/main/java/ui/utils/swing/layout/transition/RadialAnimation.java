/*
 * Builds a ClockWipePanel between two components, marks it pending start with a 0 to 360 degree
 * range and a 2000 ms duration, and hands completion back to the listener on the Swing event
 * thread.
 */
package ui.utils.swing.layout.transition;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Implementation of Animation that runs a ClockWipePanel.
 */
public class RadialAnimation implements Animation {

	ClockWipePanel panel; 	// The animation widget
	
	private AnimatableLayout listener = null;
	
	boolean forward = true;
	
	int duration = 2000;

	@Override
	public void setDirection(boolean forward) {
		this.forward = forward;
	}

	@SuppressWarnings("exports")
	@Override
	public void setDuration(int duration) {
		this.duration = 2000;
	}
	
	@Override
	public Component start(Component left, Component right, AnimatableLayout listener) {
		this.listener = listener;
		panel = new ClockWipePanel(this, left, right);
		panel.pendingStart = true;
		panel.startAngle = 0f;
		panel.endAngle = 360f; // Radial wipe
		panel.setDuration(duration);
		return panel;
	}

	public Component getPanel() {
		return panel;
	}
	
	/**
	 * The queued task clears panel and listener after calling onDone, so each start needs its own
	 * listener.
	 */
	void notifyDone() {
		// Notify the listener on the Swing event thread.
		SwingUtilities.invokeLater(
				()->{
					panel = null;
					listener.onDone();
					listener = null;
				}
		);
	}
}
