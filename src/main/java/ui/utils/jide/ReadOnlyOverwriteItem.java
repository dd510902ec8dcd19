package ui.utils.jide;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.status.CaretOverwriteStatusBarItem;

import java.beans.PropertyChangeEvent;

import ui.views.editor.CodeEditor2;

/**
 * The <code>ReadOnlyOverwriteItem</code> class represents a status bar item which shows the editor edit mode (insert or overwrite) and read-only.
 */
class ReadOnlyOverwriteItem extends CaretOverwriteStatusBarItem
	{
	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Creates an instance.
	 */
	ReadOnlyOverwriteItem( AppStatusBar src, String name )
		{
		super( name );
		}

	//~ Methods --------------------------------------------------------------------------------------------------------

	/**
	 * Register listener so that the overwrite property can be monitored.
	 */
	@Override
	public void registerListener( CodeEditor editor )
		{
		super.registerListener( editor );
		// Once the superclass listener is registered, a non-editable editor shows the read-only
		// label instead of the insert/overwrite state. A null editor keeps the default text.
		if( editor != null && !editor.isEditable() )
			setText( "Read-only File" );
		}

	/**
	 * Shows the read-only text for non-editable editors, otherwise the default overwrite state.
	 */
	@Override
	public void propertyChange( PropertyChangeEvent evt )
		{
		CodeEditor editor;
		// Editability is checked again on every property change, so the read-only label survives
		// overwrite toggles. Editable or unresolved editors fall through to the default handling.
		if( ( editor = CodeEditor2.getCodeEditor( evt ) ) != null && !editor.isEditable() )
			setText( "Read-only File" );
		else
			super.propertyChange( evt );
		}
	}
