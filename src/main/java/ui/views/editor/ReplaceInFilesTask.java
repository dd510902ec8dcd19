/*
 * Background task that applies the selected find results as replacements, one file at a time.
 * runTask groups results by file, skips files that are unwritable or not editable, has the find
 * target select each file, brings an open editor to the front or borrows the target's current
 * editor, replaces from the last match back to the first, and saves and cleans up borrowed
 * editors. endTask then writes assist copies, reruns the search, refreshes the results tree and
 * closes the results tab when nothing writable remains.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.search.FindResult;
import com.jidesoft.search.FindResults;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.utils.file.HFileUtils;
import ui.views.project.Workspace2;
import ui.views.codeview.SourceFile;
import ui.views.messages.BackgroundTask;

class ReplaceInFilesTask extends BackgroundTask {
	/**
	 * Raw list of FindResult objects, read by runTask and again by endTask.
	 */
	private List selectedResults;
	final ResultsTree replacePanel;

	public ReplaceInFilesTask(ResultsTree replacePanel, List selectedResults) {
		super();
		this.replacePanel = replacePanel;
		this.selectedResults = selectedResults;
	}

	@Override
	public String getTaskTitle() {
		return "Replace in Files";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Replacing in files...";
	}

	@Override
	public boolean canCancelTask() {
		return true;
	}

	/**
	 * Keys are the Files of each result's editor; values are TreeMaps from start offset to result,
	 * so a second result with the same start replaces the first.
	 */
	protected Map groupResultsByFile() {
		HashMap eltsNeedingReplaced = new HashMap();
		for (Iterator iterator = this.selectedResults.iterator(); iterator.hasNext();) {
			FindResult result = (FindResult) iterator.next();
			CodeEditor2 textComponent = (CodeEditor2) result.getIntepreter();
			File file = textComponent.getFile();
			TreeMap e;
			if (eltsNeedingReplaced.containsKey(file)) {
				e = (TreeMap) eltsNeedingReplaced.get(file);
			} else {
				e = new TreeMap();
				eltsNeedingReplaced.put(file, e);
			}
			e.put(result.getStart(), result);
		}
		return eltsNeedingReplaced;
	}

	@Override
	public void runTask() {
		Map eltsNeedingReplaced = groupResultsByFile();
		for (Iterator iterator = eltsNeedingReplaced.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry elt = (Map.Entry) iterator.next();
			File file = (File) elt.getKey();
			// A design source file must exist for every grouped file, since sf is dereferenced
			// without a null check.
			ui.data.design.SourceFile sf = replacePanel.m_view.getPlanAheadTab().getProject().getDesignMgr().findSourceFile(file);
			if (!HFileUtils.isWritable(file) || !sf.isEditable()) {
				continue;
			}

			boolean closeEditor = false;
			CodeEditor2 ce = null;
			// A missing target, or a file the target cannot select, skips that file without
			// replacing anything.
			FindInFilesTarget ta = (FindInFilesTarget) replacePanel.m_findAndReplace.getTarget();
			if (ta != null) {
				if (!ta.selectFile(file)) {
					continue;
				}
			} else {
				continue;
			}
			Workspace2 w = replacePanel.m_view.getMainWindow().getActiveBaseTab().getWorkspace();
			// If no workspace editor shows the file, the target's current editor is used and
			// marked to be saved and cleaned up after the replacements.
			if (w.findEditor(file) == null) {
				closeEditor = true;
				ce = ta.currentEditor();
			} else {
				if (w.getActiveView() instanceof SourceFile) {
					SourceFile activeSourceFile = (SourceFile) w.getActiveView();
					// When the open editor for the file is not the active view, it is activated on
					// the event thread first; an interrupt or failure there ends the whole task.
					if (!w.findEditor(file).equals(activeSourceFile)) {
						try {
							SwingUtilities.invokeAndWait(() -> w.getDocumentPane().setActiveDocument(w.findEditor(file).getWorkspaceName(), true));
						} catch (InvocationTargetException e) {
							return;
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			}
			replaceResultsInFile((TreeMap) elt.getValue());
			if (closeEditor && ce != null) {
				try {
					final CodeEditor2 ce2 = ce;
					SwingUtilities.invokeAndWait(() ->{
					    try {
							// The editor is cleaned up only after a successful save; a failed save
							// keeps the editor and its text and ends the run.
							ce2.save();
							ce2.cleanup();
						} catch (IOException e1) {
							// Wrapping the IOException makes invokeAndWait throw
							// InvocationTargetException, which the break below turns into stopping
							// all remaining files.
							throw new RuntimeException(e1);
						}
					});
				} catch (InvocationTargetException e) {
					break;
				} catch (InterruptedException e) {
					break;
				}
			}
		}
	}

	/**
	 * Works from the highest start offset down, so a replacement never shifts matches still
	 * waiting earlier in the text; with matches at 10 and 40, the one at 40 is replaced first and
	 * 10 stays valid.
	 */
	protected void replaceResultsInFile(TreeMap elt) {
		while (elt != null && !elt.isEmpty()) {
			Object next = elt.remove(elt.lastKey());
			replaceResult((FindResult) next);
		}
	}

	/**
	 * With regex on, the matched span is reread from the document and rewritten by replaceAll with
	 * the find text as pattern, so group references such as $1 expand; otherwise the replace text
	 * is used as is.
	 */
	protected void replaceResult(FindResult result) {
		String replString = replacePanel.m_findAndReplace.getReplaceText();
		String realReplString = replacePanel.m_findAndReplace.getReplaceText();
		if (this.replacePanel.m_findAndReplace.isUseRegexOrWildcards()) {
			if (this.replacePanel.m_findAndReplace.isUseRegex()) {
				if (result.getIntepreter() instanceof CodeEditor) {
					try {
						replString = ((CodeEditor) result.getIntepreter()).getDocument().getText(result.getStart(),
								result.getEnd() - result.getStart());
						replString = replString.replaceAll(this.replacePanel.m_findAndReplace.getFindText(), realReplString);
					} catch (Exception e) {
					}
				}
			}
		}
		replacePanel.m_findAndReplace.replace(result, replString);
	}

	/**
	 * Runs code inspection once, on the first open code view whose editor supports assist, and
	 * does nothing when there is no main window or no open view.
	 */
	protected void inspectCode() {   
		MainWindow mainWindow = replacePanel.m_view.getMainWindow();
		if (mainWindow == null) {
			return;
		}
	    ArrayList<SourceFile> all = mainWindow.getAllActiveCodeViews();
		if ( all == null || all.isEmpty()) {
			return;
		}
		for (Iterator iterator = all.iterator(); iterator.hasNext();) {
			SourceFile sf = (SourceFile) iterator.next();
			CodeEditor2 ce = sf.getEditor();
			if (ce.isAssistSupported()) {
				ce.inspectCode();
				return;
			}
		}
	}

	@Override
	public void endTask(int exitState) {
		// Regrouping the same selected results recovers the set of touched files, since runTask
		// emptied the maps it built.
		Map eltsNeedingReplaced = groupResultsByFile();

		Workspace2 w = replacePanel.m_view.getMainWindow().getActiveBaseTab().getWorkspace();
		for (Iterator iterator = eltsNeedingReplaced.keySet().iterator(); iterator.hasNext();) {
			File file = (File) iterator.next();
			SourceFile sf = w.findEditor(file);
			if (sf != null) {
				sf.getEditor().writeAssistCopy();
			}
		}
		((FindInFilesTarget) this.replacePanel.m_findAndReplace.getTarget()).setTargetChanged(true);
		((FindInFilesTarget) this.replacePanel.m_findAndReplace.getTarget()).resetIndex();
		// The target is marked changed and its index reset, so the new search covers all files and
		// the tree shows only the matches that remain.
		FindResults result = this.replacePanel.m_findAndReplace.searchAll();
		ArrayList<FindResults> findResultsList = new ArrayList<FindResults>(1);
		findResultsList.add(result);
		this.inspectCode();
		this.replacePanel.setResults(findResultsList);
		this.replacePanel.m_taskDialog.closeDialog();
		// The results tab is closed when the first group has no children or when no remaining
		// result lies in a writable file.
		if (this.replacePanel.m_tree.getModel().getChildCount(this.replacePanel.m_rootNode.getChildAt(0)) == 0
				|| !hasWritableResults(result)) {
			this.replacePanel.m_view.closeTab((FindInFilesResultsPanel) this.replacePanel.getParent());
		}
		this.replacePanel.setReplaceControlsEnabled(true);
		if (this.replacePanel.m_findAndReplace.isReplace()) {
			this.replacePanel.m_replaceSelectedButton.setEnabled(this.replacePanel.hasWritableSelection());
		}
	}

	/**
	 * True as soon as one non-empty file group has a writable file, falling back to the editor's
	 * working copy when it has no file.
	 */
	private boolean hasWritableResults(FindResults result) {
		boolean bWritable = false;
		
		for (int i = 0; i < result.getElementCount(); i++) {
			Object o = result.getElementAt(i);
			if (o instanceof FindResults) {
				FindResults singleResult = (FindResults) o;
				if (singleResult.getElementCount() == 0) {
					continue;
				}
				CodeEditor2 ce = (CodeEditor2) singleResult.getIntepreter();
				File f = ce.getFile();
				if (f == null) {
					f = ce.getWorkingCopy();
				}
				if (f != null && HFileUtils.isWritable(f)) {
					bWritable = true;
					break;
				}
			}
		}
		return bWritable;
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}
}
