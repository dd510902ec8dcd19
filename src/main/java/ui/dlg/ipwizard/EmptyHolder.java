package ui.dlg.ipwizard;

// ====================================================================
/**
 * An empty class.
 */
class EmptyHolder
{
	/**
	 * Constructor (empty)
	 */
	EmptyHolder()
	{
		// Has no state or behaviour.
		super();
	}

} // End EmptyHolder
