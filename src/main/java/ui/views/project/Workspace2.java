/*
 * Hosts other views as documents in a CodeEditorDocumentPane and also keeps views moved out into
 * their own DockableViewFrames, tracked in undockedPairs. Opening a file goes through
 * openFileCustom and openFileEditor, which reuse the editor findEditor returns or build one with
 * createEditor; either way the view then passes through addView, addViewInternal and
 * createComponent into documentPane.openDocument. Lookups such as getAllViews, getActiveView and
 * findDocumentView check both the pane's documents and the undocked list, so a view is found
 * whether it is docked or floating. Maximize and unmaximize save and restore the docking manager's
 * raw layout, with layoutChanging raised meanwhile. Zoom and fit commands go to the active view
 * only when it implements the matching capability interface, and protected hooks such as
 * createEditor, canSave and canUndock return fixed defaults here.
 */
package ui.views.project;

import com.jidesoft.docking.DockingManager;
import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentListener;
import com.jidesoft.document.IDocumentGroup;
import com.jidesoft.document.TdiGroup;
import com.jidesoft.editor.CodeEditorDocumentComponent;
import com.jidesoft.editor.CodeEditorDocumentPane;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.StringConverter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import ui.HTopLevelWindow;
import ui.run.view.FileView2;
import ui.dlg.common.MessageWithOptionDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.export.SaveTextEditsDialog;
import ui.frmwork.CommandHandler;
import ui.frmwork.Dismissable;
import ui.frmwork.HighlightFittable;
import ui.frmwork.Marker2;
import ui.frmwork.MarkerFittable;
import ui.frmwork.SelectionFittable;
import ui.frmwork.ZoomableView;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.ShortcutTarget2;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.utils.help.AppEnvironment;
import ui.utils.help.ComponentFactory;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.table.generic.HGenericTreeTableView;
import ui.utils.swing.tree.xml.DesignReportNode;
import ui.utils.system.memory.HMemoryUtils;
import ui.utils.tableview.EmbeddedTableEditorView;
import ui.utils.html.browser.EmbeddedBrowserView;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.DockableViewFrame;
import ui.views.FrameControlButton;
import ui.views.TabInfo;
import ui.views.ViewType;
import ui.views.ViewType2;
import ui.views.codeview.SourceFile;
import ui.views.editor.EditorDocumentComponent;
import ui.views.editor.EditorException;
import ui.views.propertyeditor.PropertyEditorPanel;
import ui.views.waveform.WaveformView;
import ui.views.waveform.executive.WaveformExecutive;
import ui.views.waveform.helpers.WaveformHelper;

/**
 * Base class for a workspace holding docked and floating views.
 */
