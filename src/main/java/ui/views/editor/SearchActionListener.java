/*
 * Saves the editor's search history whenever a search bar button or check box it is attached to
 * fires.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchActionListener implements ActionListener
{
	SearchActionListener(CodeEditorSearchBar searchBar)
	{
		this.owner = searchBar;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.editor.saveSearchHistory();
	}
	
	final CodeEditorSearchBar owner;

}
