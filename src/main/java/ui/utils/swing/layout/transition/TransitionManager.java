package ui.utils.swing.layout.transition;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * TransitionManager shows transition effects from one component
 * into another. On finish, the listener is called back.
 * The animation effects are controlled using the "Animation" interface -
 * the setDirection(direction) and setDuration(duration).
 * 
 * @see Animation
 */
public class TransitionManager implements Animation
{
	/**
	 * Only one transition is tracked, so a new start replaces the reference to the previous one.
	 */
	LinearWipePanel currentTransition=null; // the LinearWipePanel that is (or was) used for the current view
	private AnimatableLayout listener = null; // the class that we call back when the transition finishes
	boolean forward=true; // movement direction - true means we move forward, false means we move back
	int duration=700; // 700 milliseconds for all, for now
	private boolean fromLeft;
	private boolean fromRight;

	public TransitionManager()
	{
	}


	/**
	 * set the direction of the animation (forward/backward)
	 * @param dir
	 */
	@Override
	public void setDirection(boolean dir)
	{
		forward=dir;
	}

	/**
	 * if the animation direction is left-right
	 * @param f : whether to move left-right
	 */
	public void setFromLeft(boolean f)
	{
		// Turning one side on clears the other, so fromLeft and fromRight are never both true;
		// turning a side off does not change the other.
		fromLeft=f;

		if (fromLeft)
			fromRight=!f;
	}

	/**
	 * if the animation direction is right-left
	 * @param f : whether to move right-left
	 */
	public void setFromRight(boolean f)
	{
		fromRight=f;

		if (fromRight)
			fromLeft=!f;
	}


	/**
	 * set the duration of the animation to be done. the given value is
	 * ignored and the default of 700 milliseconds is always used.
	 * @param duration the duration in milliseconds
	 */
	@Override
	public void setDuration(int duration)
	{
		// The argument is ignored and every transition takes 700 ms.
		this.duration=700;
	}

	// Starts a transition from the "from" component to the "to" component.
	// The from and to components can be any Java component, as long as the parent
	//   has a layoutmanager that allows that (a 2-levels panels maximum with no layout manager,
	//   or 1 level with a layout manager)

	@Override
	public Component start(Component from, Component to, AnimatableLayout listener)
	{
		this.listener = listener;
		// Going backward swaps the from and to components, so the same forward wipe plays in
		// reverse.
		currentTransition = new LinearWipePanel(this, forward ? from : to,
				forward ? to : from);
		// true - means we're now waiting to use the panel
		// once it will be used its start4 method will be called, which will set this var to false again
		currentTransition.pendingStart = true;

		// The progress goes from 0 to 180 for a forward wipe and from 180 to 0 for a reverse one;
		// a set side overrides the direction.
		if (fromLeft)
		{
			currentTransition.startAngle = 0;
			currentTransition.endAngle = 180;
		}
		else if (fromRight)
		{
			currentTransition.startAngle = 180;
			currentTransition.endAngle = 0;
		}
		else
		{
			currentTransition.startAngle = forward ? 0 : 180;
			currentTransition.endAngle = forward ? 180 : 0;
		}
		// setDuration recomputes frameDelay from the duration, which start4 does not do.
		currentTransition.setDuration(duration);

		return currentTransition;
	}
	
	public Component getTransition()
	{
		return currentTransition;
	}

	//Called from the CurrentTransition when it finishes
	//Called from another thread.
	void onFinished()
	{
		// The callback can come from the animation thread, so the state is cleared and the
		// listener is called on the Swing event thread.
		SwingUtilities.invokeLater(() -> {
			currentTransition = null;
			// If onFinished comes twice, the second run finds the listener null.
			listener.onDone();
			listener = null;
		});
	}
}
