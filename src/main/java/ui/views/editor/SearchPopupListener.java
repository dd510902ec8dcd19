/*
 * Popup listener that restores the editor's search history just before the combo box list opens.
 * Closing or cancelling the list does nothing.
 */
package ui.views.editor;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class SearchPopupListener implements PopupMenuListener
{
	SearchPopupListener(CodeEditorSearchBar searchBar)
	{
		this.owner = searchBar;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		owner.editor.restoreSearchHistory();
	}
	
	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
		// Do nothing
	}
	
	@Override
	public void popupMenuCanceled(PopupMenuEvent e)
	{
		// Do nothing
	}
	
	final CodeEditorSearchBar owner;

}
