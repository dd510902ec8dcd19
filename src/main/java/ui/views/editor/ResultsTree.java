package ui.views.editor;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.editor.caret.CaretPosition;
import com.jidesoft.search.FindAndReplace;
import com.jidesoft.search.FindResult;
import com.jidesoft.search.FindResults;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.SourceFile;
import ui.dlg.common.Filterable;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.Preferences;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.utils.HUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.tabs.TabCollection;
import ui.utils.swing.tree.FilterTree;
import ui.views.ViewType;

/**
 * Responsible for displaying and managing the search results.
 * Contains the tree itself as well as an optional button panel for replacing text. 
 */
class ResultsTree extends AbstractSearchablePanel implements TabCollection {

    /** The tree showing the find results. */
    FindInFilesTree m_tree;

    /** The scrollpane containing the find results tree. */
    private JScrollPane m_scrollPane;

    /** The find-and-replace object handling the replace actions. */
    FindAndReplace m_findAndReplace;

    /** The "Replace All" button. */
    ResourceButton2 m_replaceAllButton;

    /** The "Replace Selected" button. */
    ResourceButton2 m_replaceSelectedButton;

    /** The "Cancel" button. */
    private ResourceButton2 m_cancelButton;

    /** Task dialog, shows the progress when replacing. */
    TaskDialog m_taskDialog;

    /** The root node of the results tree */
    DefaultMutableTreeNode m_rootNode;

    /** The FindInFilesView containing this search results panel. */
    final FindInFilesView m_view;

    /**
     * Creates a new panel to display the search results.
     * 
     * @param view
     *            the find in files view containing this object
     * @param fd
     *            the find-and-replace object handling the replace actions
     * @param results
     *            the search results
     */
    public ResultsTree(FindInFilesView view, FindAndReplace fd, List results) {
        super(ViewType.FIND_IN_FILES.getResource());
        m_view = view;
        setLayout(new BorderLayout());
        m_findAndReplace = fd;
        // Listen for status reports from FindAndReplace
        m_findAndReplace.addFindAndReplaceListener(new ReplaceCancelListener(this, view));
        // The tree is created in setResults and set as the viewport view there
        m_scrollPane = new HScrollPane(m_tree);
        setResults(results);
        add(m_scrollPane);
        if (m_findAndReplace.isReplace()) {
            JPanel controlPanel = new JPanel(new BorderLayout(5, 0));
            JLabel replaceWithLabel = new JLabel();
            replaceWithLabel.setBorder(SwingUtils.createEmptyBorder(2, 11, 0, 2));
            replaceWithLabel.setText("Replace with: \"" + m_findAndReplace.getReplaceText() + "\"");
            controlPanel.add(replaceWithLabel, "North");
            controlPanel.add(createButtonPanel(), "Center");
            add(controlPanel, "South");
        }
        // Runs after setResults so the search target sees the interpreters of exactly the results
        // now in the tree.
        updateTargetInterpreters();
        // Filtering then hides children that do not match instead of keeping every child of a
        // matching node.
        m_tree.getFilterField().setKeepAllChildren(false);
        // In replace mode every occurrence is shown expanded so the user can review it; otherwise
        // only the file level is opened.
        if (m_findAndReplace.isReplace()) {
            m_tree.expandAll();
        } else {
            m_tree.collapseAll();
            m_tree.expandFirstLevel();
        }
    }

