/*
 * Search target that steps through a list of project files, one file at a time, for the
 * find-and-replace machinery. setOptions rebuilds the list from the project's design, sub-design,
 * module, library and experiment sources and counts each scope; m_idx selects the current file.
 * Text and edits go through the editor the user has open for that file. If there is none, a hidden
 * placeholder editor is cached per file in fileTargets until cleanup or setSearchTargets drops it.
 * During replace-all, each file's edits are kept inside one compound edit, and the document
 * listeners stay detached until replaceAllEnds.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.LazyLoadDocument;
import com.jidesoft.search.FindResultIntepreter;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.experiment.ExperimentItem2;
import ui.data.experiment.ExperimentItemIterator;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStepIter;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.label.HLabel;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.project.FileManager;

/**
 * <p>Find and Replace's Target support given File</p>
 */
public class FindInFilesTarget extends SearchTarget
{
	/**
	 * Supplies the project, the base tab for placeholder editors, and the visible editors that
	 * highlight opens or activates.
	 */
	private FileManager view;
    /**
     * Index into files of the current file; getFile, hasNext and every editor lookup read it, and
     * setOptions and resetIndex set it back to 0.
     */
    private int m_idx = 0;
	/**
	 * Files to search, in search order; it stays null unless a constructor gets a named editor or
	 * setOptions builds it.
	 */
	private ArrayList files;
	// Counts of what the last file collection went through, reset at its start; setOptions hands
	// them to the fields the dialog reads.
	private int designCount, disabledDesignCount, subDesignCount, disabledSubDesignCount;
	private int experimentCount, moduleCount, disabledModuleCount, libraryCount, disabledLibraryCount;
	/**
	 * Hidden placeholder editors for files that have no open editor, keyed by File, so each such
	 * file is loaded at most once until the cache is cleared.
	 */
	private HashMap fileTargets = new HashMap();
	/**
	 * True after getOrCreateEditor loads a new placeholder editor, and false again once
	 * getCurrentText reads text.
	 */
	private boolean targetChanged = false;

	/**
	 * True between replaceAllStarts and replaceAllEnds; while set, endCompoundEdit leaves the
	 * document listeners detached.
	 */
	private boolean replacingAll = false;
	/**
	 * Listeners taken off the document by beginCompoundEdit; null when none are held.
	 */
	private DocumentListener[] documentListeners;

	/** Files longer than this are not searched. */
	private static long largeFileThreshold = 100000000L;

	/**
	 * With no current editor the file list stays null until setOptions builds it.
	 */
	public FindInFilesTarget(FileManager view) {
		this(null,view);
	}

	/**
	 * The search starts on the given editor's file, held as the only entry of files.
	 */
	public FindInFilesTarget(CodeEditor currEditor,FileManager view)
	{
		this.view = view;
		String fileName = currEditor != null ? currEditor.getFileName() : null;
		if (Strings.isValid(fileName)) {
			if (files == null)
				files = new ArrayList();
			files.add(new File(currEditor.getFileName()));
		}
	}

	/* return the current editor model */
	public CodeEditor2 currentEditor()
	{
		// If there is an existing CodeEditor that has been opened, use it
		CodeEditor2 t = CodeEditor2.findEditorByFile(getFile());
		if (t != null) return t;
		// Otherwise create (and read) a new editor for the file.
		return getOrCreateEditor();
	}

	private void loadFile(final CodeEditor2 t)
	{
		File file = getFile();
		// Open failures are swallowed, so a file that cannot be read leaves the placeholder editor
		// as it is and the search carries on with it.
		try {
			t.open(file);
		} catch (EditorException d) {
			// ignored
		}
	}