public class Workspace2 extends BaseView implements StringConverter, HTclEventListener,
        FrameworkEventListener
{

    /**
     * Replaced as a whole by rebuildPane; each docked view is one document in it, keyed by the
     * view's workspace name, so a pane reference held elsewhere goes stale after a rebuild.
     */
    protected CodeEditorDocumentPane documentPane;
    /**
     * Made once in the constructor by createDocumentListener; the same instance is attached to
     * every component built by addViewInternal or createDocumentComponent and detached again in
     * cleanup.
     */
    private DocumentComponentListener documentListener;
    /**
     * Changed only by maximize, unmaximize and resetMaximized; updateMaximizeState reads it to
     * pick which of the first two to run.
     */
    boolean maximized;
    /**
     * Raw docking layout captured by maximize just before autohideAll; unmaximize restores it only
     * when non-null, so an unmaximize with no earlier maximize leaves the layout as it is.
     */
    private byte[] layoutData;
    /**
     * True only while maximize or unmaximize is calling into the docking manager; exposed through
     * isLayoutSavingSuspended.
     */
    protected boolean layoutChanging;
    /**
     * Holds FloatingViewAdapter items, as the casts in updateMaximizeState and updateVisibility
     * require; getDockedViews hands out this live list rather than a copy.
     */
    ArrayList dockedViews = new ArrayList();
    /**
     * One Pair per view moved into its own frame by createUndockedWindow: obj1 is the view and
     * obj2 is its document name, which removeUndockedView passes to removeFrame. These views are
     * no longer documents of the pane.
     */
    protected ArrayList undockedPairs = new ArrayList();
    /**
     * Pairs of view and Rectangle waiting to be undocked at those bounds; restorePendingBounds
     * replays them and then empties the list.
     */
    protected ArrayList pendingBounds = new ArrayList();

    /**
     * Raised around the closeDocument call in createUndockedWindow and around the bulk close in
     * saveAndCloseAllWaveforms, so code reading isSaving can tell these closes from a user closing
     * a tab.
     */
    private boolean saving = false;
    /**
     * Read by rebuildPane to decide whether the tab popup customizer is installed, and by
     * createComponent to set whether non-editor tabs can be closed.
     */
    boolean closable;
    boolean tabsCloseable = false;
    /** Set by the tile actions and cleared by untile; the tab popup offers Untile while set. */
    boolean tiled = false;

    public void setSaving(boolean s) {
        saving = s;
    }
    protected boolean isSaving() {
        return saving;
    }

    // Set while a waveform view is removed by its own close event, not by the user.
    private boolean cleanupInProgress = false;

    public void setCleanupInProgress(boolean b) {
        cleanupInProgress = b;
    }
    protected boolean isCleanupInProgress() {
        return cleanupInProgress;
    }

    /**
     * Steps run in this order: the external editor gets first claim, then the size check, then
     * reuse of an open editor, and only then creation. Returns null when an external editor takes
     * the file or when the file is too large. The line is passed to gotoLine as it is, unlike
     * openFileCustom, which subtracts one.
     */
    public SourceFile openFileEditor(File file, boolean bActivate, boolean readOnly, boolean bForceNewEditor,
            String title, HIcon icon, int line, boolean processExternal)
    {
        // When HUtils.processExternalEditor reports that it handled the file, nothing is opened in
        // the workspace.
        if (processExternal && HUtils.processExternalEditor(getTopLevelFrame(), file, line)) {
            return null;
        }

        // A file that HFileUtils.isHuge reports over the 1500000000 limit gets a modal notice with
        // its checkbox hidden instead of an editor.
        if (HFileUtils.isHuge(file, 1500000000)) {
            MessageWithOptionDialog dialog = new ViewDialog(this, getTopLevelFrame(), 1,
                "The file\n" + file.getAbsolutePath() + "\nis too large to open in the Vivado text editor.",
               "Text Editor", true, DialogOption.OK_OPTION, RdiResource.BaseWorkspace_SELECTED_FILE_TOO_LARGE_TO_OPEN);
            dialog.hideCheckBox();
            dialog.showDialog(false);
            return null;
        }

        // An editor already showing this file is reused. bForceNewEditor does not bypass this
        // lookup; it only reaches createEditor.
        SourceFile editor = findEditor(file);
        if (editor != null) {
            final SourceFile toShow = editor;
            // Activation and the line jump are queued on the EDT, so the existing editor is
            // returned to the caller before either happens; a line of 0 means no jump.
            SwingUtilities.invokeLater(() -> {
                if (bActivate) {
                    activateView(toShow, bActivate);
                    toShow.getEditor().requestFocusInWindow();
                }

                if (line != 0) {
                    toShow.gotoLine(line);
                }
            });
            return toShow;
        }

        // The absolute path is handed to createEditor; findEditor matches later calls against the
        // editor's file.
        editor = createEditor(HFileUtils.getAbsolutePath(file), readOnly, bForceNewEditor);
        // The custom title and icon are set before addView, so they are already on the view when
        // its document component is built.
        if (title != null) {
            editor.setCustomName(title);
        }
        if (icon != null) {
            editor.setTabIcon(icon);
        }
        // bActivate lands in addViewInternal's bRestore slot (see the three-argument addView), and
        // focusEditor then asks for keyboard focus on the EDT.
        addView(editor, SplitOrientation.NONE, false, bActivate);
        focusEditor(editor, bActivate);

        if (line != 0)	{
            final SourceFile theEditor = editor;
            SwingUtilities.invokeLater(() -> {
                theEditor.gotoLine(line);
            });
        }

        return editor;
    }

    /**
     * Hook that returns null here; openFileEditor calls methods on whatever it returns, so a
     * subclass that opens editors must override it and return an editor.
     */
    protected SourceFile createEditor(String fileName, boolean readOnly, boolean bForceNewEditor)
    {
        return null;
    }

    /**
     * Opens without activation and without a line jump, still letting an external editor take the
     * file.
     */
    public SourceFile openFile(File file, boolean readOnly) {
        return openFileCustom(file, readOnly, false, 0, true);
    }

    /**
     * lineNo counts from one here, because openFileCustom passes lineNo - 1 to gotoLine; the
     * editor is not activated.
     */
    public SourceFile openFileAtLine(File file, boolean readOnly, int lineNo) {
        return openFileCustom(file, readOnly, false, lineNo, true);
    }

    public SourceFile openFileAt(File file, boolean readOnly, boolean bActivate, int lineNo)
    {
        return openFileCustom(file, readOnly, bActivate, lineNo, true);
    }

    /**
     * Checks that the file exists and is readable first, giving one message for a missing file and
     * another for an unreadable one. It then offers the file to an external editor, reuses or
     * creates an editor, selects it and jumps to a 1-based line: lineNo 10 becomes gotoLine(9).
     */
    public SourceFile openFileCustom(File file, boolean readOnly, boolean bActivate, int lineNo,
            boolean processExternalEditor)
    {
        // Both messages truncate the path from the front to 80 characters.
        if (!HFileUtils.existsAndReadable(file)) {
            if (!file.exists()) {
                MessageDialogs.showTypedMessage(this,
                                                   "Could not find file: '" + Strings.truncatePathFromFront(file, this, 80, true) + "'",
                                                   "File Not Found", 0);
            } else {
                MessageDialogs.showTypedMessage(this,
                                                   "Could not open file: '" + Strings.truncatePathFromFront(file, this, 80, true) +
                                                   "'. \nPlease check permissions.", "File Not Readable", 0);
            }
            return null;
        }
        // The file was shown readable just above, so this reduces to offering it to the external
        // editor whenever processExternalEditor is set; if that editor takes it, null is returned.
        if (!(file != null && !HFileUtils.existsAndReadable(file)) && processExternalEditor && HUtils.processExternalEditor(getTopLevelFrame(), file, lineNo)) {
            return null;
        }
        SourceFile editor = findEditor(file);
        if (editor == null) {
            editor = openFileEditor(file, bActivate, readOnly, false, null, null, 0, processExternalEditor);
            if (editor == null) {
                return null;
            }
        }
        // focus=false selects the editor's tab without restoring the docking frame or raising the
        // window.
        activateView(editor, false);
        // Any selection is cleared before the jump, and focus is requested only when a line was
        // given and bActivate is set.
        if (lineNo > 0) {
            editor.getEditor().clearSelection();
            editor.getEditor().gotoLine(lineNo - 1);
            focusEditor(editor, bActivate);
        }
        return editor;
    }

    /**
     * The focus request is queued on the EDT, so it runs after work already queued by the tab
     * switch; when bActivate is false nothing happens.
     */
    public void focusEditor(SourceFile editor, boolean bActivate)
    {
        if (bActivate) {
            final SourceFile theEditor = editor;
            SwingUtilities.invokeLater(() -> {
                theEditor.getEditor().requestFocusInWindow();
            });
        }
    }

    /**
     * Hook that is false here, so every view's title falls through to the FileView2 or
     * uniqueNameFor branches of getTitleFor.
     */
    protected boolean canSave(BaseView view) {
        return false;
    }

    public ArrayList getDockedViews() {
        return dockedViews;
    }

    /**
     * Linear scan over every docked and undocked editor using compareFiles with its third argument
     * true; the first match wins and a null location gives null.
     */
    public SourceFile findEditor(File fileLocation) {
        if (fileLocation == null) {
            return null;
        }
        for (Iterator it = getEditors().iterator(); it.hasNext(); ) {
            SourceFile editor = (SourceFile) it.next();
            if (HFileUtils.compareFiles(editor.getFile(), fileLocation, true)) {
                return editor;
            }
        }
        return null;
    }

    /**
     * Same scan as findEditor, but over FileView2 views, using their getFile.
     */
    public FileView2 findFileView(File fileLocation) {
        if (fileLocation == null) {
            return null;
        }
        for (Iterator it = getAllViews().iterator(); it.hasNext(); ) {
            BaseView view = (BaseView) it.next();
            if (!(view instanceof FileView2)) {
                continue;
            }
            FileView2 treeView = (FileView2) view;
            if (HFileUtils.compareFiles(treeView.getFile(), fileLocation, true)) {
                return treeView;
            }
        }
        return null;
    }

    /**
     * Builds a new list on every call, so closing views while walking the result does not change
     * the list being walked.
     */
    public ArrayList getEditors() {
        ArrayList c = new ArrayList();
        for (Iterator it = getAllViews().iterator(); it.hasNext(); ) {
            BaseView view = (BaseView) it.next();
            if (view instanceof SourceFile) {
                c.add((SourceFile) view);
            }
        }
        return c;
    }

    /**
     * Times the construction and the add separately and logs both through HSystem.yak; the panel
     * is added with no split and is activated.
     */
    public PropertyEditorPanel createCodeView() {
        long t1 = TimeUtils.now();
        PropertyEditorPanel ed = new PropertyEditorPanel(getBaseTab());
        long t2 = TimeUtils.now();
        addView(ed, SplitOrientation.NONE);
        long t3 = TimeUtils.now();

        HSystem.yak("* time to create editor: " + (t2 - t1));
        HSystem.yak("* time to add it to tab group: " + (t3 - t2));

        return ed;
    }

    /** Shows the property editor, creating it when the workspace has none yet. */
    public void showPropertyEditor() {
        for (Iterator it = getAllViews().iterator(); it.hasNext(); ) {
            BaseView view = (BaseView) it.next();
            if (view instanceof PropertyEditorPanel) {
                showView(view);
                return;
            }
        }
        // createCodeView has already added the panel; showView then activates it with focus.
        showView(createCodeView());
    }

    /** Shows the bridge examples view, creating it when the workspace has none yet. */
    public void launchEclipseBridge() {
        for (Iterator it = getAllViews().iterator(); it.hasNext(); ) {
            BaseView view = (BaseView) it.next();
            if (view instanceof ui.utils.tableview.EmbeddedTableEditorView) {
                showView(view);
                return;
            }
        }
        // A new view is added, which activates it, and is then shown with focus so the docking
        // frame is restored and the window raised.
        BaseView view = new ui.utils.tableview.EmbeddedTableEditorView(getBaseTab());
        addView(view, SplitOrientation.NONE);
        showView(view);
    }

    /**
     * No lookup is made first, so a second call with the same title makes a second view;
     * uniqueNameFor then names its document "title (2)".
     */
    public DesignReportNode createTreeView(String title)
    {
        DesignReportNode tv = new DesignReportNode(getBaseTab(), title);
        addView(tv, SplitOrientation.NONE);
        return tv;
    }

    /**
     * Matches by comparing each DesignReportNode's file name with compareFiles; a name that
     * Strings.isValid rejects gives null.
     */
    public DesignReportNode findTreeView(String name)
    {
        if (!Strings.isValid(name))
            return null;

        for (Iterator it = getAllViews().iterator(); it.hasNext(); ) {
            BaseView view = (BaseView) it.next();
            if (!(view instanceof DesignReportNode))
                continue;

            DesignReportNode treeView = (DesignReportNode) view;
            if (HFileUtils.compareFiles(treeView.getFileName(), name)) {
                return treeView;
            }
        }
        return null;
    }

    public HGenericTreeTableView createTableView(String title)
    {
        // With no base tab, the table view is built with a null frame.
        HGenericTreeTableView tv = new HGenericTreeTableView((getBaseTab() != null) ?
            getBaseTab().getTopLevelFrame() : null, getBaseTab(), title);
        addView(tv, SplitOrientation.NONE);
        return tv;
    }

    /**
     * Same search as findTreeView, but over table views and compared against getProtoFileName.
     */
    public HGenericTreeTableView findTableView(String name)
    {
        if (!Strings.isValid(name))
            return null;

        for (Iterator it = getAllViews().iterator(); it.hasNext(); ) {
            BaseView view = (BaseView) it.next();
            if (!(view instanceof HGenericTreeTableView))
                continue;

            HGenericTreeTableView treeView = (HGenericTreeTableView) view;
            if (HFileUtils.compareFiles(treeView.getProtoFileName(), name)) {
                return treeView;
            }
        }
        return null;
    }

    /**
     * Shows the tree table of the given protobuf file: the open view of that file is brought to
     * front, else a new view is made from the file.
     */
    public HGenericTreeTableView openGenericTreeTable(String fileName)
    {
        HGenericTreeTableView tableView = findTableView(fileName);
        if (tableView == null) {
            // createTableView already activates the new view through addView, so only an existing
            // view needs the explicit activateView.
            return createTableView(fileName);
        }
        activateView(tableView, true);
        return tableView;
    }
    
    /**
     * Like the other create helpers here, this adds without checking for an open view of the same
     * file, with no split, and activates the result.
     */
    public FileView2 createFileView(File file) {
        FileView2 fv = new FileView2(getBaseTab(), file);
        addView(fv, SplitOrientation.NONE);
        return fv;
    }

    public EmbeddedBrowserView createHtmlView()
    {
        EmbeddedBrowserView ev = new EmbeddedBrowserView(getBaseTab());
        addView(ev, SplitOrientation.NONE);
        return ev;
    }

    public EmbeddedTableEditorView createTextView()
    {
        EmbeddedTableEditorView ev = new EmbeddedTableEditorView(getBaseTab());
        addView(ev, SplitOrientation.NONE);
        return ev;
    }

    public HGenericTreeTableView addTableView(HGenericTreeTableView tableView)
    {
        addView(tableView, SplitOrientation.NONE);
        return tableView;
    }

    /**
     * The split is used only while the pane has a single document group; see addViewInternal.
     */
    public HGenericTreeTableView addTableViewWith(HGenericTreeTableView tableView, SplitOrientation split)
    {
        addView(tableView, split);
        return tableView;
    }

    /**
     * Returns the first waveform view in getAllViews order, where docked documents come before
     * undocked views.
     */
    public WaveformView findWaveformView()
    {
        for (Iterator it = getAllViews().iterator(); it.hasNext(); ) {

            BaseView view = (BaseView) it.next();
            if (view instanceof WaveformView) {
                return (WaveformView) view;
            }

        }
        return null;
    }

    /**
     * Returns false only when the user refuses in WaveformHelper.confirmSaveAll; otherwise it
     * returns true. Only modified views are closed and cleaned up, with the saving flag raised
     * meanwhile, and unmodified views stay open.
     */
    public boolean saveAndCloseAllWaveforms()
    {
        ArrayList all = getWaveformViews();

        if (all.isEmpty())
            return true;

	    WaveformView view;
        ArrayList<WaveformView> modified = new ArrayList();

        // Walks from the last view to the first and collects the modified ones for the single
        // confirmation prompt.
        for (int i = all.size()-1; i >= 0; --i) {

            view = (WaveformView) all.get(i);
            if (view.isModified()) {
                modified.add(view);
            }

        }

        if (modified.size() > 0) {
            if (!WaveformHelper.confirmSaveAll(modified)) {
                return false;
            }

            setSaving(true);
            for (int i = all.size()-1; i >= 0; --i) {

                view = (WaveformView) all.get(i);
                if (view.isModified()) {
                    closeView(view);
                    view.cleanup();
                }

                // In robot-running mode the thread yields between closes.
                if (HSystem.isRobotRunningMode()) {
                    Thread.yield();
                }

            }
            setSaving(false);
        }
        return true;
    }

    /**
     * Calls processSaveWaveform on every waveform view in list order, whether or not it is
     * modified.
     */
    public void saveAllWaveforms()
    {
        ArrayList all = getWaveformViews();
        WaveformView view;

        for (int i = 0; i < all.size(); ++i) {

            view = (WaveformView) all.get(i);
            view.processSaveWaveform();

        }
    }

    /**
     * Compares with File.equals, which matches paths, not compareFiles as findEditor does, and
     * stops at the second match. For three editors on one file it stops after the second and
     * returns true.
     */
    public boolean isFileOpenTwice(File file)
    {
        int numOpen = 0;
        for (Iterator it = getEditors().iterator(); it.hasNext(); ) {
            SourceFile sf = (SourceFile) it.next();
            if (sf.getFile().equals(file)) {
                ++numOpen;
            }
            if (numOpen > 1)
                break;
        }

        return numOpen > 1;
    }

    /**
     * Reads the modified flag of the editor's inner editor; every modified check in this class
     * goes through here.
     */
    public boolean isModified3(SourceFile editor)
    {
        return editor.getEditor().isModified();
    }

    protected void fileClosed(File file, boolean modified)
    {
    }

    /**
     * Stops at the first modified editor.
     */
    public boolean sourceFilesHaveModifications()
    {
        for (Iterator it = getEditors().iterator(); it.hasNext(); ) {
            SourceFile editor = (SourceFile) it.next();
            if (isModified3(editor))
                return true;
        }

        return false;
    }

    /**
     * The list keeps the getAllViews order: docked editors first, then undocked ones.
     */
    public Collection getModifiedEditors()
    {
        ArrayList list = new ArrayList();
        for (Iterator it = getEditors().iterator(); it.hasNext(); ) {
            SourceFile editor = (SourceFile) it.next();
            if (isModified3(editor))
                list.add(editor);
        }
        return list;
    }

    /**
     * Reloads from disk only the editors with no unsaved edits, so no one's edits are thrown away.
     */
    public void reloadUnmodified()
    {
        for (Iterator it = getEditors().iterator(); it.hasNext(); ) {
            SourceFile editor = (SourceFile) it.next();
            if (!isModified3(editor))
                editor.updateFile(editor.getFile());
        }
    }

    /**
     * Reloads the open editor of the file from disk, if there is one, and focuses it when
     * bActivate is set.
     */
    public void refreshFile(File file, boolean bActivate)
    {
        // Unlike reloadUnmodified, this reloads the editor even when it holds unsaved edits.
        SourceFile editor = findEditor(file);
        if (editor != null) {
            editor.updateFile(file);
            focusEditor(editor, bActivate);
        }
    }

    /**
     * Does nothing for an unmodified editor. An IOException is shown to the user and not rethrown,
     * so the caller carries on.
     */
    public void saveEditor(SourceFile editor) {
        if (editor.getEditor().isModified()) {
            try {
                editor.save();
            } catch (IOException ex) {
                MessageDialogs.showTypedMessage(this,
                                                   "Error encountered saving " +
                                                   HFileUtils.getAbsolutePath(
                    editor.getEditor().getFile()), "Save Source File",
                    0);
            }
        }
    }

    /**
     * Each editor is saved in turn; a failed save is reported and the remaining editors are still
     * saved.
     */
    public void saveAllEditors()
    {
        for (Iterator it = getEditors().iterator(); it.hasNext(); ) {

            SourceFile editor = (SourceFile) it.next();
            saveEditor(editor);

        }
    }

    /**
     * Returns true only when the user cancels. Yes saves all editors and returns false, No returns
     * false without saving, and with no modified editor the dialog is never shown.
     */
    public boolean confirmSaveSources()
    {
        if (sourceFilesHaveModifications()) {

            SaveTextEditsDialog sted = new SaveTextEditsDialog(getTopLevelFrame());
            sted.showDialog();

            if (sted.isYes()) {
                saveAllEditors();
            } else if (!sted.isNo()) { // Cancel
                return true;
            }

        }

        return false;
    }

    /**
     * Stops at the first SourceFile view, docked or undocked.
     */
    public boolean hasEditors()
    {
        for (Iterator it = getAllViews().iterator(); it.hasNext(); ) {
            BaseView view = (BaseView) it.next();
            if (view instanceof SourceFile) {
                return true;
            }
        }
        return false;
    }

    /*
     * StringConverter implementation
     */
    public String convert(String title)
    {
        return title;
    }

    public boolean isWaveformView(BaseView view)
    {
        // Compares the view type by identity with ViewType2.WAVEFORM; a null view gives false.
        return (view != null && view.getViewType() == ViewType2.WAVEFORM);
    }

    public WaveformView createWaveformView(long cptr, long apPtr)
    {

        // Built on m_baseTab with both pointers and a false flag, then added with no split and
        // activated.
        WaveformView wv = new WaveformView(m_baseTab, cptr, apPtr, false);
        addView(wv, SplitOrientation.NONE, false, true);
        return wv;
    }

    public WaveformView findWaveformByPointer(long cptr)
    {
        for (Iterator it = getWaveformViews().iterator(); it.hasNext(); ) {
            WaveformView waveformView = (WaveformView) it.next();

            // Matches the given pointer against the CPtr of each view's executive.
            if (waveformView.m_executive.getCPtr() == cptr) {
                return waveformView;
            }
        }
        return null;
    }

    /**
     * Filters by view type through isWaveformView rather than by instanceof, then casts each
     * match.
     */
    public ArrayList getWaveformViews() {
        ArrayList c = new ArrayList();
        for (Iterator it = getAllViews().iterator(); it.hasNext(); ) {
            BaseView view = (BaseView) it.next();
            if (isWaveformView(view)) {
                c.add((WaveformView) view);
            }
        }
        return c;
    }

    /**
     * Opens a wave configuration file under the given GUI id of the simulation; a file that a
     * waveform view already shows is brought forward instead, and focused when bActivate.
     */
    public void openWaveConfig(File file, boolean bActivate, int guiId)
    {
        String path = file.getPath();
        for (Iterator it = getWaveformViews().iterator(); it.hasNext(); ) {
            WaveformView view = (WaveformView) it.next();
            // Exact string comparison of getPath with the executive's file name, so "a/b.wcfg" and
            // "./a/b.wcfg" count as different files.
            if (path.equals(view.m_executive.getFileName())) {
                activateView(view, bActivate);
                return;
            }
        }
        // No view is made here; WaveformExecutive.openWcfg receives the path and the GUI id.
        WaveformExecutive.openWcfg(path, guiId);
    }

    public WaveformView addWaveformView(WaveformView view)
    {
        addView(view, SplitOrientation.NONE, false, true);
        return view;
    }

    /**
     * Matches with equals, not identity, and returns the workspace's own instance.
     */
    public BaseView findEqualView(BaseView view) {
        for (Iterator it = getAllViews().iterator(); it.hasNext(); ) {
            BaseView other = (BaseView) it.next();
            if (other.equals(view)) {
                return other;
            }
        }
        return null;
    }

    public BaseView findViewByName(TabInfo viewName) {
        for (Iterator it = getAllViews().iterator(); it.hasNext(); ) {
            BaseView view = (BaseView) it.next();
            // Compares each view's title with the TabInfo's name; the first match wins.
            if (view.getTitle().equals(viewName.getName())) {
                return view;
            }
        }
        return null;
    }

    /**
     * Closes the IP catalog view when it is open.
     */
    public void closeIpCatalog() {
        // The IP catalog is found by its title matching ViewType.CORE_VIEW's name.
        BaseView catalog = findViewByName(ViewType.CORE_VIEW);
        if (catalog != null) {
            closeView(catalog);
        }
    }

    public ArrayList getViewsOfType(TabInfo viewName) {
        ArrayList c = new ArrayList();
        for (Iterator it = getAllViews().iterator(); it.hasNext(); ) {
            BaseView view = (BaseView) it.next();
            // Matches with equals on the view type, where isWaveformView uses identity.
            if (view.getViewType().equals(viewName)) {
                c.add(view);
            }
        }
        return c;
    }

    /**
     * With bInBlock, toggleFloating runs on the EDT and this thread waits for it; any exception
     * from invokeAndWait is discarded.
     */
    public void undockView(BaseView view, boolean bInBlock)
    {
        if (!bInBlock) {
            toggleFloating(view);
        } else {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    toggleFloating(view);
                });
            } catch (Exception e) {}
        }
    }

    /**
     * The pane floats or docks the document by the view's workspace name, depending on its current
     * state.
     */
    public void toggleFloating(BaseView view) {
        String name = view.getWorkspaceName();
        if (isFloating(view)) {
            documentPane.dockDocument(name);
        } else {
            documentPane.floatDocument(name);
        }
    }

    /**
     * Under the Synthetica look and feel the tab background is used. Otherwise the task color is
     * used while any document is open and the workspace color when the pane is empty or not built
     * yet.
     */
    public void updateBackground() {
        int numDocs = (documentPane != null) ? documentPane.getDocumentCount() : 0;
        if (HLookAndFeel.isSyntheticaLNF()) {
            setBackground(HColorUtils.getSyntheticaTabBackground());
        } else {
            setBackground((numDocs > 0) ?
                          HColorUtils.getTaskBackgroundColor() : HColorUtils.getWorkspaceColor());
        }
        repaint();
    }

    public boolean isFloating(BaseView view)
    {
        return documentPane.isDocumentFloating(view.getWorkspaceName());
    }

    /**
     * Opens activated, with bForceNewEditor set, the given tab title and no line jump.
     */
    public SourceFile openFileWithTitle(File file, String title)
    {
        return openFileEditor(file, true, false, true, title, null, 0, true);
    }

    /**
     * Here lineNo goes straight to gotoLine, without the one-off adjustment openFileCustom makes.
     */
    public SourceFile openFileWithTitleAt(File file, String title, int lineNo)
    {
        return openFileEditor(file, true, false, true, title, null, lineNo, true);
    }

    public Workspace2(TabInfo viewType, BaseTab baseTab) {
        // Workspaces made this way have closable tabs.
        this(viewType, baseTab, true);
    }

    public Workspace2(TabInfo viewType, BaseTab baseTab, boolean closable)
    {
        super(viewType, baseTab);

        String maximize = "Maximize";
        String restore = "Restore";
        String floatTip = "Float Window";
        String close = "Close";

        this.closable = closable;
        // The pane is built before documentListener exists; rebuildPane does not use the listener.
        rebuildPane(null);

        documentListener = createDocumentListener();

        CloseDocumentAction closeAction =
            new CloseDocumentAction(this);
        getActionMap().put("closeWorkspace", closeAction);
        // Ctrl+F4 runs closeWorkspace while focus is anywhere inside this workspace.
        KeyStroke ks =
            KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.CTRL_DOWN_MASK);
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ks,
            "closeWorkspace");

        updateBackground();
        registerShortcuts();
    }

    /**
     * Puts two actions into the action map under their names and registers a shortcut target for
     * each, with id name + "_workspace".
     */
    private void registerShortcuts() {

        String name = "";

        ToggleMaximizeAction maximizeAction = new ToggleMaximizeAction(this);
        name = "frame-maximize-restore";
        getActionMap().put(name, maximizeAction);

        HShortcutManager shortcutMgr = HShortcutManager.sharedInstance();
        shortcutMgr.registerShortcutTarget(new ShortcutTarget2(name + "_workspace", name, this));
        
        RestoreIfMaximizedAction minimizeAction = new RestoreIfMaximizedAction(this);
        name = "frame-minimize-restore";
        getActionMap().put(name, minimizeAction);

        shortcutMgr.registerShortcutTarget(new ShortcutTarget2(name + "_workspace", name, this));
    }

    /**
     * All shortcut targets for this workspace are unregistered, but only frame-maximize-restore is
     * taken out of the action map; frame-minimize-restore stays.
     */
    private void unregisterShortcuts() {
        HShortcutManager shortcutMgr = HShortcutManager.sharedInstance();
        shortcutMgr.unregisterShortcutTargets(this);
        getActionMap().remove("frame-maximize-restore");
    }

    /**
     * Subclasses can override this to give every document a different listener.
     */
    protected DocumentComponentListener createDocumentListener()
    {
        return new DocumentTabListener(this);
    }

    /**
     * Removes all children and builds a fresh pane. When a list is given, it is passed to
     * setOpenedDocuments. Documents of the old pane are not moved across, so getAllViews, which
     * reads documentPane, no longer lists them. The tab popup customizer is installed only when
     * the workspace is closable.
     */
    public void rebuildPane(ArrayList selectedDocuments)
    {
        removeAll();
        documentPane = new CodeDocumentPane(this);
        if (selectedDocuments != null) {
            documentPane.setOpenedDocuments(selectedDocuments);
        }
        documentPane.setFloatingAllowed(false);
        documentPane.setBorder(SwingUtils.createEmptyBorder());
        documentPane.setTabbedPaneCustomizer(new WorkspaceView(this));
        if (closable) {
            documentPane.setPopupMenuCustomizer(new TabPopupCustomizer(this));
        }
        documentPane.setTitleConverter(this);
        add(documentPane);
        updateBackground();
    }

    /** The workspace's main panel: the document pane its views are shown in. */
    public CodeEditorDocumentPane getMainPanel()
    {
        return documentPane;
    }

    /**
     * Hook that is false here.
     */
    protected boolean canUndock(BaseView view)
    {
        return false;
    }

    /**
     * Default hooks that allow every add and remove.
     */
    protected boolean canAddView(BaseView view, String docName)
    {
        return true;
    }

    protected boolean canRemoveView(BaseView view, String docName)
    {
        return true;
    }

    /**
     * Empty hooks for subclasses.
     */
    protected void viewAdded(BaseView view, String prevDoc, String newDoc)
    {
    }

    protected void tabAdded(JideTabbedPane tabbedPane, int tabIndex,
        BaseView view, String prevDoc, String newDoc)
    {
    }

    protected void viewRemoved(BaseView view, String prevDoc, String newDoc)
    {
    }

    /**
     * A null view falls back to the "Workspace" help key.
     */
    private String getHelpKeyOf(BaseView view)
    {
        return (view != null) ? view.getHelpKey() : "Workspace";
    }

    /**
     * With bInBlock the frame is built on the EDT while this thread waits. The result comes back
     * through a one-element list because the lambda cannot assign a local; null means the view was
     * not found or the call failed.
     */
    public DockableViewFrame undock(final BaseView view, final Rectangle r,
        boolean bInBlock)
    {
        if (!bInBlock) {
            return createUndockedWindow(view, r);
        } else {
            // the DockingManager is changed on the EDT
            final ArrayList descList = new ArrayList();
            try {
                SwingUtilities.invokeAndWait(() -> {
                    DockableViewFrame dvf = createUndockedWindow(view, r);
                    if (dvf != null) {
                        dvf.requestFocusInWindow();
                        descList.add(dvf);
                    }
                });

            } catch (Exception e) {}
            return descList.isEmpty() ? null : (DockableViewFrame) descList.get(0);
        }
    }

    /**
     * Finds the document whose component equals the view, moves the view into a new
     * DockableViewFrame registered with the base tab's docking manager and floats that frame.
     * Returns null, leaving undockedPairs unchanged, when no document holds the view.
     */
    public DockableViewFrame createUndockedWindow(BaseView view, Rectangle bounds)
    {

        DockableViewFrame frame = null;

        for (String name : documentPane.getDocumentNames()) {

            DocumentComponent d = documentPane.getDocument(name);
            BaseView c = (BaseView) d.getComponent();

            if (c.equals(view)) {

                // The view's bounds are read before closeDocument takes it out of the pane layout.
                Rectangle r = view.getBounds();
                // The pair is recorded before the close, and saving is raised around it, so the
                // close is seen as a move rather than a user closing the view.
                undockedPairs.add(new Pair(view, d.getName()));
                setSaving(true);
                documentPane.closeDocument(name);
                setSaving(false);

                frame = new DockableViewFrame(d.getName(), d.getIcon(), c.getViewType().getResource());
                frame.setTabTitle(convert(d.getTitle()));
                frame.getContext().setUndockedBounds(r);

                frame.setUndockedBounds(r);
                frame.setBounds(r);
                frame.getContentPane().add(view);
                frame.setMaximizable(true);
                frame.setAvailableButtons(-5);
                view.getBaseTab().getDockingManager().addFrame(frame);

                final DockableViewFrame theDockableFrame = frame;
                // The frame's own floating action runs once to float it; it is kept so the
                // DockAction set below can wrap it.
                Action dockAction = frame.getFloatingAction();
                dockAction.actionPerformed(null);
                
                // Explicit bounds override the view's former bounds on the floating window.
                if (bounds != null) {
                    Frame w = getFrameOf(frame);
                    w.setLocation(bounds.x, bounds.y);
                    w.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
                }

                // The floating and close actions are replaced only after the frame has floated, so
                // the call above used the original action.
                frame.setFloatingAction(new DockAction(this, "Dock Window", view, dockAction));
                frame.setCloseAction(new CloseFrameAction(this, "Close", theDockableFrame, view));

                SwingUtilities.invokeLater(() -> {
                    theDockableFrame.requestFocusInWindow();
                });

                break;
            }

        }

        updateBackground();
        return frame;
    }

    /**
     * Starts from the parent, not from c, and climbs until it reaches a Frame or the topmost
     * container; null when the top is not a Frame.
     */
    public Frame getFrameOf(Component c) {
        Container container = null, p = c.getParent();
        while (p != null && p.getParent() != null && !(p instanceof Frame)) {
            p = p.getParent();
        }
        if (p != null && p instanceof Frame) {
            return (Frame) p;
        }
        return null;
    }

    /**
     * Toggles the state first, then updates the maximize buttons on the EDT. The icon is chosen
     * from the new state: RESTORE_ICON once the views are maximized, MAXIMIZE_ICON once they are
     * restored.
     */
    public void updateMaximizeState()
    {
        if (maximized) {
            unmaximize();
        } else {
            maximize();
        }

        // update the buttons on the EDT
        SwingUtilities.invokeLater(() -> {

            Icon icon = maximized? HLookAndFeel.RESTORE_ICON : HLookAndFeel.MAXIMIZE_ICON;

            for (Iterator it = dockedViews.iterator(); it.hasNext(); ) {

                FloatingViewAdapter c = (FloatingViewAdapter) it.next();
                c.getMaximizeButton().setIcon(icon);
                c.getMaximizeButton().updateFromIcon();
            }

            revalidate();
            repaint();

        });

    }

    /**
     * With isExec and off the EDT, the toggle runs on the EDT and this thread waits. Otherwise it
     * runs on the current thread, whichever thread that is.
     */
    public void refreshMaximizeState(boolean isExec)
    {
        if (isExec && !SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(() -> updateMaximizeState());
            } catch (Exception e) {}
        } else {
            updateMaximizeState();
        }
    }

    /*
     * Undocking removes the tab and moves the view
     * into a DockableViewFrame.
     */


    private Pair findPair(BaseView view)
    {
        // Matches with equals on the stored view; the first pair found is returned.
        for (Iterator it = undockedPairs.iterator(); it.hasNext(); ) {

            Pair pair = (Pair) it.next();
            if (((BaseView) pair.getObj1()).equals(view)) {
                return pair;
            }

        }
        return null;
    }

    private boolean isUndocked(BaseView view)
    {
        return findPair(view) != null;
    }

    public boolean hasUndockedViews()
    {
        return undockedPairs.size() > 0;
    }

    /**
     * When the view has no pair, remove(null) finds no element and the list is unchanged; the
     * background is refreshed either way.
     */
    private void removeUndocked(BaseView view)
    {
        undockedPairs.remove(findPair(view));
        updateBackground();
    }

    /**
     * Frame bounds and frame state are turned off before the saved layout is applied. A robot
     * command is then logged on the EDT when there is an active view and the generator returned a
     * valid string.
     */
    final void unmaximize()
    {
        layoutChanging = true;
        DockingManager dm = m_baseTab.getDockingManager();
        dm.setUseFrameBounds(false);
        dm.setUseFrameState(false);

        if (layoutData != null) {
            dm.setLayoutRawData(layoutData);
        }

        layoutChanging = false;
        maximized = false;

        if (getActiveView() != null) {

            HSTRUtils.processFocusOwner();
            String cmdStr = HRobotUtils.generateUnmaximizeViewCommand(this);
            if (Strings.isValid(cmdStr)) {
                SwingUtilities.invokeLater(() -> {
                    HSTRUtils.log(HRobotUtils.construct(cmdStr,true));
                });
            }

        }
    }

    /**
     * Captures the current layout before autohiding every docked frame; each maximize overwrites
     * the layout saved by the previous one.
     */
    final void maximize()
    {
        layoutChanging = true;
        DockingManager dm = m_baseTab.getDockingManager();
        layoutData = dm.getLayoutRawData();

        dm.autohideAll();

        layoutChanging = false;
        maximized = true;

        if (getActiveView() != null) {

            HSTRUtils.processFocusOwner();
            String cmdStr = HRobotUtils.generateMaximizeViewCommand(this);
            if (Strings.isValid(cmdStr)) {
                SwingUtilities.invokeLater(() -> {
                    HSTRUtils.log(HRobotUtils.construct(cmdStr,true));
                });
            }

        }

    }

    public boolean isMaximized()
    {
        return maximized;
    }

    /**
     * Picks the first document group whose selected document has this view type, compared by
     * identity. It returns at once when that document is already active, and a group whose
     * selected document is not a BaseView ends the search with no change.
     */
    protected void activateGroupOfType(TabInfo viewType)
    {
        IDocumentGroup selGroup = null;
        for (int gi = 0; gi < documentPane.getDocumentGroupCount(); gi++) {
            IDocumentGroup group = documentPane.getDocumentGroupAt(gi);
            Component docCom = group.getSelectedDocument();
            if (!(docCom instanceof BaseView)) {
                return;
            }
            BaseView docView = (BaseView) docCom;

            if (docView.getViewType() == viewType) {

                if (documentPane.getActiveDocument().getComponent().equals(
                    docCom)) {
                    return;
                }

                if (selGroup == null) {
                    selGroup = group;
                }

            }

        }
        if (selGroup != null) {
            documentPane.activateGroup(selGroup);
        }
    }

    /**
     * Sets CommandHandler adjusting to true; viewClosed2 sets it back to false, so the two calls
     * must come as a pair.
     */
    protected void viewClosing2(BaseView view)
    {
        CommandHandler.setAdjusting(true);
        view.viewClosing();
    }

    /**
     * Order: notify the view, clean it up, refresh the background, clear adjusting, then update
     * the GUI if the view asks for it. The top-level window of the base tab's frame is used when
     * there is one, else the main window.
     */
    protected void viewClosed2(BaseView view)
    {
        view.viewClosed();
        view.cleanup();
        updateBackground();

        CommandHandler.setAdjusting(false);

        HTopLevelWindow tw = HSystem.getTopLevelWindow(m_baseTab.getTopLevelFrame());
        if (view.isUpdateGuiOnTabChange()) {
            if (tw != null) {
                tw.updateGUI();
            } else {
                getMainWindow().updateGUI();
            }
        }
    }

    protected void viewActivated2(BaseView view)
    {
        // The toolbar is updated before the view is told it is active.
        view.updateToolbar();
        view.viewActivated();
    }

    protected void viewDeactivated2(BaseView view)
    {
        view.viewDeactivated();
    }

    protected void viewOpened2(BaseView view)
    {
        view.viewOpened();
    }

    public void updateToolbars() {
        for (Iterator it = getAllViews().iterator(); it.hasNext(); ) {
            BaseView view = (BaseView) it.next();
            view.updateToolbar();
        }
    }

    public BaseView findViewByWorkspaceTitle(String title)
    {
        for (Iterator it = getAllViews().iterator(); it.hasNext(); ) {
            BaseView view = (BaseView) it.next();
            if (view.getWorkspaceTitle().equals(title)) {
                return view;
            }
        }
        return null;
    }

    /**
     * An undocked view wins when the base tab's active view is that view and is not dead.
     * Otherwise the pane's active document is used, and a dead view there gives null.
     */
    public BaseView getActiveView()
    {
        for (Iterator it = undockedPairs.iterator(); it.hasNext(); ) {
            Pair pair = (Pair) it.next();
            BaseView mainActiveView = m_baseTab.getActiveView();
            if (mainActiveView != null && !(mainActiveView.isDead()) &&
                mainActiveView.equals(pair.getObj1())) {
                return (BaseView) pair.getObj1();
            }
        }

        DocumentComponent doc = documentPane.getActiveDocument();
        if (doc == null) {
            return null;
        }
        BaseView view = (BaseView) doc.getComponent();
        return view.isDead() ? null : view;
    }

    public TabInfo getActiveViewType() {
        BaseView info = getActiveView();
        if (info != null) {
            return info.getViewType();
        }
        return null;
    }

    /**
     * Uses the title when it differs from the view type's name, else the type name. A Messages
     * view titled "Messages" gets "Messages", and a second one gets "Messages (2)".
     */
    protected String uniqueNameFor(BaseView view)
    {
        if (!view.getViewType().getName().equals(view.getTitle())) {
            return uniqueDocumentName(view.getTitle());
        }
        return uniqueDocumentName(view.getViewType().getName());
    }

    /**
     * Tries the name, then "name (2)", "name (3)" and so on; a suffix of 1 is never written. With
     * "Log" and "Log (2)" taken, the result is "Log (3)". Names are checked against docked and
     * undocked views through findDocumentView.
     */
    protected String uniqueDocumentName(String name)
    {
        String newName = null;
        int suffix = 1;
        while (true) {
            if (newName != null) {
                break;
            }
            String tmpName = name;
            if (suffix > 1) {
                tmpName = tmpName + " (" + suffix + ")";
            }
            if (findDocumentView(tmpName) == null) {
                newName = tmpName;
            }
            ++suffix;
        }
        return newName;
    }

    /**
     * Same suffix scheme as uniqueDocumentName, but checked against the workspace titles of all
     * views.
     */
    protected String uniqueWorkspaceTitle(String title)
    {
        String newTitle = null;
        int suffix = 1;
        while (true) {
            if (newTitle != null) {
                break;
            }
            String tmp = title;
            if (suffix > 1) {
                tmp = tmp + " (" + suffix + ")";
            }
            if (findViewByWorkspaceTitle(tmp) == null) {
                newTitle = tmp;
            }
            ++suffix;
        }
        return newTitle;
    }

    public void showView(BaseView view)
    {
        activateView(view, true);
    }

    /**
     * focus restores the docking frame. An undocked view only requests focus. A docked view raises
     * its top-level frame when focusing and it has a main window, then has its document made
     * active if open. viewActivated2 runs in every case, even for a name the pane does not hold.
     */
    public void activateView(BaseView view, boolean focus)
    {
        if (focus) {
            m_baseTab.getDockingManager().restoreFrame();
        }

        if (isUndocked(view)) {
            view.requestFocus();
        } else {
            if (focus && view.getMainWindow() != null) {
                view.getTopLevelFrame().toFront();
            }
            String name = view.getWorkspaceName();
            if (documentPane.isDocumentOpened(name)) {
                documentPane.setActiveDocument(name, focus);
            }
        }
        viewActivated2(view);
    }

    private BaseView findDocumentView(String name)
    {
        // The pane is searched first and the undocked views second, both by workspace name.
        DocumentComponent comp = documentPane.getDocument(name);
        if (comp != null) {
            return (BaseView) comp.getComponent();
        }

        for (Iterator it = undockedPairs.iterator(); it.hasNext(); ) {
            Pair pair = (Pair) it.next();
            if (name.equals(((BaseView) pair.getObj1()).getWorkspaceName())) {
                return (BaseView) pair.getObj1();
            }
        }
        return null;
    }

    private boolean hasCodeEditorFor(Document document)
    {
        // Matches by identity of the Swing Document held in each code editor component.
        for (String name : documentPane.getDocumentNames()) {
            DocumentComponent d = documentPane.getDocument(name);
            if (d instanceof CodeEditorDocumentComponent
                    && ((CodeEditorDocumentComponent) d).getCodeEditor().getDocument() == document) {
                return true;
            }
        }
        return false;
    }

    /**
     * canSave must only be true for SourceFile views, since the view is cast. A FileView2 takes its
     * file name as is, without a uniqueness suffix.
     */
    protected String getTitleFor(BaseView view)
    {
        if (canSave(view)) {
            return uniqueWorkspaceTitle(((SourceFile) view).getDisplayName());
        } else if (view instanceof FileView2) {
            return ((FileView2) view).file.getName();
        } else {
            // Every other view is titled by uniqueNameFor, so its title follows the same suffix
            // pattern as its document name.
            return uniqueNameFor(view);
        }
    }

    /** Same as addViewDefault(view). */
    public void addView(BaseView view) {
        addViewDefault(view);
    }

    protected void addView(BaseView view, SplitOrientation split) {
        // Always activates the view and restores the docking frame.
        addView(view, split, false, true);
    }

    public void addView(BaseView view, SplitOrientation split, boolean bForceNewTab, boolean bActivate)
    {
        // bActivate moves into addViewInternal's bRestore slot, and that method's bActivate is
        // always true: the view is always activated, and the caller's flag only decides frame
        // restoring and raising the window.
        addViewInternal(view, split, bForceNewTab, true, bActivate);
    }

    public void refreshTitle(BaseView view)
    {
        // An undocked view has no document component, so only its workspace title is updated.
        DocumentComponent comp = findDocumentOf(view);
        String title = getTitleFor(view);
        if (comp != null)
            comp.setTitle(title);

        view.setWorkspaceTitle(title);
    }

    /** Only a source editor's tab title can be edited; it becomes the editor's custom name. */
    public boolean canEditTitle(BaseView view)
    {
        return view instanceof SourceFile;
    }

    /**
     * Any string Strings.isValid accepts is a valid title.
     */
    public boolean isValidTitle(BaseView view, String title)
    {
        return Strings.isValid(title);
    }

    /** Tells the user when the title is refused; returns whether it is valid. */
    public boolean alertIfInvalidTitle(BaseView view, String title)
    {
        if (isValidTitle(view, title))
            return true;
        MessageDialogs.showTypedMessage(this, "The tab title cannot be empty.", "Rename Tab", JOptionPane.WARNING_MESSAGE);
        return false;
    }

    public void onTabEditingStarted(BaseView view, String oldTitle, String newTitle)
    {
    }

    public void onTabEditingStopped(JideTabbedPane tabbedPane, int index, BaseView view, String oldTitle, String newTitle)
    {
        // Only a SourceFile with a valid new title gets it as its custom name; refreshTitle then
        // derives the tab title again. Other edits are dropped here without a message.
        if (canEditTitle(view) && isValidTitle(view, newTitle)) {
            ((SourceFile) view).setCustomName(newTitle);
            refreshTitle(view);
        }
    }

    public void onTabEditingCanceled(BaseView view, String oldTitle, String newTitle)
    {
    }

    public void refreshDocument(BaseView view)
    {
        DocumentComponent comp = findDocumentOf(view);
        // Only editor document components move their toolbar; other components are left as they
        // are.
        if (comp instanceof EditorDocumentComponent) {
            ((EditorDocumentComponent) comp).moveToolbar();
        }
    }

    /**
     * The view's workspace name is kept when it is valid and unused in the pane, else
     * uniqueNameFor supplies one. If createComponent throws EditorException, the method returns
     * with nothing added, though the view's name, title and border are already set.
     */
    public void addViewInternal(BaseView view, SplitOrientation split, boolean bForceNewTab, boolean bActivate, boolean bRestore)
    {
        if (bRestore) {
            m_baseTab.getDockingManager().restoreFrame();
        }

        String docName = view.getWorkspaceName();
        if (!Strings.isValid(docName) || (documentPane.getDocument(docName) != null)) {
            docName = uniqueNameFor(view);
        }
        String title = getTitleFor(view);
        view.setWorkspaceName(docName);
        view.setWorkspaceTitle(title);
        view.setBorder(SwingUtils.createEmptyBorder());

        DocumentComponent comp = null;
        try {
            comp = createComponent(view, docName, title, bForceNewTab);
        } catch (EditorException ex) {
            return;
        }

        addDocumentListener(comp);
        documentPane.openDocument(comp);

        // The tab group holding the new component is made opaque.
        Container group = comp.getComponent().getParent();
        if (group instanceof TdiGroup) {
            ((TdiGroup) group).setOpaque(true);
        }

        // A split is made only while the pane has exactly one group: HORIZONTAL passes 1 to
        // newDocumentGroup and any other orientation 0. With two or more groups the split request
        // is ignored.
        if (split != SplitOrientation.NONE && documentPane.getDocumentGroupCount() == 1) {
            int splitType = (split == SplitOrientation.HORIZONTAL)? 1 : 0;
            documentPane.newDocumentGroup(docName, 0, splitType);
        }

        // Activation is skipped when the pane did not actually open the document.
        if (bActivate && documentPane.isDocumentOpened(docName)) {
            documentPane.setActiveDocument(docName, bRestore);
        }

        updateBackground();

        // The top-level frame is raised only when restoring and no long task is running.
        if (bRestore && !HSystem.isLongTaskRunning()) {
            getTopLevelFrame().toFront();
        }

        // A memory check runs after each view is added.
        HMemoryUtils.checkMemory(true);

    }

    public void addDocumentListener(DocumentComponent comp)
    {
        // Every component shares the one listener made in the constructor.
        comp.addDocumentComponentListener(documentListener);
    }

    public void removeDocumentListener(DocumentComponent comp)
    {
        comp.removeDocumentComponentListener(documentListener);
    }


    /**
     * Builds a component without opening it in the pane; the caller does that. The given name is
     * used as it is, with no uniqueness check. Returns null for a null view or an EditorException,
     * and the workspace listener is already attached to any returned component.
     */
    protected DocumentComponent createDocumentComponent(BaseView view, String docName)
    {
        if (view == null)
            return null;

        String title = getTitleFor(view);
        view.setWorkspaceName(docName);
        view.setWorkspaceTitle(title);
        view.setBorder(SwingUtils.createEmptyBorder());

        DocumentComponent comp = null;
        try {
            comp = createComponent(view, docName, title, false);
            addDocumentListener(comp);
            return comp;
        } catch (EditorException ex) {
            return null;
        }
    }

    /**
     * The flag named bActivate receives bForceNewTab from addViewInternal and false from
     * createDocumentComponent. For an editor, true gives a DocumentViewComponent around the inner
     * editor, and false gives a ViewComponent.
     */
    private DocumentComponent createComponent(BaseView view, String docName, String title,
                                              boolean bActivate) throws EditorException
    {
        if (!(view instanceof SourceFile)) {

            // Non-editor views get a tooltip component, a focus listener bound to this workspace,
            // and closability from the workspace setting.
            DocumentComponent tab = new DocumentTooltipComponent(this, view, docName, title);
            view.addFocusListener(new TabFocusListener(this, view));
            tab.setClosable(closable);
            return tab;

        }

        SourceFile editor = (SourceFile) view;
        if (bActivate) {

            return new DocumentViewComponent(this, editor, editor.getEditor(),
                                             docName, title, null);

        }

        return new ViewComponent(this, view, docName, title, null);

    }


    /*
     * Updates the visibility of the docked views' help buttons
     * for the given view.
     */
    final void updateVisibility(BaseView view)
    {
        // Each docked adapter's help button is shown only when help exists for the view's help
        // key, or for "Workspace" when the view is null.
        for (Iterator it = dockedViews.iterator(); it.hasNext(); ) {
            FloatingViewAdapter f = (FloatingViewAdapter) it.next();
            FrameControlButton b = f.getHelpButton();
            if (b != null) {
                b.setVisible(ComponentFactory.isHelpAvailable(b,
                                                    getHelpKeyOf(view), AppEnvironment.WINDOW));
            }
        }
    }

    protected void addViewDefault(BaseView view)
    {
        addView(view, SplitOrientation.NONE, false, true);
    }

    public void closeView(BaseView view)
    {
        // The save prompt comes only for an undocked, modified SourceFile whose file is not open
        // in a second editor. No and Cancel both go on to close the view.
        if ((view instanceof SourceFile) && isUndockedView(view)) {
            SourceFile editor = (SourceFile) view;
            if (isModified3(editor) &&
                !isFileOpenTwice(editor.getFile())) {
                File file = editor.getFile();
                SaveTextEditsDialog sted;
                // A null file, or a path that is not a regular file, gets the generic save dialog.
                if ((file == null) || !file.isFile()) {
                    sted = new SaveTextEditsDialog(getTopLevelFrame());
                } else {

                    // For an existing file that is not writable, the method returns and the view
                    // stays open.
                    if (!HFileUtils.isWritable(file))
                        return;

                    // ask to save
                    sted = new SaveTextEditsDialog(getTopLevelFrame(),
                                                   "", file.getName(), (HResource) null);
                }

                sted.showDialog();

                if (sted.isYes()) {
                    saveEditor(editor);
                }
            }
        }

        // The document is closed by the name the pane knows for the view, then any undocked frame
        // and pair for the view are removed.
        String docName = documentPane.getNameOf(view);
        documentPane.closeDocument(docName);
        removeUndockedView(view);

        updateBackground();

    }

    /**
     * Same thread handling as refreshMaximizeState: bInBlock off the EDT waits for the close to
     * run there, otherwise the close runs on the current thread.
     */
    public void closeViewMaybeLater(final BaseView view, boolean bInBlock)
    {
        if (bInBlock && !SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(() -> closeView(view));
            } catch (Exception e) {}
        } else
            closeView(view);
    }

    protected boolean removeUndockedView(BaseView view)
    {
        for (Iterator it = undockedPairs.iterator(); it.hasNext(); ) {

            Pair pair = (Pair) it.next();
            if (((BaseView) pair.getObj1()).equals(view)) {
                // The frame is removed under the document name stored in the pair.
                m_baseTab.getDockingManager().removeFrame((String) pair.getObj2());
                removeUndocked((BaseView) pair.getObj1());
                // removeUndocked changes undockedPairs inside this loop, so the method returns at
                // once instead of advancing the iterator.
                return true;
            }

        }

        return false;

    }

    private boolean isUndockedView(BaseView view) {
        for (Iterator it = undockedPairs.iterator(); it.hasNext(); ) {
            Pair pair = (Pair) it.next();
            if (((BaseView) pair.getObj1()).equals(view)) {
                return true;
            }
        }

        return false;
    }

    /*
     * Force close everything.
     */
    public void closeAllViews()
    {
        // getAllViews returns a snapshot, so each closeView can take its view out of the pane
        // without disturbing the loop. Each close may still prompt to save.
        for (Iterator it = getAllViews().iterator(); it.hasNext(); ) {
            BaseView view = (BaseView) it.next();
            closeView(view);
        }
    }

    public ArrayList getEditorViews()
    {
        ArrayList copy = new ArrayList();
        for (Iterator it = getAllViews().iterator(); it.hasNext(); ) {
            BaseView view = (BaseView) it.next();
            if (view instanceof SourceFile) {
                copy.add((SourceFile) view);
            }
        }
        return copy;
    }

    public ArrayList findEditorsByFileName(String fileName)
    {
        ArrayList list = new ArrayList();
        for (Iterator it = getEditorViews().iterator(); it.hasNext(); ) {
            SourceFile sf = (SourceFile) it.next();
            // Exact string comparison on getFileName; every match is returned, not only the first.
            if (sf.getFileName().equals(fileName)) {
                list.add(sf);
            }
        }
        return list;
    }

    public SourceFile findEditorByTitle(String title)
    {
        for (Iterator it = getEditorViews().iterator(); it.hasNext(); ) {
            SourceFile sf = (SourceFile) it.next();
            if (sf.getTitle().equals(title)) {
                return sf;
            }
        }
        return null;
    }

    /**
     * Docked documents come first in pane order, then undocked views in the order they were
     * undocked; the list is new on each call.
     */
    public Collection<BaseView> getAllViews()
    {
        ArrayList copy = new ArrayList();
        for (String docName : documentPane.getDocumentNames()) {
            DocumentComponent doc = documentPane.getDocument(docName);
            copy.add((BaseView) doc.getComponent());
        }

        for (Iterator it = undockedPairs.iterator(); it.hasNext(); ) {
            Pair pair = (Pair) it.next();
            copy.add((BaseView) pair.getObj1());
        }
        return copy;
    }

    /**
     * The count includes undocked views.
     */
    public int getViewCount() {
        return getAllViews().size();
    }

    /**
     * Iterates a snapshot of the docked document components only, not the undocked views.
     */
    private Iterator getDocumentIterator() {
        ArrayList c = new ArrayList();
        for (String docName : documentPane.getDocumentNames()) {
            c.add(documentPane.getDocument(docName));
        }
        return c.iterator();
    }

    public Dimension getActiveViewSize() {
        return getViewSize(getActiveView());
    }

    public Dimension getViewSize(BaseView view)
    {
        // With no view, the pane's own size is returned.
        if (view != null) {
            return view.getSize();
        }
        return documentPane.getSize();
    }

    /**
     * Swaps the component inside the existing document, keeping the old view's name and title.
     * Only docked views are searched; when none matches, HSystem.throwException is called.
     */
    public void replaceView(BaseView oldView, BaseView newView)
    {
        for (String docName : documentPane.getDocumentNames()) {
            DocumentComponent c = documentPane.getDocument(
                docName);
            if (c.getComponent().equals(oldView)) {
                newView.setWorkspaceName(oldView.getWorkspaceName());
                newView.setWorkspaceTitle(oldView.getWorkspaceTitle());
                c.setComponent(newView);
                return;
            }
        }
        HSystem.throwException("Can't replace workspace view " +
                                   newView.getWorkspaceTitle());
    }

    public void refreshViews()
    {
        repaint();
    }

    @Override
    public void handleEvent(FrameworkEvent event)
    {
    }

    @Override
    public void handleTclEvent(HTclEvent tclEvent)
    {
    }

    /**
     * Prefers the active view's document when it has the type, else returns the first match in
     * pane order. With docs A and B both of type T, B wins when B is active, and A wins when the
     * active view is of another type.
     */
    public DocumentComponent getDocumentOfType(TabInfo viewType) {
        BaseView activeView = getActiveView();
        Iterator it = getDocumentIterator();
        DocumentComponent picked = null;
        while (it.hasNext()) {
            DocumentComponent doc = (DocumentComponent) it.next();
            BaseView view = (BaseView) doc.getComponent();
            boolean match = view.getViewType().equals(viewType);
            if (match && ((view == activeView) || (picked == null))) {
                picked = doc;
            }
        }
        return picked;
    }

    public DocumentComponent findDocumentOf(BaseView view)
    {
        Iterator it = getDocumentIterator();
        while (it.hasNext()) {
            DocumentComponent doc = (DocumentComponent) it.next();
            // Matches by identity, not equals, and searches docked documents only.
            if (view == (BaseView) doc.getComponent()) {
                return doc;
            }
        }
        return null;
    }

    public CodeEditorDocumentPane getDocumentPane() {
        return documentPane;
    }

    @Override
    public void cleanup()
    {
        // Leaves the event broker and drops the shortcuts first. Then undocked frames are removed
        // and their views cleaned up, both lists are cleared, listeners are detached and docked
        // views are cleaned, and finally the pane is closed and disposed before the base cleanup.
        HTclEventBroker.sharedInstance().removeListener(this);
        unregisterShortcuts();

        for (Iterator it = undockedPairs.iterator(); it.hasNext(); ) {
            Pair pair = (Pair) it.next();
            BaseView view = (BaseView) pair.getObj1();
            // Undocked frames are removed under the view's workspace name.
            m_baseTab.getDockingManager().removeFrame(view.getWorkspaceName());
            view.cleanup();
        }
        /* Clean up pending bounds */
        pendingBounds.clear();
        dockedViews.clear();

        for (String docName : documentPane.getDocumentNames()) {
            DocumentComponent doc = documentPane.getDocument(
                docName);
            removeDocumentListener(doc);
            ((BaseView) doc.getComponent()).cleanup();
        }
        documentPane.closeAll();
        documentPane.dispose();
        super.cleanup();
    }
    
    /** Maximizes or restores the views; nothing happens when they already are so. */
    public void setViewMaximized(boolean max) {
        // refreshMaximizeState toggles, so it is called only when the requested state differs from
        // the current one.
        if (max != maximized) {
            refreshMaximizeState(true);
        }
    }

    /** Restores the views if they are maximized; isExec as for refreshMaximizeState. */
    public void restoreMaximizedView(boolean isExec) {
        if (maximized) {
            refreshMaximizeState(isExec);
        }
    }

    /**
     * Clears the flag without touching the docking layout or the saved layoutData.
     */
    public void resetMaximized() {
        maximized = false;
    }

    @Override
    public boolean isBuffered() {
        return false;
    }

    /**
     * Each can method here answers for the active view, and each action applies to it; with no
     * active view, or one lacking the capability interface, the answer is false and the action
     * does nothing.
     */
    public boolean canZoomIn() {
        return canZoomInView(getActiveView());
    }

    public boolean canZoomInView(BaseView view) {
        return (view != null && view instanceof ZoomableView && ((ZoomableView)view).canZoomIn())?
            true : false;
    }

    public boolean canZoomOut() {
        return canZoomOutView(getActiveView());
    }

    public boolean canZoomOutView(BaseView view) {
        return (view != null && view instanceof ZoomableView && ((ZoomableView)view).canZoomOut())?
            true : false;
    }

    public boolean canZoom() {
        return canZoomActive();
    }

    public boolean isViewZoomable(BaseView view) {
        return canZoomView(view);
    }

    public boolean canZoomNow() {
        return canZoomActive();
    }

    public boolean isZoomableView(BaseView view) {
        return canZoomView(view);
    }

    protected boolean canZoomActive()
    {
        return canZoomView(getActiveView());
    }

    protected boolean canZoomView(BaseView view)
    {
        return (view != null && view instanceof ZoomableView && ((ZoomableView)view).canZoom())?
            true : false;
    }

    public void zoomIn() {
        zoomInView(getActiveView());
    }

    public void zoomInView(BaseView view) {
        if (view != null && view instanceof ZoomableView) {
            ((ZoomableView)view).zoomIn();
        }
    }

    public void zoomOut() {
        zoomOutView(getActiveView());
    }

    public void zoomOutView(BaseView view) {
        if (view != null && view instanceof ZoomableView) {
            ((ZoomableView)view).zoomOut();
        }
    }

    public void zoomFit() {
        zoomFitView(getActiveView());
    }

    public void zoomFitView(BaseView view) {
        if (view != null && view instanceof ZoomableView) {
            ((ZoomableView)view).zoomFit();
        }
    }
    
    public void zoomArea() {
        zoomAreaView(getActiveView());
    }
    
    public void zoomAreaView(BaseView view) {
        if (view != null && view instanceof ZoomableView) {
            ((ZoomableView)view).zoomArea();
        }
    }

    public boolean canZoomArea() {
        return isAreaZoomable(getActiveView());
    }

    public boolean isAreaZoomable(BaseView view) {
        // Area zoom depends only on the view implementing Marker2; no further check is asked of
        // the view.
        return (view != null && view instanceof Marker2)? true : false;
    }

    public boolean canFitMarkers() {
        return canFitMarkersView(getActiveView());
    }

    public boolean canFitMarkersView(BaseView view) {
        return (view != null && view instanceof MarkerFittable && ((MarkerFittable)view).canFitMarkers())? 
            true : false;
    }
    
    public void fitMarkers() {
        fitMarkersView(getActiveView());
    }

    public void fitMarkersView(BaseView view) {
        if (view != null && view instanceof MarkerFittable) {
            ((MarkerFittable)view).fitMarkers();
        }
    }

    public boolean canFitSelection() {
        return canFitSelectionView(getActiveView());
    }

    public boolean canFitSelectionView(BaseView view) {
        return (view != null && view instanceof SelectionFittable && ((SelectionFittable)view).canFitSelection())? 
            true : false;
    }
    
    public void fitSelection() {
        fitSelectionView(getActiveView());
    }

    public void fitSelectionView(BaseView view) {
        if (view != null && view instanceof SelectionFittable) {
            ((SelectionFittable)view).fitSelection();
        }
    }

    public boolean canFitActive() {
        return canFitViewOf(getActiveView());
    }

    public boolean canFitViewOf(BaseView view) {
        // True for a Dismissable view that is dirty; fitView below clears that dirty flag.
        return (view != null && view instanceof Dismissable && ((Dismissable)view).isDirty())?
        true : false;
    }

    public void fitActive() {
        fitView(getActiveView());
    }

    public void fitView(BaseView view) {
        if (view != null && view instanceof Dismissable) {
            ((Dismissable)view).clearDirty();
        }
    }

    public boolean canFitHighlight() {
        return canFitHighlightView(getActiveView());
    }
 
    public boolean canFitHighlightView(BaseView view) {
        return (view != null && view instanceof HighlightFittable && ((HighlightFittable)view).canFitHighlight())?
            true : false;
    }

    public void fitHighlight() {
        fitHighlightView(getActiveView());
    }

    public void fitHighlightView(BaseView view) {
        if (view != null && view instanceof HighlightFittable) {
            ((HighlightFittable)view).fitHighlight();
        }
    }

    /**
     * Each pending view is undocked at its saved bounds. The list is cleared after every entry was
     * tried, including views createUndockedWindow could not find.
     */
    public void restorePendingBounds() {

        for (Iterator it = pendingBounds.iterator(); it.hasNext(); ) {
            Pair pair = (Pair) it.next();
            createUndockedWindow((BaseView) pair.getObj1(), (Rectangle) pair.getObj2());
        }
        pendingBounds.clear();
    }
    

    /**
     * True while maximize or unmaximize rearranges the docking manager; layout edits made then are
     * not saved.
     */
    public boolean isLayoutSavingSuspended() {
        return layoutChanging;
    }
}
