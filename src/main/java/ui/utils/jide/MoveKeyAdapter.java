/*
 * Maps key presses on a ProbeList to named owner actions and focus moves. With Control held, Up,
 * Down, Home and End run the matching move action, and the arrow toward the start side (Left in
 * left-to-right, Right in right-to-left) moves focus to the owner's original list. Without
 * Control, Enter, Delete or that same arrow runs moveLeft. Each handled key is consumed so it is
 * not processed further.
 */
package ui.utils.jide;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// $codepro.audit.disable declareExceptions, cyclomaticComplexity
class MoveKeyAdapter extends KeyAdapter
	{
	//~ Instance fields ------------------------------------------------------------------------------------------------

	/**
	 * The owner of this adapter.
	 */
	final ProbeList owner;

	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Creates an instance.
	 */
	MoveKeyAdapter( ProbeList src )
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
			if( keyCode == KeyEvent.VK_UP )
				{
				owner.performAction( "moveUp" );
				e.consume();
				}
			else if( keyCode == KeyEvent.VK_DOWN )
				{
				owner.performAction( "moveDown" );
				e.consume();
				}
			else if( keyCode == KeyEvent.VK_HOME )
				{
				owner.performAction( "moveToTop" );
				e.consume();
				}
			else if( keyCode == KeyEvent.VK_END )
				{
				owner.performAction( "moveToBottom" );
				e.consume();
				}

			// Orientation is read from the owner, so in a right-to-left layout the Right arrow
			// takes the role of Left.
			boolean leftToRight = owner.getComponentOrientation().isLeftToRight();
			if( ( ( keyCode == KeyEvent.VK_LEFT ) && leftToRight ) || ( ( keyCode == KeyEvent.VK_RIGHT ) && !leftToRight ) )
				{
				owner.originalList.requestFocusInWindow();

				// When the list has rows but none is selected, row 0 is selected so focus lands on
				// an item; an empty list stays at -1.
				if( ( owner.originalList.getSelectedIndex() == -1 ) && ( owner.originalList.getModel().getSize() > 0 ) )
					{
					owner.originalList.setSelectedIndex( 0 );
					}

				e.consume();
				}
			}
		else
			{
			boolean leftToRight = owner.getComponentOrientation().isLeftToRight();
			if( ( keyCode == KeyEvent.VK_ENTER ) ||
			    ( keyCode == KeyEvent.VK_DELETE ) ||
			    ( ( keyCode == KeyEvent.VK_LEFT ) && leftToRight ) ||
			    ( ( keyCode == KeyEvent.VK_RIGHT ) && !leftToRight ) )
				{
				// Enter, Delete and the start-side arrow all trigger the same action.
				owner.performAction( "moveLeft" );
				e.consume();
				}
			}
		}
	}