    /**
     * @param results
     *            the find results to display
     */
    public void setResults(List results) {
        // The first call builds the model and tree; later calls reuse the tree and only clear the
        // root's children, so listeners and filter state survive.
        if (m_tree == null) {
            m_rootNode = new DefaultMutableTreeNode("ROOT");
            DefaultTreeModel m = new DefaultTreeModel(m_rootNode);
            m_tree = new FindInFilesTree(this, m, PAResourceEtoH.FindInFilesView_ROOT);
        } else {
            ((DefaultMutableTreeNode) m_tree.getModel().getRoot()).removeAllChildren();
        }

        // Expanded state and the selected row are captured before the new results go in and
        // reapplied afterwards. If the old row no longer exists it falls back one row.
        m_tree.saveExpandedState();
        int pos = m_tree.getMinSelectionRow();
        m_tree.addResults(results);
        m_tree.restoreExpandedState();
        m_tree.setSelectionRow(pos < m_tree.getRowCount() ? pos : pos - 1);
        m_scrollPane.setViewportView(m_tree);
        // Each call adds another set of selection, key and mouse listeners to the same tree.
        registerListeners();
        if (m_replaceSelectedButton != null) {
            // A fresh result set starts with no writable selection, so "Replace Selected" stays
            // off until the selection listener turns it on.
            m_replaceSelectedButton.setEnabled(false);
        }
    }

    /**
     * Creates the replace button panel showing "Replace All", "Replace
     * Selected", and "Cancel".
     * 
     * @return the button panel
     */
    public ButtonPanel createButtonPanel() {
        String replaceAllTitle = "Replace All";
        String replaceAllDescription = "Replace all occurrences in all files";
        m_replaceAllButton = new ResourceButton2(new ReplaceAllAction(this, replaceAllTitle), PAResourceEtoH.FindInFilesView_REPLACE_ALL_OCCURRENCES_IN_ALL_FILES);
        m_replaceAllButton.setMnemonic('R');
        String replaceSelectedTitle = "Replace Selected";
        String replaceSelectedDescription = "Replace all occurrences in the selected files";
        m_replaceSelectedButton = new ResourceButton2(new ReplaceSelectedAction(this, replaceSelectedTitle), PAResourceEtoH.FindInFilesView_REPLACE_ALL_OCCURRENCES_IN_SELECTED);
        m_replaceSelectedButton.setMnemonic('S');
        m_replaceSelectedButton.setEnabled(false);
        String cancelTitle = "Cancel";
        String cancelDescription = "Cancel";
        m_cancelButton = new ResourceButton2(new CancelButtonAction(this, cancelTitle), PAResourceEtoH.FindInFilesView_CANCEL);
        ButtonPanel buttonPanel = new ButtonPanel(2);
        buttonPanel.setGroupGap(10);
        buttonPanel.addButton(m_replaceAllButton, "ALTERNATIVE");
        buttonPanel.addButton(m_replaceSelectedButton, "ALTERNATIVE");
        buttonPanel.addButton(m_cancelButton, "ALTERNATIVE");
        buttonPanel.setBorder(SwingUtils.createEmptyBorder(1, 10, 0, 1));
        return buttonPanel;
    }

    /**
     * Enables or disables the buttons in the replace control panel.
     * 
     * @param enabled
     *            true to enable, false to disable the buttons
     */
    protected void setReplaceControlsEnabled(boolean enabled) {
        m_replaceAllButton.setEnabled(enabled);
        m_replaceSelectedButton.setEnabled(enabled);
        m_cancelButton.setEnabled(enabled);
    }

    /**
     * Flattens the selected nodes into FindResult objects, skipping a result that is already in
     * the list. Selecting the "Found usages" group stops the scan there, since that group already
     * holds every result.
     */
    protected ArrayList getSelectedResults() {
        ArrayList results = new ArrayList();
        TreePath[] paths = m_tree.getSelectionModel().getSelectionPaths();
        for (final TreePath path : paths) {
            Object o = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
            if (o instanceof FindResults) {
                results.addAll(collectResults((FindResults) o));
                // "Found usages" groups everything, so the other selected paths would only add
                // duplicates.
                if ("Found usages".equals(((FindResults) o).getName())) {
                    return results;
                }
            } else if (o instanceof FindResult) {
                FindResult fr = (FindResult) o;
                if (!results.contains(fr)) {
                    results.add(fr);
                }
            }
        }
        return results;
    }