	/**
	 * 返回打开文件所对应的CodeEditor，如果文件尚未被打开，则创建一个新的CodeEditor返回(用于查找/替换)
	 */
	private CodeEditor2 getOrCreateEditor()
	{
		File file = getFile();
		// With no current file, for example an empty list, there is no editor; getResourceString
		// handles that case with a fresh editor.
		if (file == null) return null;
		
		// Lookup order: the editor already open for the file, then the cached placeholder, then a
		// new placeholder that is read from disk and cached.
		CodeEditor2 t = CodeEditor2.findEditorByFile(file);
		if (t == null) {
			t = (CodeEditor2)fileTargets.get(file);
			if (t == null) {
				t = new PlaceholderTab(this, view.getBaseTab(), false, (HResource) null);
				fileTargets.put(file, t);
				loadFile(t);
				// Marks that a newly read editor now backs the current file.
				setTargetChanged(true);
			}
		}
		return t;
	}

	public JComponent getConfigurationPanel()
	{
		return new HLabel("All files in project", PAResourceEtoH.FindInAllFilesTarget_ALL_FILES_IN_PROJECT);
	}

	public boolean hasNext()
	{
		if (isCancelled()) {  // don't bother searching rest of opened files
			return false;
		}
		// True only while another file follows the current one. With 3 files, indices 0 and 1 give
		// true and index 2 gives false; an empty list gives 0 < -1, which is false.
		return m_idx < files.size() - 1;
	}

	public void next()
	{
		// the index is advanced on the EDT
		HUtils.runOnEDT(new RefreshTask(this));
	}

	final void advance()
	{
		// Ends the compound edit on the file being left and begins one on the next file, so during
		// replace-all each file's edits are grouped in its own document. getOrCreateEditor is
		// called before and after the increment, so the two calls resolve to different files.
		if (getOrCreateEditor() != null && replacingAll) {
			getOrCreateEditor().getDocument().endCompoundEdit();
		}
		m_idx++;
		if (getOrCreateEditor() != null && replacingAll) {
			getOrCreateEditor().getDocument().beginCompoundEdit();
		}
	}

	public boolean hasPrevious()
	{
		return m_idx > 0;
	}

	public void previous()
	{
		m_idx--;
	}

	public int getCurrentPosition(boolean b)
	{
		// With a selection, b picks its end and otherwise its start; without a selection the caret
		// offset is returned.
		if (currentEditor().getSelectionModel().hasSelection()) {
			return (b) ? currentEditor().getSelectionModel().getSelectionEnd() :
					currentEditor().getSelectionModel().getSelectionStart();
		} else {
			return currentEditor().getCaretModel().getOffset();
		}
	}

	public void adjustCurrentPosition(String s, boolean b)
	{
		// Collapses an existing selection to its start when b is true and to its end otherwise. s
		// is not used, and nothing happens when there is no selection.
		if (getOrCreateEditor().getSelectionModel().hasSelection()) {
			int caret = (b) ? getOrCreateEditor().getSelectionStart() : getOrCreateEditor().getSelectionEnd();
			getOrCreateEditor().select(caret, caret, true);
		}
	}

	public void highlight(int start, int end)
	{
		String currName = getCurrentName();
		File file = new File(currName);
	    // highlight works on the visible editor, not the hidden placeholder: it opens one if none
	    // exists, or brings the existing one to the front of the document pane.
	    ui.views.codeview.SourceFile sourceFile = view.findEditor(file);
		if (sourceFile == null)
		{
			sourceFile = view.openFileEditor(file, false, true, false, null, null, 0, true);
		}
		else if(!sourceFile.equals(view.getActiveView() ) )
		{
			view.getDocumentPane().setActiveDocument( sourceFile.getWorkspaceName(), true );
		}

	    // If no editor could be obtained, nothing is activated or selected.
	    if (sourceFile != null)
	    {
		    view.activateView((BaseView)sourceFile, false);
		    sourceFile.getEditor().select(start, end, true);
	    }
	}

