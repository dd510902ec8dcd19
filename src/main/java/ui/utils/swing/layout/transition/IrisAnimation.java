/*
 * Creates a ClipPanel iris wipe between two components and relays its completion to the listener
 * on the Swing event thread.
 */
package ui.utils.swing.layout.transition;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Implementation of Animation that does the clip wipe.
 */
public class IrisAnimation implements Animation {

	ClipPanel panel; 	// The animation widget
	
	private AnimatableLayout listener = null;
	
	boolean forward = true;
	
	int duration = 1000;

	@Override
	public void setDirection(boolean forward) {
		this.forward = forward;
	}

	@SuppressWarnings("exports")
	@Override
	public void setDuration(int duration) {
		this.duration = 1000;
	}
	
	@Override
	public Component start(Component left, Component right, AnimatableLayout listener) {
		this.listener = listener;
		panel = new ClipPanel(this, left, right);
		// The first paint captures both components and starts the animator, which opens the clip
		// from 0 to 180 degrees, the full size.
		panel.resetPending = true;
		panel.startAlpha = 0f;
		panel.endAlpha = 180f;
		panel.setDuration(duration);
		return panel;
	}

	public Component getPanel() {
		return panel;
	}
	
	/**
	 * This is called from the animator thread; clearing panel and listener on the event thread
	 * readies this object for another start.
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