    /**
     * Recursively collects all FindResult objects pointed to in the FindResults
     * hierarchy.
     * 
     * @param fresults
     * @return the FindResult objects
     */
    protected ArrayList collectResults(FindResults fresults) {
        ArrayList results = new ArrayList();
        for (int j = 0; j < fresults.getElementCount(); j++) {
            Object o1 = fresults.getElementAt(j);
            if (o1 instanceof FindResult) {
                if (!results.contains(o1)) {
                    results.add((FindResult) o1);
                }
            } else if (o1 instanceof FindResults) {
                results.addAll(collectResults((FindResults) o1));
            }
        }
        return results;
    }

    /**
     * Only the first top-level group is collected. With no children there is nothing to replace
     * and the call returns before a dialog opens.
     */
    protected void replaceAll() {
        TreeNode node = (TreeNode) m_tree.getModel().getRoot();
        if (node.getChildCount() == 0) {
            return;
        }
        FindResults firstResults = (FindResults) ((DefaultMutableTreeNode) node.getChildAt(0)).getUserObject();
        if (firstResults != null) {
            List results = collectResults(firstResults);
            startReplace(results);
        }
    }

    /**
     * Starts replacing the specified list of FindResult objects.
     * 
     * @param results
     *            the list of FindResult objects
     */
    protected void startReplace(List results) {
        // These counters drive the percentage in ReplaceProgressListener. For example, with 40
        // results each status-5 event adds 2.5% (1/40 × 100).
        m_view.findCount = 0;
        m_view.replaceCount = results.size();
        // The progress listener is created once per view and reused. It is still added to
        // FindAndReplace on every start.
        if (m_view.listener == null) {
            m_view.listener = new ReplaceProgressListener(this);
        }
        m_findAndReplace.addFindAndReplaceListener(m_view.listener);
        ReplaceInFilesTask command = new ReplaceInFilesTask(this, results);
        m_taskDialog = new TaskDialog(m_view.getTopLevelFrame(), command);
        m_taskDialog.showDialog();
        // The status is made active only after the dialog is showing.
        m_taskDialog.getTaskStatus().setActive(true);
    }

    // AbstractSearchablePanel implementation
    @Override
    public Filterable getFilterable() {
        return m_tree;
    }