	/**
	 * 替换一个文件中从start到end的内容为replacement
	 */
	public void replace(int start, int end, String replacement)
	{
		// Removes end - start characters and inserts the replacement in their place. For example,
		// start 10, end 15 and replacement abc removes 5 characters, inserts 3 and leaves the
		// caret at 13.
		if (currentEditor() != null) {
			// The compound edit also detaches the document listeners while the text changes.
			beginCompoundEdit();

			try {
				getOrCreateEditor().getDocument().remove(start, end - start);
				getOrCreateEditor().getDocument().insertString(start, replacement, null);

				// Set caret after inserted text
				getOrCreateEditor().getCaretModel().setOffset(start + replacement.length());
			}
			catch (BadLocationException e) {
				e.printStackTrace();
			}
			finally {
				// The compound edit is ended even when the offsets are rejected; that error is
				// printed and not rethrown.
				endCompoundEdit();
			}
		}
	}

	public Window getPromptDialogParent() {
		return getOrCreateEditor().getWorkspace().getTopLevelFrame();  // search in top level frame, not just workspace
	}

	public Point getPromptDialogLocation(Rectangle dialogBounds) {
		// Returns null, leaving placement to the caller, when the editor does not ask for the
		// dialog to move.
		if (!getOrCreateEditor().isChangePromptDialogPosition()) {
			return null;
		}
		
		Point caretLocation = getOrCreateEditor().getCaretLocation();
		// Aims 50 pixels below the caret, at x no greater than 100, and at least 50 pixels above
		// the painter's bottom. For example, width 600, height 800, caret y 700 and a dialog 200
		// tall give (100, 550).
		Point dialogDesiredLocation = new Point(Math.min(100, getOrCreateEditor().getPainter().getWidth() / 3), Math.min(caretLocation.y + 50, getOrCreateEditor().getPainter().getHeight() - dialogBounds.height - 50));

		// reset position to keep dialog from overlapping caret
		if (dialogDesiredLocation.y <= caretLocation.y && dialogDesiredLocation.y + dialogBounds.height >= caretLocation.y) {
			// In that example 550 <= 700 <= 750, so the dialog would cover the caret and y becomes
			// 700 - 50 - 200 = 450, above it.
			dialogDesiredLocation.y = Math.max(0, caretLocation.y - 50 - dialogBounds.height);  // don't let Y be negative either
		}

		// Converts from painter coordinates to screen coordinates, the space dialog positions use.
		SwingUtilities.convertPointToScreen(dialogDesiredLocation, getOrCreateEditor().getPainter());
		return dialogDesiredLocation;
	}

	public Point getPromptDialogLocation() {
		// Places the dialog at the top-left corner of the editor's top-level window.
		Rectangle r = getPromptDialogParent().getBounds();
		return new Point(r.x, r.y);
	}

	public void scrollToShowCaret(Rectangle dialogBounds) {
		Point caretLocation = getOrCreateEditor().getCaretLocation();
		SwingUtilities.convertPointToScreen(caretLocation, getOrCreateEditor().getPainter());
		// Acts only when the caret, in screen coordinates, lies within the dialog's vertical span.
		if (dialogBounds.y <= caretLocation.y && caretLocation.y <= dialogBounds.y + dialogBounds.height) {
			Point topLeft = new Point(Math.min(100, getOrCreateEditor().getPainter().getWidth() / 3), getOrCreateEditor().lineToY(getOrCreateEditor().getFirstLine() + 5));
			SwingUtilities.convertPointToScreen(topLeft, getOrCreateEditor().getPainter());
			int newLine = getOrCreateEditor().getCaretModel().getViewPosition().line;

			// move to above if dialog shift caret
			if (dialogBounds.y <= topLeft.y && topLeft.y <= dialogBounds.y + dialogBounds.height) {
				// scrolling down
				Point bottomRight = new Point(Math.min(100, getOrCreateEditor().getPainter().getWidth() / 3), getOrCreateEditor().lineToY(getOrCreateEditor().getFirstLine() + getOrCreateEditor().getVisibleLines() - 5));
				SwingUtilities.convertPointToScreen(bottomRight, getOrCreateEditor().getPainter());
				if ((dialogBounds.y > bottomRight.y || bottomRight.y > dialogBounds.y + dialogBounds.height) && newLine >= getOrCreateEditor().getVisibleLines() - 5) {
					getOrCreateEditor().setFirstLine(newLine - getOrCreateEditor().getVisibleLines() + 5);
				}
			}
			else if (newLine >= 5) {
				// scrolling up
				getOrCreateEditor().setFirstLine(newLine - 5);
			}
		}
	}

