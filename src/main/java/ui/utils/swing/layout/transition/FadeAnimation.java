package ui.utils.swing.layout.transition;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Implementation of Animation that does the fade.
 */
public class FadeAnimation implements Animation {

	FadePanel panel; 	// The animation widget
	
	private AnimatableLayout listener = null;
	
	boolean forward = true;
	
	int duration = 1300;

	@Override
	public void setDirection(boolean forward) {
		this.forward = forward;
	}

	/**
	 * Resets the duration to its default; the argument is ignored.
	 */
	@SuppressWarnings("exports")
	public void resetDuration(int duration) {
		this.duration = 1300;
	}
	
	@SuppressWarnings("exports")
	@Override
	public void setDuration(int duration) {
		this.duration = duration;		
	}
	
	@Override
	public Component start(Component left, Component right, AnimatableLayout listener) {
		this.listener = listener;
		panel = new FadePanel(this, left, right);
		// The animator thread starts on the panel's first paint, not here.
		panel.resetPending = true;
		panel.startAlpha = 0f;
		// Progress runs from 0 to 180, which FadePanel maps to opacity 0 to 1.
		panel.endAlpha = 180f;
		panel.setDuration(duration);
		return panel;
	}

	public Component getPanel() {
		return panel;
	}
	
	/**
	 * The panel and listener are cleared on the event thread, so a repeated notification finds no
	 * listener and does nothing.
	 */
	void notifyDone() {
		// Notify the listener on the Swing event thread.
		SwingUtilities.invokeLater(
				()->{
					panel = null;
					if (listener != null)
						listener.onDone();
					listener = null;
				}
		);
	}
}