    /**
     * Always reports content, even when no result was found.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * When the list of results is changed, update the targetInterpreters of the
     * search target.
     */
    public void updateTargetInterpreters() {
        // Collects the distinct CodeEditor2 instances behind all leaf results so the target can
        // narrow a later replace to those editors.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) m_tree.getModel().getRoot();
        HashSet interpreters = new HashSet();
        for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
            Object userObject = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
            if (userObject instanceof FindResult) {
                interpreters.add((CodeEditor2) ((FindResult) userObject).getIntepreter());
            }
        }
        ((SearchTarget) m_findAndReplace.getTarget()).setSearchTargets(interpreters);
    }

    /**
     * The tree's nodes are detached first so the large result model can be collected. After this
     * m_tree is null, and only hasWritableSelection checks for that.
     */
    @Override
    public void cleanup() {
        ((DefaultMutableTreeNode) m_tree.getModel().getRoot()).removeAllChildren();
        m_tree.cleanup();
        m_tree = null;
        m_taskDialog = null;
        m_rootNode = null;
        m_view.resetFocus();
        ((SearchTarget) m_findAndReplace.getTarget()).cleanup();
        super.cleanup();
    }
    
    /**
     * Add any listeners we will need for the results tree
     */
    private void registerListeners() {
        m_tree.getSelectionModel().addTreeSelectionListener(new ResultSelectionListener(this));
        m_tree.addKeyListener(new EnterKeyListener(this));
        m_tree.addMouseListener(new DoubleClickListener(this));
    }

    /**
     * Returns whether one of the selected results allows replacing.
     * 
     * @return true if any selected result allows replacing
     */
    final boolean hasWritableSelection() {
        // True as soon as one selected leaf or group maps to a writable file, using the editor's
        // fallback file when it has no file of its own. An empty selection gives false.
        boolean ok = false;
        if (m_tree != null && m_tree.getSelectionModel().getSelectionCount() != 0) {
            TreePath[] paths = m_tree.getSelectionModel().getSelectionPaths();
            for (final TreePath path : paths) {
                Object userObject = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
                CodeEditor2 interpreter = null;
                if (userObject instanceof FindResult) {
                    interpreter = (CodeEditor2) ((FindResult) userObject).getIntepreter();
                } else if (userObject instanceof FindResults) {
                    interpreter = (CodeEditor2) ((FindResults) userObject).getIntepreter();
                }
                // An interpreter is needed to find the file to check
                if (interpreter != null) {
                    File f = interpreter.getFile();
                    if (f == null) {
                        f = interpreter.getWorkingCopy();
                    }
                    if (f != null && HFileUtils.isWritable(f)) {
                        return true;
                    }
                }
            }
            return ok;
        }
        return ok;
    }

    /**
     * Opens the lead selected result in its editor and jumps to the
     * matching position.
     * 
     * @param takeFocus
     *            whether the editor should gain focus
     */
    final void openSelected(boolean takeFocus) {
        // The wait cursor is put back at the end even when nothing is opened.
        Cursor cursor = m_view.getMainWindow().getCursor();
        m_view.getMainWindow().setCursor(SwingUtils.WAIT_CURSOR);
        TreePath path = m_tree.getSelectionModel().getLeadSelectionPath();
        Object selectedValue = null;
        CodeEditor2 si = null;
        if (path != null) {
            selectedValue = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
            // Synchronize the Projects Panel Tree Selection with the Find
            // in Files Tree
            selectInProject(selectedValue);
            // Group nodes only update the project selection; only a leaf result opens an editor.
            if ((selectedValue instanceof FindResult)) {
                FindResult ri = (FindResult) selectedValue;
                si = (CodeEditor2) ri.getIntepreter();
                File file = null;
                if (si != null) {
                    file = si.getFile();
                    if (file == null) {
                        file = si.getWorkingCopy();
                    }
                }
                openResult(file, ri, cursor, takeFocus);
            }
        }
        m_view.getMainWindow().setCursor(cursor);
    }

    /**
     * Opens the specified FindResult in its interpreters editor and jumps to
     * the matching position.
     * 
     * @param file
     *            the file to be opened
     * @param ri
     *            the result to jump to
     * @param cursor
     *            the cursor to set after opening the result
     * @param takeFocus
     *            whether the editor should gain focus
     */
    public void openResult(File file, FindResult ri, Cursor cursor, boolean takeFocus) {
        ui.views.codeview.SourceFile edt = null;
        // An invalid or null file opens nothing and leaves the cursor handling to the caller.
        if (HFileUtils.isValid(file)) {
            // When an external editor is configured, the offset is turned into a line number. If
            // reading the file fails it opens at line 0.
            if (HUtils.isLaunchExternalEditor()) {
                // Try the external editor first
                int line = 0;
                try {
                    line = HFileUtils.getLineNumber(file, ri.getStart());
                } catch (Exception e) {
                }
                edt = m_view.getPlanAheadTab().getActiveProjectTab().getProjectWorkspace().openFileAtLine(file, isInProject(file), line);
                // A null tab means the file went to the external editor, so there is no internal
                // editor in which to select text.
                if (edt == null) {
                    m_view.getMainWindow().setCursor(cursor);
                    return;
                }
            }
            if (edt == null) {
                edt = m_view.getPlanAheadTab().getActiveProjectTab().getProjectWorkspace().openFileEditor(file, takeFocus, isInProject(file), false, null, null, 0, false);
            }
            CodeEditor2 editor = edt.getEditor();
            // The panel stops taking focus while the editor selects and scrolls, then takes focus
            // again.
            setFocusable(false);
            CaretPosition position = editor.offsetToModelPosition(ri.getStart());
            // The offset is rebuilt from line and column and the match length is added, so an
            // offset of 120 with a match of 5 selects 120 to 125 once it is mapped back.
            int startOffset = editor.getLineStartOffset(position.line) + position.column;
            int endOffset = startOffset + (ri.getEnd() - ri.getStart());
            boolean temp = isSynchronizeScrolling();
            // Synchronized split-view scrolling is switched on only for the select call, so the
            // selection is scrolled into view in both panes. The user's setting is then put back.
            if (!temp) {
                getPreferences().setPreference("CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING", true);
            }
            editor.select(startOffset, endOffset, true);
            if (!temp) {
                getPreferences().setPreference("CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING", temp);
            }
            if (takeFocus) {
                editor.setCaretPosition(ri.getStart());
            }
            setFocusable(true);
        }
    }

    /**
     * A protected hook, so preference reads can be overridden.
     */
    protected boolean isSynchronizeScrolling() {
        return Preferences.isSynchronizeSplitViewScrolling();
    }

    protected Preferences getPreferences() {
        return Preferences.getInstance();
    }

    /*
     * Selects the source file of the given object in the project selection.
     */
    private void selectInProject(Object selectedVal) {
        DesignIndex designIndex;

        // Only files known to the design index change the project selection. Anything else leaves
        // it untouched.
        File classPackOrFile = fileOf(selectedVal);
        if (classPackOrFile != null) {
            Project project = m_view.getPlanAheadTab().getProject();
            assert project != null;
            designIndex = project.getDesignMgr();
            assert designIndex != null;
            SourceFile sf = designIndex.getSourceFile(classPackOrFile);
            if (sf != null) {
                // The selection is replaced, not added to, and listeners are told this panel is
                // the source.
                project.getSelection().clear(this);
                project.getSelection().add(sf, this);
                project.getSelection().fireChanged(this);
            }
        }
    }

    /**
     * Returns the file associated with the selected object.
     * 
     * @param selectedVal
     *            the selected object
     * @return the associated file
     */
    private File fileOf(Object selectedVal) {
        File classPackOrFile = null;
        Object userObject = null;

        // Accepts either a tree node or its user object directly.
        if (selectedVal instanceof DefaultMutableTreeNode) {
            userObject = ((DefaultMutableTreeNode) selectedVal).getUserObject();
        } else {
            userObject = selectedVal;
        }

        if (userObject instanceof FindResults) {
            FindResults fr = (FindResults) userObject;
            // find file - passed with results object
            String fileName = fr.getName();
            return fileName != null ? new File(fileName) : null;
        } else if (userObject instanceof FindResult) {
            FindResult sn = (FindResult) userObject;
            CodeEditor2 interpreter = (CodeEditor2) sn.getIntepreter();
            if (interpreter != null) {
                File f = interpreter.getFile();
                if (f == null) {
                    f = interpreter.getWorkingCopy();
                }
                return f;
            }
        }
        return classPackOrFile;
    }

    /**
     * Returns whether the file is in the project.
     * 
     * @param file
     *            the file the check
     * @return true if the file is in the project
     */
    private boolean isInProject(File file) {
        DesignGroup primaryGroup = getPrimaryGroup();
        DesignGroup secondaryGroup = getSecondaryGroup();
        assert primaryGroup != null;
        DesignIndex designIndex = m_view.getPlanAheadTab().getProject().getDesignMgr();
        assert designIndex != null;
        boolean inProject = false;
        // A file counts as in the project if either the primary or the secondary group contains
        // it.
        inProject = designIndex.findSourceFileIn(primaryGroup, file) != null || designIndex.findSourceFileIn(secondaryGroup, file) != null;
        return inProject;
    }

    /**
     * Returns the primary group.
     * 
     * @return the primary group
     */
    private DesignGroup getPrimaryGroup() {
        return m_view.getPlanAheadTab().getProject().getDesignMgr().getDefaultSrcSet();
    }

    /**
     * Returns the secondary group.
     * 
     * @return the secondary group
     */
    private DesignGroup getSecondaryGroup() {
        return m_view.getPlanAheadTab().getProject().getDesignMgr().getDefaultConstrsSet();
    }

    public FilterTree getTree() {
        return m_tree;
    }

    public JScrollPane getScrollPane() {
        return m_scrollPane;
    }

}
