/*
 * Extends the code editor searchable so that a search from the cursor also counts every match in
 * the edited file with a separate find-all job that uses the bar's whole-word and match-case
 * choices. Stepping to the next or previous match first cancels highlight-all mode. A listener
 * installed with the other listeners lets the editor select each reported match.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.CodeEditorSearchable;
import com.jidesoft.search.FindAndReplace;
import com.jidesoft.search.FindAndReplaceTarget;
import com.jidesoft.search.FindResults;
import com.jidesoft.swing.event.SearchableListener;

import ui.MainDockableBarHolder;
import ui.views.BaseTab;

/**
 * Searchable for the code editor that counts matches through a find-all job when a file is opened.
 */
@SuppressWarnings("serial")
class EditorSearchable extends CodeEditorSearchable {
	final CodeEditor2 editor;
	
	public EditorSearchable(final CodeEditor2 editor,CodeEditor codeEditor) {
		super(codeEditor);
		this.editor = editor;
	}

	public void clearHighlights() {
		if(editor.searchBar != null && editor.searchBar.isHighlightAll())
			cancelHighlightAll();
	}
	public void highlightSearchText() {
		if(!getSearchingText().isEmpty())
			highlightAll();
	}
	/**
	 * The count is computed only when the editor's file has a non-empty canonical path. That
	 * missing-path test is also the flag given to setCountMatch.
	 */
	@Override
	public int findFromCursor(String searchFor) {

		if(editor.searchBar != null)
			editor.searchBar.setShowMatchCount(true);
		
		//see if a file is opened
		String canonicalPath = editor.getCanonicalPath(editor.getFile());
		boolean b = (canonicalPath == null || canonicalPath.isEmpty());
		setCountMatch(b);
		
		if(!b) {
			_matchCount = getMatchCount();
		}
		
		return super.findFromCursor(searchFor);
	}
	
	@Override
	public int findNext(String string) {
		clearHighlights();

		return super.findNext(string);
	}

	@Override
	public int findPrevious(String string) {
		clearHighlights();

		return super.findPrevious(string);
	}

	/**
	 * Returns 0 when there is no base tab, main window, active tab, workspace or canonical path.
	 * With no file name set, the canonical path is used as the name for the search and the name is
	 * put back to null afterwards, so the find target sees a file name during the job.
	 */
	public int getMatchCount() {
		int count = 0;
		if(editor.m_baseTab == null)
			return count;
		
		MainDockableBarHolder mainWindow = editor.m_baseTab.getMainWindow();
		if(mainWindow == null)
			return count;
		
		BaseTab activeBaseTab = mainWindow.getActiveBaseTab();
		if(activeBaseTab == null) //there are no tabs
			return count;
		
		if(activeBaseTab.getWorkspace() == null) //no workspace
			return count;
		
		String toRestore = editor.getFileName();
		String canonicalPath = editor.getCanonicalPath(editor.getFile());
		
		if(canonicalPath == null || canonicalPath.isEmpty()) //sanity check
			return count;

		if(toRestore == null) {
			editor.setFileName(canonicalPath);
		}
		
		if(editor.getFileName() == null)
			return count;
		
		boolean matchWholeWord = editor.searchBar != null && editor.searchBar.isWholeWordSelected();
		boolean matchCase = editor.searchBar != null && editor.searchBar.isMatchCaseSelected();
		
		FindAndReplace job = new FindAndReplace();
		job.setMatchWholeWord(matchWholeWord);
		job.setMatchCase(matchCase);
		job.setReplace(false);
		job.setFindText(getSearchingText());
		
		FindAndReplaceTarget target = editor.createFindTarget();
		
		if(target != null) {
			job.addTarget(target);
			job.setTarget(target);
		}
		
		// A null result counts as zero matches.
		FindResults results = job.searchAll();
		count = (results == null  ? 0 : results.getNumberOfFindResults());

		if(toRestore == null) {
			editor.setFileName(toRestore);
		}
		return count;
	}
	
	private SearchableListener listener;

	/**
	 * The handler is created once and reused, so installing again adds the same listener object.
	 */
	@Override
	public void installListeners() {
		super.installListeners();
		if(listener == null )
			listener = new SearchableEventHandler(this);
		addSearchableListener(listener);
	}

	@Override
	public void uninstallListeners() {
		if(listener != null) {
			removeSearchableListener(listener);
		}
		
		super.uninstallListeners();
	}
	
}
