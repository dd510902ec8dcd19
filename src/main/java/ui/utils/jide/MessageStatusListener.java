package ui.utils.jide;

import ui.utils.HTimer;
import ui.utils.swing.SwingUtils;

/**
 * Timer that hands a pending value to the status bar's <code>CaretStatusListener</code> and fires it after three seconds.
 */
class MessageStatusListener extends HTimer
	{
	//~ Instance fields ------------------------------------------------------------------------------------------------

	/**
	 * Contains a reference to the owning status bar.
	 */
	final AppStatusBar		owner;

	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Creates the listener.
	 */
	public MessageStatusListener( AppStatusBar src )
		{
		// Fires the owner's caret listener 3000 ms after a start. owner.caretListener must already
		// be set before this constructor runs.
		super( 3000,
		       src.caretListener,
		       false,
		       false,
		       SwingUtils.getSimpleClassName( src, true ) + " Release Timer" ); // $codepro.audit.disable

		owner = src;
		}

	//~ Methods --------------------------------------------------------------------------------------------------------

	/**
	 * Sets the pending value and resets the timer.
	 */
	public void setValueAndRestart( String value )
		{
		// The value is stored before the restart so the firing sees it. A restart pushes the
		// deadline back, so only the last of several quick calls is applied.
		owner.caretListener.setPendingValue( value );
		restart();
		}
	}
