/*
 * Key listener for the search combo box editor that saves history on Up, Down and Enter releases
 * and consumes F key presses.
 */
package ui.views.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchKeyAdapter extends KeyAdapter
{
	SearchKeyAdapter(CodeEditorSearchBar searchBar)
	{
		this.owner = searchBar;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		int code = e.getKeyCode();
		int modifiers = e.getModifiers();
		// Any modifier other than Ctrl stops the match, so F pressed alone or with Ctrl is marked
		// consumed.
		if (code != KeyEvent.VK_CONTROL && ((modifiers & ~KeyEvent.CTRL_MASK) == 0) && (code == KeyEvent.VK_F) )
		{
			e.consume();
			
		}
	}
	
	@Override
	public void keyReleased(KeyEvent e)
	{
		int code = e.getKeyCode();
		if (code == KeyEvent.VK_DOWN || code == KeyEvent.VK_UP || code == KeyEvent.VK_ENTER)
		{
			owner.editor.saveSearchHistory();
		}
	}
	
	final CodeEditorSearchBar owner;

}
