package ui.utils.jide;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener that flips the owner's developer mode, which decides whether the memory item is
 * visible.
 */
class DoubleClickToggleAdapter extends MouseAdapter
	{
	//~ Instance fields ------------------------------------------------------------------------------------------------

	/**
	 * The status bar that owns this adapter.
	 */
	final AppStatusBar		owner;

	//~ Constructors ---------------------------------------------------------------------------------------------------

	DoubleClickToggleAdapter( AppStatusBar src )
		{
		owner = src;
		}

	//~ Methods --------------------------------------------------------------------------------------------------------

	/**
	 * Detects when the status bar is double-clicked in order to toggle developer mode.
	 *
	 * @param e The <code>MouseEvent</code> that leads to this method being invoked.
	 */
	@Override
	public void mousePressed( MouseEvent e )
		{
		// Only the press with a click count of exactly 2 toggles, so a third rapid click does not
		// flip the mode back. No license is checked here.
		if( e.getClickCount() == 2 )
			{
			owner.developerMode = !owner.developerMode;
			owner.memoryItem.setVisible( owner.developerMode );
			}
		}
	}
