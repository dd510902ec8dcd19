/*
 * On each scrollbar adjustment, re-highlights occurrences in the editor. It also re-highlights the
 * search text when the search bar exists, has Highlight All on, uses an open SearchBarInstaller
 * and holds an EditorSearchable.
 */
package ui.views.editor;

import com.jidesoft.swing.Searchable;
import com.jidesoft.swing.SearchableBar;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollHighlightListener implements AdjustmentListener
	{
	final CodeEditor2 editor;

	ScrollHighlightListener(CodeEditor2 editor)
		{
		super();
		this.editor = editor;
		}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e)
		{
		editor.highlightOccurrences();

		// Each check below guards the cast that follows it; a failing check skips only the
		// search-text highlight.
		CodeEditorSearchBar searchBar = editor.searchBar;
			{
			if (searchBar != null)
				{
				if (searchBar.isHighlightAll())
					{
					Searchable searchable = searchBar.getSearchable();
					SearchableBar.Installer installer = searchBar.getInstaller();
					if (installer instanceof SearchBarInstaller && !((SearchBarInstaller) installer).isClosed())
						{
						if (searchable instanceof EditorSearchable)
							{
							((EditorSearchable) searchable).highlightSearchText();
							}
						}
					}
				}
			}

		}
	}
