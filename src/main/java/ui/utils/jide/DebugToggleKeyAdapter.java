package ui.utils.jide;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.HSystem;

/**
 * Key listener that flips the owner's developer mode, which decides whether the memory item is
 * visible.
 */
class DebugToggleKeyAdapter extends KeyAdapter
	{
	//~ Instance fields ------------------------------------------------------------------------------------------------

	/**
	 * The status bar that owns this adapter.
	 */
	final AppStatusBar		owner;

	//~ Constructors ---------------------------------------------------------------------------------------------------

	DebugToggleKeyAdapter( AppStatusBar src )
		{
		owner = src;
		}

	//~ Methods --------------------------------------------------------------------------------------------------------

	/**
	 * Detects when the 0 (zero) key is pressed with a debug license in order to toggle developer mode.
	 *
	 * @param e The <code>KeyEvent</code> that lead to this method being invoked.
	 */
	@Override
	public void keyPressed( KeyEvent e )
		{
		// Only the 0 key toggles, and only with a debug license; every other key is ignored.
		if( ( e.getKeyCode() == KeyEvent.VK_0 ) && HSystem.isDebugLicensed() )
			{
			owner.developerMode = !owner.developerMode;
			// Memory item visibility always follows developer mode.
			owner.memoryItem.setVisible( owner.developerMode );
			}
		}
	}
