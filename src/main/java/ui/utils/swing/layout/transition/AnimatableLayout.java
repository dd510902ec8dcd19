package ui.utils.swing.layout.transition;

/**
 * Interface for layout to allow itself to be animated
 *
 */
public interface AnimatableLayout {
	/**
	 * Raise on GUI thread when animation is complete. 
	 */
	public void onDone();
}
