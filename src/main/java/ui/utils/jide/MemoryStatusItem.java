package ui.utils.jide;

import com.jidesoft.status.MemoryStatusBarItem;

/**
 * The <code>MemoryStatusItem</code> class represents a status bar item which shows the memory usage.
 */
class MemoryStatusItem extends MemoryStatusBarItem
	{
	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Creates an instance.
	 */
	MemoryStatusItem( AppStatusBar src )
		{
		super();

		// Gives the inherited button panel this item's background so the two match.
		_buttonPanel.setBackground( getBackground() );
		}
	}