	public String getCurrentName()
	{
		// Absolute path of the current file, or null when there is none; highlight rebuilds a File
		// from this name.
		return (getFile() != null) ? HFileUtils.getAbsolutePath(getFile()) : null;
	}

	/**
	 * 获取指定编辑文件的text
	 */
	public CharSequence getCurrentText()
	{
		// Large files and a missing editor both yield empty text, so they are searched as if
		// empty.
		CharSequence text = "";
		if (!isLargeFile()) {
			if (currentEditor() != null) {
				// lazily loaded documents expose their text separately
				if ((Object)currentEditor().getDocument() instanceof LazyLoadDocument) {
					text = ((LazyLoadDocument)(Object)currentEditor().getDocument()).getLazyLoadText();
				}
				else text = currentEditor().getText();
			}
		}
		// Reading text clears the changed flag, so isTargetChanged reports a newly loaded editor
		// only until the next read.
		setTargetChanged(false);
		return text;
	}

	public boolean isLargeFile()
	{
		// With no current file there is nothing large to skip.
		return getFile() != null && getFile().length() > largeFileThreshold;
	}

	public void showMessage(String message)
	{
	}

	protected void beginCompoundEdit()
	{
		if (currentEditor() != null) {
			currentEditor().getDocument().beginCompoundEdit();

			// remove the document listeners temporarily while editing
			if (documentListeners == null)
				documentListeners = getOrCreateEditor().getDocument().getDocumentListeners();
			// Every saved listener is removed so none of them reacts to intermediate changes. The
			// null check above keeps the first saved set when calls repeat during replace-all.
			for (int i = 0; i < documentListeners.length; i++) {
				DocumentListener listener = documentListeners[i];
				getOrCreateEditor().getDocument().removeDocumentListener(listener);
			}
		}
	}

	protected void endCompoundEdit()
	{
		if (currentEditor() != null) {
			currentEditor().getDocument().endCompoundEdit();

			// During replace-all the listeners stay detached across replacements. They are
			// re-added, and the saved array is dropped, only once replacingAll is false.
			if (documentListeners != null && !replacingAll) {
				for (int i = 0; i < documentListeners.length; i++) {
					DocumentListener listener = documentListeners[i];
					getOrCreateEditor().getDocument().addDocumentListener(listener);
				}
				documentListeners = null;
			}
		}
	}

	public void replaceAllStarts()
	{
		if (currentEditor() != null) {
			replacingAll = true;
			beginCompoundEdit();
		}
	}

	public void replaceAllEnds()
	{
		if (currentEditor() != null) {
			// Clearing the flag first lets endCompoundEdit re-add the detached listeners; if it
			// were cleared afterwards they would stay off.
			replacingAll = false;
			endCompoundEdit();
		}
	}

	protected void setTargetChanged(boolean changed) {
		targetChanged = changed;
	}

	@Override
	public boolean isTargetChanged() {
		return targetChanged;
	}

	@Override
	public String getResourceString(String key)
	{
		CodeEditor editor = getOrCreateEditor();
		// With no current file, a fresh CodeEditor supplies the strings.
		if (editor == null) editor = new CodeEditor();
		return editor.getResourceString(key);
	}

	public Locale getLocale()
	{
		return (getOrCreateEditor().getLocale());
	}

	@Override
	public String getCaption()
	{
		String fileCountString = Integer.toString(getFileCount());
		String filesString = "";
		// For example, 1 file gives "1 project file" and 3 files give "3 project files".
		if (getFileCount() == 1) {
			filesString = " project file";
		}
		else {
			filesString = " project files";
		}
		return fileCountString + filesString;
	}

