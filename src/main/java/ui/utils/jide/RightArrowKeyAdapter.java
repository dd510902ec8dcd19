/*
 * Mirrors the left-side key handling for a ProbeList. With Control held, the arrow toward the end
 * side (Right in left-to-right, Left in right-to-left) moves focus to the owner's selected list.
 * Without Control, Enter or that arrow runs moveRight.
 */
package ui.utils.jide;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// $codepro.audit.disable declareExceptions, cyclomaticComplexity
class RightArrowKeyAdapter extends KeyAdapter
	{
	//~ Instance fields ------------------------------------------------------------------------------------------------

	/**
	 * The owner of this adapter.
	 */
	final ProbeList     owner;

	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Creates an instance.
	 */
	RightArrowKeyAdapter( ProbeList src )
		{
		owner = src;
		}

	//~ Methods --------------------------------------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void keyPressed( KeyEvent e )
		{
		int keyCode = e.getKeyCode();

		if( e.isControlDown() )
			{
			boolean leftToRight = owner.getComponentOrientation().isLeftToRight();

			// In a left-to-right layout Control+Right qualifies; in right-to-left, Control+Left
			// does.
			if( ( ( keyCode == KeyEvent.VK_RIGHT ) && leftToRight ) || ( ( keyCode == KeyEvent.VK_LEFT ) && !leftToRight ) )
				{
				owner.selectedList.requestFocusInWindow();

				// Row 0 is selected only if the list is non-empty and has no selection, so focus
				// lands on an item.
				if( ( owner.selectedList.getSelectedIndex() == -1 ) && ( owner.selectedList.getModel().getSize() > 0 ) )
					owner.selectedList.setSelectedIndex( 0 );

				e.consume();
				}
			}
		else
			{
			boolean leftToRight = owner.getComponentOrientation().isLeftToRight();

			if( ( keyCode == KeyEvent.VK_ENTER ) ||
			    ( ( keyCode == KeyEvent.VK_RIGHT ) && leftToRight ) ||
			    ( ( keyCode == KeyEvent.VK_LEFT ) && !leftToRight ) )
				{
				// The action is run by name on the owner, and the key is then consumed.
				owner.performAction( "moveRight" );
				e.consume();
				}
			}
		}
	}
