/*
 * Shows the find bar at the top of the editor's parent in a scroll pane with no scroll bars, and
 * hides it again on close. Opening also selects the toolbar find toggle and binds the bar's next
 * and previous actions to action names whose keys the shortcut targets keep current. Closing
 * clears highlights, deselects the toggle, unregisters those targets and returns focus to the
 * editor.
 */
package ui.views.editor;

import com.jidesoft.swing.Searchable;
import com.jidesoft.swing.SearchableBar;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import ui.frmwork.shortcut.HShortcutManager;
import ui.utils.ToolBar;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;

/**
 * Shows the search bar in a scroll pane above the editor and registers its find shortcuts.
 */
class SearchBarInstaller implements SearchableBar.Installer {
	SearchBarInstaller(CodeEditor2 editor) {
		this.editor = editor;
		scrollPane = new JScrollPane();
	}

	/**
	 * Closed means the scroll pane is hidden, which is the state closeSearchBar leaves it in.
	 */
	public boolean isClosed() {
		return !scrollPane.isVisible();
	}

	@Override
	public void openSearchBar(final SearchableBar searchableBar) {
		scrollPane.setViewportView(searchableBar);
		scrollPane.setBorder(null);
		scrollPane.setVisible(true);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

		// Place the search bar above the editor
		String position = BorderLayout.PAGE_START;
		editor.setSearchBarActive(false);
		editor.getParent().add(scrollPane, position);
		editor.getParent().revalidate();
		setFindButtonSelected(true);
		
		// The action map key must match the string the shortcut target writes into the input map,
		// or the key does nothing.
		String nextId = "find_next_occurrence_searchbar";
		editor.searchBar.getActionMap().put("Find Next Occurrence", editor.searchBar.getNextFindAction());
		FindNextShortcut nextShortcut = new FindNextShortcut(this, nextId, "Find Next Occurrence", editor.searchBar);
		HShortcutManager.sharedInstance().registerShortcutTarget(nextShortcut);
		
		String previousId = "find_previous_occurrence_searchbar";
		editor.searchBar.getActionMap().put("Find Previous Occurrence", editor.searchBar.getPrevFindAction());
		FindPreviousShortcut previousShortcut = new FindPreviousShortcut(this, previousId, "Find Previous Occurrence", editor.searchBar);
		HShortcutManager.sharedInstance().registerShortcutTarget(previousShortcut);
	}
	
	/**
	 * The toolbar button is looked up as "find" and then as "Find", and only a
	 * ResourceToggleButton is changed.
	 */
	protected void setFindButtonSelected(boolean selected)
	{
		ToolBar toolbar = SwingUtils.getComponentToolbar(editor.getParent());
		if (toolbar != null) {
			AbstractButton button = toolbar.getButton("find");
			if(button == null)
				button = toolbar.getButton("Find");
			
			if(button != null && button instanceof ResourceToggleButton) {
				button.setSelected(selected);
			}
		}
	}

	@Override
	public void closeSearchBar(final SearchableBar searchableBar) {
		// Editor highlights are removed first, and then highlight-all mode is cancelled if the
		// searchable is an EditorSearchable.
		editor.getHighlighter().removeAllHighlights();
		// Clear everything highlighted by us
		Searchable s = editor.getSearchable();
		if (s instanceof EditorSearchable)
			((EditorSearchable) s).clearHighlights();
		
		setFindButtonSelected(false);
		
		HShortcutManager.sharedInstance().unregisterShortcutTargets(editor.searchBar);
		
		editor.getParent().remove(searchableBar);
		editor.getParent().revalidate();
		scrollPane.setVisible(false);
		editor.requestFocusInWindow();
	}

	final CodeEditor2 editor;
	JScrollPane scrollPane;
}