	@Override
	public void cleanup()
	{
		// Empties the file list, then cleans up and forgets every cached placeholder. Editors the
		// user opened never enter the cache, so they are left alone.
		if (files != null) {
			files.clear();
		}

		Iterator i = fileTargets.keySet().iterator();
		while (i.hasNext()) {
			File f = (File)i.next();
			CodeEditor2 t = (CodeEditor2)fileTargets.get(f);
			t.cleanup();
		}
		fileTargets.clear();
        super.cleanup();
	}

	@Override
	public void setSearchTargets(HashSet set)
	{
		// Keeps only the cached editors present in set and cleans up the rest. Keys are gathered
		// first and removed afterwards, because removing from a HashMap while iterating its key
		// set breaks the iterator.
		Set keys = fileTargets.keySet();
		ArrayList toRemove = new ArrayList();
		for(Iterator i = keys.iterator(); i.hasNext(); ) {
			File f = (File)i.next();
			CodeEditor2 t = (CodeEditor2)fileTargets.get(f);
			if (!set.contains(t)) {
				toRemove.add(f);
				t.cleanup();
			}
		}
		for(Iterator i = toRemove.iterator(); i.hasNext(); ) {
			fileTargets.remove(i.next());
		}
	}

	@Override
	public int getFileCount()
	{
		return files.size();
	}

	public void addDocumentListener(DocumentListener l)
	{
		// The listener attaches to the document that is current now; moving to another file does
		// not carry it along.
		if (currentEditor() != null) {
			currentEditor().getDocument().addDocumentListener(l);
		}
	}

	public void removeDocumentListener(DocumentListener l)
	{
		if (currentEditor() != null) {
			currentEditor().getDocument().removeDocumentListener(l);
		}
	}

	/**
	 * Set search options - which items to include
	 *
	 * @param searchDisabledProjectItems      - include disabled project files
	 * @param searchProjectItems              - include project files
	 * @param searchDisabledSubDesignItems    - include disabled subDesign files
	 * @param searchSubDesignItems            - include subDesign files
	 * @param searchDisabledModuleItems       - include disabled Module files
	 * @param searchModuleItems               - include Module files
	 * @param searchCoreItems                 - include Core files
	 */
	@Override
	public void setOptions(boolean searchDisabledProjectItems,
	                             boolean searchProjectItems,
	                             boolean searchDisabledSubDesignItems,
	                             boolean searchSubDesignItems,
	                             boolean searchDisabledModuleItems,
	                             boolean searchModuleItems,
	                             boolean searchCoreItems)
	{
		// clean up some old search targets
		cleanup();

		// The search restarts at the first collected file.
		m_idx = 0;

		setDisabledProjectIncluded(searchDisabledProjectItems);
		setProjectIncluded(searchProjectItems);
		setDisabledModulesIncluded(searchDisabledSubDesignItems);
		setDisabledDesignsIncluded(searchSubDesignItems);
		setModulesIncluded(searchDisabledSubDesignItems);
		setLibrariesIncluded(searchModuleItems);
		setDisabledLibrariesIncluded(searchDisabledModuleItems);
		setDesignsIncluded(searchSubDesignItems);
		setExperimentsIncluded(searchCoreItems);

		files = new ArrayList(); //This list will store the files to search

		// Reset counters
		designCount = 0;
		disabledDesignCount = 0;
		subDesignCount = 0;
		disabledSubDesignCount = 0;
		experimentCount = 0;
		moduleCount = 0;
		disabledModuleCount = 0;
		libraryCount = 0;
		disabledLibraryCount = 0;
   
		// The call order fixes the search order: project sources, sub-designs, modules, libraries,
		// then experiment items. Each call adds only the kinds its flags allow but counts every
		// item it visits.
		addProjectFiles(searchProjectItems, searchDisabledProjectItems);
		addSubFiles(searchSubDesignItems, searchDisabledSubDesignItems);
		addModuleFiles(searchSubDesignItems, searchDisabledSubDesignItems);
		addLibraryFiles(searchModuleItems, searchDisabledModuleItems);
		addExperimentFiles(searchCoreItems);

		// The dialog reads each scope's counts from SearchTarget's fields.
		startIndex = disabledDesignCount;
		matchStart = designCount;
		columnIndex = disabledSubDesignCount;
		resultCount = disabledModuleCount;
		lineIndex = subDesignCount;
		replaceCount = moduleCount;
		endIndex = disabledLibraryCount;
		matchEnd = libraryCount;
		totalCount = experimentCount;
	}

