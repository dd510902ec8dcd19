package ui.utils.jide;

import java.awt.event.MouseEvent;

import javax.swing.ListModel;
import javax.swing.text.Position;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.list.HList;

// $codepro.audit.disable declareExceptions
class ToolTipList extends HList
	{
	//~ Instance fields ------------------------------------------------------------------------------------------------

	/**
	 * The owner of this JList.
	 */
	final ProbeList					owner;

	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Creates an instance.
	 */
	ToolTipList( ProbeList src, ListModel model, HResource resource )
		{
		super( model, resource );

		owner = src;
		}

	//~ Methods --------------------------------------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getNextMatch( String s, int startIndex, Position.Bias bias )
		{
		// Always -1, which turns off the list's type-ahead selection by prefix.
		return -1;
		}

	/**
	 * Falls back to the string element under the mouse when there is no tooltip text.
	 */
	@Override
	public String getToolTipText( MouseEvent e )
		{
		String s = super.getToolTipText( e );

		// The fallback applies only when there is no valid tooltip and an event exists.
		if( !Strings.isValid( s ) && ( e != null ) )
			{
			// locationToIndex maps to the nearest cell, so a point below the last row can still
			// pick the last element. An empty list gives -1.
			int index = locationToIndex( e.getPoint() );

			if( index > -1 )
				{
				// Only String elements are used; other elements keep the superclass result.
				if( getModel().getElementAt( index ) instanceof String )
					{
					s = ( String ) getModel().getElementAt( index );
					}
				}
			}
		return s;
		}
	}
