package ui.utils.jide;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.caret.CaretPosition;
import com.jidesoft.editor.status.CaretModelPositionStatusBarItem;

import ui.frmwork.Preferences;
import ui.utils.Strings;

/**
 * The <code>CaretLineColumnItem</code> class is a status bar item which shows the currently line number and column index.
 */
class CaretLineColumnItem extends CaretModelPositionStatusBarItem
	{
	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Creates an instance.
	 */
	CaretLineColumnItem( AppStatusBar src, String name )
		{
		// The status bar argument is not kept; only the item name reaches the superclass.
		super( name );
		}

	//~ Methods --------------------------------------------------------------------------------------------------------

	/**
	 * Displays the caret's line number and its column, with tabs expanded to spaces.
	 *
	 * @param c Caret informations.
	 */
	public void caretUpdated( CodeEditor c )
		{
		CaretPosition pos = c.getCaretModel().getModelPosition();
		String text = c.getLineText( pos.line );

		// A line without valid text reports column 0.
		if( Strings.isValid( text ) )
			{
			// A caret at or past the end of the line uses the line minus its last character, so
			// the substring never runs past the text.
			String capped = pos.column >= text.length() ?
					text.substring( 0, text.length() - 1 ) :
					text.substring( 0, pos.column );

			// The column shown is the length after tab expansion, not the character count.
			String out = Strings.convertTabsToSpaces( capped, Preferences.getTabSize() );

			// Lines are shown 1-based: model line 0 displays as 1.
			setText( ( pos.line + 1 ) + ":" + out.length() ); //$NON-NLS-1$
			}
		else
			{
			setText( ( pos.line + 1 ) + ":0" );
			}
		}
	}