	/**
	 * Add project files to the list
	 *
	 * @param searchEnabled
	 * @param searchDisabled
	 */
	protected void addProjectFiles(boolean searchEnabled, boolean searchDisabled)
	{
		ArrayList projectFiles = (ArrayList)((ViewContext2)view.getBaseTab()).getProject().getDesignMgr().getProjectGroup().getSourceFiles();
		Iterator iter = projectFiles.iterator();
		while (iter.hasNext()) {
			SourceFile copyFile = (SourceFile)iter.next();
			File file = copyFile.getFile();
			// Only available entries are considered. For example, 4 design sources with 1
			// disabled, searchEnabled true and searchDisabled false give designCount 4,
			// disabledDesignCount 1, and add 3 files.
			if (copyFile.isAvailable()) {
				boolean enabled = copyFile.isEnabled();
				if (copyFile.isDesignSource()) {
					designCount++;
					if (enabled) {
						if (searchEnabled) files.add(file);
					}
					else {
						disabledDesignCount++;
						if (searchDisabled) files.add(file);
					}
				}
				// An available file set is walked recursively whether or not it is itself a design
				// source.
				if (copyFile.isFileSet()) addFilesRecursive(searchEnabled, searchDisabled, copyFile);
			}
		}
	}

	private void addFilesRecursive(boolean searchEnabled, boolean searchDisabled, SourceFile copyFile)
	{
		Iterable sourceFiles = (Iterable)copyFile.getFileSet().getSourceFiles();
		for (Iterator j = sourceFiles.iterator(); j.hasNext();) {
			SourceFile sf = (SourceFile)j.next();
			// Nested file sets are descended before the entry itself is checked, so their files
			// come earlier in the list.
			if (sf.isFileSet()) {
				addFilesRecursive(searchEnabled, searchDisabled, sf);
			}
			//need to check whether the file is a design source or not,
			//because the list may contain sourceFiles that are not designSources
			if (sf.isDesignSource()) {
				// sub designs are collected separately
				if (!sf.getFileSetType().isSubDesign()) {
					// These sources feed the same design counts as top-level project files.
					designCount++;
					if (sf.isEnabled()) {
						if (searchEnabled) files.add(sf.getFile());
					}
					else {
						disabledDesignCount++;
						if (searchDisabled) files.add(sf.getFile());
					}
				}
			}
		}
	}

	/**
	 * Add modules files to the list
	 *
	 * @param searchEnabled
	 * @param searchDisabled
	 */
	protected void addModuleFiles(boolean searchEnabled, boolean searchDisabled)
	{
		// Walks every module's source files. Design sources count in moduleCount, disabled ones
		// also in disabledModuleCount, and a file is added when the flag for its enabled state is
		// set.
		Iterator modulesIter = ((ViewContext2)view.getBaseTab()).getProject().getDesignMgr().getModules().iterator();
		while (modulesIter.hasNext()) {
			DesignGroup module = (DesignGroup)modulesIter.next();
			ArrayList moduleFiles = (ArrayList)module.getSourceFiles();
			Iterator iter = moduleFiles.iterator();
			while (iter.hasNext()) {
				SourceFile mf = (SourceFile)iter.next();
				if (mf.isDesignSource()) {
					moduleCount++;
					if (!mf.isEnabled()) {
						disabledModuleCount++;
						if (searchDisabled) files.add(mf.getFile());
					}
					else {
						if (searchEnabled) files.add(mf.getFile());
					}
				}
			}
		}
	}

