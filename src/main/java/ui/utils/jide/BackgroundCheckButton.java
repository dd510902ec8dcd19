package ui.utils.jide;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.HyperlinkButton;

/**
 * Button used by subclasses to change behavior related to background display.
 */
class BackgroundCheckButton extends HyperlinkButton
	{
	//~ Instance fields ------------------------------------------------------------------------------------------------

	final boolean	checkBackground;

	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Creates an instance.
	 */
	BackgroundCheckButton( String src, HResource parent, boolean background )
		{
		super( src, parent );
		// Fixed at construction.
		checkBackground = background;
		}

	//~ Methods --------------------------------------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean checkBackgroundProgressBar()
		{
		// False whenever the flag is off; the superclass is then not consulted.
		return ( checkBackground && super.checkBackgroundProgressBar() );
		}
	}