	/**
	 * Add library files to the list
	 *
	 * @param searchEnabled
	 * @param searchDisabled
	 */
	protected void addLibraryFiles(boolean searchEnabled, boolean searchDisabled)
	{
		// Same counting and adding rule as for modules, applied to every library.
		Iterator librariesIter = ((ViewContext2)view.getBaseTab()).getProject().getDesignMgr().getLibraries().iterator();
		while (librariesIter.hasNext()) {
			DesignGroup library = (DesignGroup)librariesIter.next();
			ArrayList libFiles = (ArrayList)library.getSourceFiles();
			Iterator iter = libFiles.iterator();
			while (iter.hasNext()) {
				SourceFile lf = (SourceFile)iter.next();
				if (lf.isDesignSource()) {
					libraryCount++;
					if (!lf.isEnabled()) {
						disabledLibraryCount++;
						if (searchDisabled) files.add(lf.getFile());
					}
					else {
						if (searchEnabled) files.add(lf.getFile());
					}
				}
			}
		}
	}

	/**
	 * add all subDesigns to the list
	 *
	 * @param searchEnabled
	 * @param searchDisabled
	 */
	protected void addSubFiles(boolean searchEnabled, boolean searchDisabled)
	{
		ArrayList projectFiles = (ArrayList)((ViewContext2)view.getBaseTab()).getProject().getDesignMgr().getProjectGroup().getSourceFiles();
		Iterator iter = projectFiles.iterator();
		while (iter.hasNext()) {
			SourceFile copyFile = (SourceFile)iter.next();
			File file = copyFile.getFile();
			// Only direct children of available top-level file sets are checked. Those of
			// sub-design type are counted and added by the enabled flags, with no design-source
			// check.
			if (copyFile.isAvailable() && copyFile.isFileSet()) {
				//this list is a collection of all the sourceFiles which exist under the fileSet
				Iterable sourceFiles = (Iterable)copyFile.getFileSet().getSourceFiles();
				for (Iterator j = sourceFiles.iterator(); j.hasNext();) {
					SourceFile sf = (SourceFile)j.next();
					sf.getFileSetType();
					if (!sf.getFileSetType().isSubDesign()) continue;
					subDesignCount++;
					if (sf.isEnabled()) {
						if (searchEnabled) files.add(sf.getFile());
					}
					else {
						disabledSubDesignCount++;
						if (searchDisabled) files.add(sf.getFile());
					}
				}
			}
		}
	}

	/**
	 * add all experiment items to the list
	 */
	protected void addExperimentFiles(boolean searchCoreItems)
	{
		// Every run's steps are walked, and steps without a report iterator are skipped. Available
		// items are counted even when searchCoreItems is false, so the count covers the project
		// and not just the chosen scope.
		for (ExperimentRun run : (Collection<ExperimentRun>)((ViewContext2)view.getBaseTab()).getProject().getExperimentMgr().getRuns()) {
			ExperimentRunStepIter vecSteps = run.getStepIterator();
			while (vecSteps.hasNext()) {
				ExperimentItemIterator iter= vecSteps.nextRunStep().createReportIter();

				if (iter==null) continue;

				while (iter.hasNext()) {
					ExperimentItem2 ei = iter.nextReport();
					if (ei.isAvailable()) {
						experimentCount++;
						if (searchCoreItems) files.add(ei.getFile());
					}
				}
			}
		}
	}

	public File getFile()
	{
		// Null when the list is missing or empty; otherwise the file at m_idx, which must be in
		// range.
		return ((files == null) || (files.isEmpty()) ? null : (File)files.get(m_idx));
	}

	public void resetIndex()
	{
		m_idx = 0;
	}

	/**
	 * Select a given file for the target
	 *
	 * @param searchFile the file to select
	 * @return whether the file is in the list
	 */
	public boolean selectFile(File searchFile)
	{
		boolean found = false;

		// With duplicates the index moves to the first occurrence; when the file is absent the
		// index is left unchanged.
		if (files.contains(searchFile)) {
			m_idx = files.indexOf(searchFile);
			found = true;
		}
		return found;
	}

	/**
	 * return the find result intepreter
	 */
	public FindResultIntepreter getIntepreter()
	{
		// The current editor itself serves as the find-result interpreter.
		return currentEditor();
	}
}
