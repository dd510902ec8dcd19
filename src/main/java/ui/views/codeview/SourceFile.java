package ui.views.codeview;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.document.DocumentPane;
import com.jidesoft.document.IDocumentGroup;
import com.jidesoft.document.TdiGroup;
import com.jidesoft.editor.selection.SelectionListener;
import com.jidesoft.margin.MarginArea;
import com.jidesoft.status.LabelStatusBarItem;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideScrollPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;

import ui.HTopLevelWindow;
import ui.data.lsp.LanguageServerSession;
import ui.dlg.common.HFileView;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.resource.HResource;
import ui.utils.HUtils;
import ui.icon.HIcon;
import ui.resource.CommandResources;
import ui.resource.ViewResources;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.file.HFileUtils;
import ui.utils.jide.AppStatusBar;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.options.DialogOwner2;
import ui.views.BaseTab;
import ui.views.DockableViewFrame;
import ui.views.FileStatusView;
import ui.views.TabInfo;
import ui.views.project.Workspace2;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorException;
import ui.views.editor.EditorInputHandler;
import ui.views.editor.EditorOptionsPane;
import ui.views.waveform.WaveformView;

/**
 * Code view for one file. It wraps a CodeEditor2, builds the toolbar, owns an optional breakpoint
 * margin and registers the editing command handlers. Output views are never editable.
 */
public class SourceFile extends FileStatusView implements ActionListener {
    public boolean modifiedFlag;
    protected CodeEditor2 editor;
    protected JideButton columnSelectButton;
    protected HLabel toolbarReadOnlyLabel;
    boolean loadedFlag = false;
    /**
     * Current breakpoint line, 1-based. -1 means no breakpoint is shown.
     */
    int breakpointLine = -1;
    DialogOwner2 findPanel;
    int hoverLine;
    HIcon overlayIcon;
    transient DocumentListener documentListener = new DocumentChangeListener(this);
    /**
     * These three are kept in fields so that cleanup removes exactly the instances addListeners
     * registered.
     */
    private transient FocusAdapter focusListener;
    private transient PropertyChangeListener propertyListener;
    private transient SelectionListener selectionListener;
    private boolean editable;
    // A log or report shown read-only, as opposed to a source being edited.
    private boolean outputView;
    // Set once the editor has read the file.
    private boolean fileLoaded;
    private String customName;
    private HIcon tabIcon;
    private TabWindow breakpointMargin;
    /**
     * Lists of 1-based Integer line numbers that the breakpoint margin reads when it paints. They
     * are null when not set.
     */
    ArrayList highlightLines;
    ArrayList bookmarkLines;
    private EditorOptionsPane findBar;
    private ResourceToggleButton columnSelectToggle;
    private JideScrollPane scrollPane;
    private JLayeredPane layeredPane;
    /**
     * Keyed by Command and rebuilt by every addListeners call. unbindCommands iterates it, and
     * cleanup clears it and sets it to null afterwards.
     */
    protected transient Map<Command, CommandHandler> commandHandlers;

    public SourceFile(TabInfo tab_info, BaseTab tab, String fileName, boolean editable, boolean isOutput) {
        this(tab_info, tab, fileName, editable, isOutput, true);
    }

    public SourceFile(TabInfo tab_info, BaseTab tab, String fileName, boolean editable, boolean isOutput, boolean withPanel) {
        super(tab_info, tab, isOutput, withPanel);
        setFile(fileName);
        this.outputView = isOutput;
        // An output view stays read-only whatever the editable argument says.
        this.editable = !isOutput && editable;
        buildToolbar();
        createPanel();
    }

    private void setFile(String fileName) {
        file = new File(fileName);
    }

    @Override
    public void setBaseTab(BaseTab tab) {
        super.setBaseTab(tab);
        editor.setBaseTab(tab);

        // Deferred to the event queue so layout and the visible line count are recomputed after
        // pending events, including the tab change, have been processed.
        SwingUtilities.invokeLater(() -> {
            revalidateTab();
            editor.revalidate();
            editor.recalculateVisibleLines();
        });
    }

    /**
     * Creates a new editor for the given resource and makes it the editor of this source file.
     *
     * @param title    title of new editor tab
     * @param resource the resource that contains the file content
     */
    public void addEditor(String title, HResource resource) {
        // The new editor replaces the current one. setEditor then recomputes editability and
        // registers listeners and command handlers on it.
        CodeEditor2 newEditor = new CodeEditor2(m_baseTab, true, resource);
        newEditor.setName(title);
        newEditor.setFile(getFile());
        setEditor(newEditor);
    }

    /**
     * Creates a printable for the content of the editor.
     *
     * @return Printable object, or <code>null</code> if the file is too large to print
     */
    @Override
    public Printable getPrintable() {
        // A huge file is refused with a dialog before any text area is built. Callers must handle
        // the null result.
        if (HFileUtils.isHuge(file)) {
            MessageDialogs.showMessage(
                    this,
                    "This file is too large to print.",
                    "Print",
                    JOptionPane.WARNING_MESSAGE);
            return null;
        } else {
            // The text area shares the editor's document, so it prints the current editor content.
            // It uses the editor's font and tab size and wraps at word boundaries.
            JTextArea area = new JTextArea(getEditor().getDocument());
            area.setFont(getEditor().getFont());
            area.setLineWrap(true);
            area.setWrapStyleWord(true);
            area.setTabSize(getEditor().getTabSize());
            // No header or footer is printed.
            return area.getPrintable(null, null);
        }
    }

    /**
     * @return <code>true</code>
     */
    @Override
    public boolean canPrint() {
        return true;
    }

    /**
     * @param key - property name
     * @return Toolbar button
     */
    public AbstractButton getToolbarButton(String key) {
        // The toolbar is null until buildToolbar has run.
        if (m_toolBar == null)
            return null;
        else
            return m_toolBar.getButton(key);
    }

    @Override
    public void updateToolbar() {
        // nothing to update while the toolbar has not been built yet
        if (m_toolBar == null)
            return;
        super.updateToolbar();
        // replaces the actions of all toolbar buttons with
        // actions appropriate for the current editor
        m_toolBar.visitButtons(new ToolbarActionReplacer(this));
    }

    public Component getEditorComponent() {
        return panel;
    }

    @Override
    public void frameActivated() {
        updateStatusBar(true);
        super.frameActivated();
    }

    @Override
    public void frameDeactivated() {
        updateStatusBar(false);
        super.frameDeactivated();
    }

    @Override
    public void viewDeactivated() {
        // Deactivation clears the focus handler of this view's commands.
        unbindCommands();
    }

    @Override
    public File getFile() {
        return file;
    }

    /**
     * Check to determine if file contained by this frame is loaded.
     *
     * @return <code>true</code> if loaded; <code>false</code> otherwise
     */
    public boolean isLoaded() {
        return fileLoaded;
    }

    public boolean isOutputView() {
        return outputView;
    }

    /**
     * Get the current file name in canonical format.
     *
     * @return The file name.
     */
    public String getFileName() {
        return HFileUtils.getCanonicalPath(file);
    }

    public void changeFile(File pFile) {
        // Editability is recomputed from the new file's write permission, and any custom tab name
        // is dropped, so the title follows the new file.
        file = pFile;
        reloadOnChange = false;
        if (closeButton != null && !isOutputView()) {
            closeButton = null;
        }
        editable = !isOutputView() && HFileUtils.isWritable(file);
        editor.switchFile(pFile);
        fileLoaded = true;
        textField.setText(HFileUtils.getAbsolutePath(file));
        Color editableFileColor = isEditable() ? Color.black : HColorUtils.getReadOnlyColor();
        textField.setForeground(editableFileColor);
        readOnlyLabel.setVisible(false);
        // The caret is placed at the end so the file name end of a long path stays in view.
        textField.setCaretPosition(textField.getText().length());
        checkFileModified(true);
        customName = null;
        refreshState();
        this.notifyWorkspaceUpdated();
        m_baseTab.getWorkspace().refreshDocument(this);
    }

    /**
     * Reloads the content of the editor from the given file.
     *
     * @param pFile the file to load
     */
    synchronized public void updateFile(File pFile) {
        // Only the content is reloaded. Editability, the path field and the custom name are left
        // as they are, unlike in changeFile.
        file = pFile;
        editor.reloadFromFile(pFile);
        fileLoaded = true;
        checkFileModified(true);
    }

    /**
     * Lets go of the editor's unsaved changes by loading its file again from disk; used when
     * another copy of the file's contents was chosen to be saved.
     */
    public void release() {
        updateFile(getFile());
    }

    protected void notifyWorkspaceUpdated() {
        if (m_baseTab != null && m_baseTab.getWorkspace() != null)
            m_baseTab.getWorkspace().refreshTitle(this);
    }

    /**
     * Saves the current file.
     */
    public void save() throws IOException {
        getEditor().save();
    }

    /**
     * Tries to save the data. If the save fails displays a dialog.
     *
     * @param owner - owner window
     */
    public void trySave(Window owner) {
        try {
            // Any exception from saving, not only I/O errors, is shown in a dialog and not
            // rethrown.
            save();
        } catch (Exception iox) {
            MessageDialogs.showMessage(
                    owner,
                    "Unable to save file " +
                            HFileUtils.getPath(getFile()),
                    "Save File",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Gets the CodeEditor2 that this SourceFile is in.
     *
     * @return The CodeEditor2 or <code>null</code> if not set.
     */
    public CodeEditor2 getEditor() {
        return editor;
    }

    /**
     * The view's editor: made by addEditor, with the view's title and resource, while the view has
     * none, else the one set, so that the document shows the editor the view acts on.
     */
    public CodeEditor2 newCodeEditor() {
        if (editor == null)
            addEditor(getTitle(), getResource());
        return editor;
    }

    /**
     * Sets the title the view's document shows; a given resource also names the view component.
     */
    public void initTitle(String title, HResource resource) {
        setTitle(title);
        if (resource != null)
            setName(resource.getEnumName());
    }

    /**
     * The character encoding the file is read in: the platform default, which the editor reads
     * and writes with.
     */
    public String getEncoding() {
        return HUtils.getDefaultCharset().name();
    }

    /**
     * Sets the CodeEditor2 that this SourceFile is in.
     *
     * @param editor - the code editor for sourcefile
     */
    public void setEditor(CodeEditor2 editor) {
        // The field must be assigned first, because updateEditable and addListeners both act on
        // it.
        this.editor = editor;
        updateEditable();
        addListeners();
    }

    /**
     * Reattach the listener with the new CodeEditor2
     *
     * @param editor - the code editor for sourcefile
     */
    public void reattachListeners(CodeEditor2 editor) {
        super.addListeners();
    }

    /**
     * Gets the isEditable that will tell if the user can type into the window.
     *
     * @return <code>true</code> if this is not an output view, the file is writable and not an IP file; <code>false</code> otherwise.
     */
    @Override
    public boolean isEditable() {
        // IP files stay read-only even when the file is writable.
        return !isOutputView() && editable && !HFileView.isIPFile(file);
    }

    /**
     * Check if the file has changed
     *
     * @return <code>true</code> if the editor has changes; <code>false</code> otherwise.
     */
    public boolean isModified() {
        return editor.isModified();
    }

    /**
     * Returns the main document group in the main document pane of the given workspace.
     *
     * @return the group or <code>null</code> if not found.
     */
    public TdiGroup getTdiGroup() {
        //getting the group from workspace's document pane
        Workspace2 workspace = m_baseTab.getWorkspace();
        // Any missing link yields null: no workspace, no document pane, or a group that is not a
        // TdiGroup.
        DocumentPane docPane = workspace != null ? workspace.getDocumentPane() : null;
        String name = getWorkspaceName();
        IDocumentGroup group = docPane != null ? docPane.getDocumentGroup(getWorkspaceName()) : null;
        return group != null && group instanceof TdiGroup ? (TdiGroup) group : null;
    }

    /**
     * Gets the file's tab index in the current workspace document group.
     *
     * @return index of tab or -1 if the file is not opened.
     */
    public int getTabIndex() {
        // Tabs are matched by title, so the first tab whose title equals this view's workspace
        // title is returned.
        String workspaceTitle = getWorkspaceTitle();
        TdiGroup group = getTdiGroup();

        if (group == null)
            return -1;

        for (int ix = 0; ix < group.getTabCount(); ix++) {
            if (group.getTitleAt(ix).equals(workspaceTitle)) {
                return ix;
            }
        }
        return -1;
    }

    /**
     * Moves the editor that this document is associated with to the given line.
     *
     * @param line - line number to go, 1 is the first line
     */
    public void gotoLine(int line) {
        // The selection is cleared first so that no earlier selection remains after the jump.
        editor.getSelectionModel().clearSelection();
        // Editor lines are 0-based, so line 1 maps to 0 and line 10 maps to 9.
        editor.gotoLine(line - 1);
    }

    /**
     * Configure this SourceFile to show breakpoints, creating a {@link TabWindow} object if needed.
     *
     * @return the TabWindow object associated with this SourceFile.
     */
    public TabWindow getBreakpointMargin() {
        // The margin is created lazily once and added to the editor's margin area. Later calls
        // return the same instance.
        if (breakpointMargin != null)
            return breakpointMargin;

        breakpointMargin = new TabWindow(this);
        editor.getMarginArea().add(breakpointMargin);
        return breakpointMargin;
    }

    /**
     * This is called to remove the breakpoint margin.
     */
    public void removeBreakpointMargin() {
        if (breakpointMargin == null)
            return;
        // Marks are cleared while the margin still exists. Afterwards the highlight and bookmark
        // lists are null until they are set again.
        clearMarks();
        SwingUtils.removeAllListeners(breakpointMargin);
        editor.getMarginArea().remove(breakpointMargin);
        breakpointMargin = null;
        highlightLines = null;
        bookmarkLines = null;
        editor.revalidate();

        // also revalidate the tab so the margin area is laid out again
        revalidateTab();
    }

    /**
     * Tests to see if this SourceFile has breakpoints.
     *
     * @return <code>true</code> if yes, <code>false</code> otherwise.
     */
    public boolean hasBreakpointMargin() {
        return breakpointMargin != null;
    }

    /**
     * Gets the TabWindow associated with this SourceFile.
     *
     * @return TabWindow if a breakpoint margin exists; <code>null</code> otherwise.
     */
    public TabWindow getBreakpointMarginOrNull() {
        return breakpointMargin;
    }

    /**
     * Hiding and showing only change visibility. The margin and its marks are kept.
     */
    public void hideBreakpointMargin() {
        if (breakpointMargin != null)
            breakpointMargin.setVisible(false);
    }

    public void showBreakpointMargin() {
        if (breakpointMargin != null)
            breakpointMargin.setVisible(true);
    }

    /**
     * Triggers method execution on line selection, overridden in subclass
     *
     * @param line - the line selected, 1-based
     */

    public void onLineSelected(int line) {

    }

    /**
     * Sets the executed lines and repaints margin if showing
     *
     * @param lines - an ArrayList of Integer line numbers, 1-based
     */
    public void setHighlightLines(ArrayList lines) {
        // The list is stored as given, without a copy. clearMarks empties it in place, so the
        // caller's list is emptied too.
        highlightLines = lines;
        if (breakpointMargin != null)
            breakpointMargin.repaint();
    }

    /**
     * Redraws breakpoint, applies changes prefs to current line
     */
    public void refreshBreakpoint() {
        // Reapplying the same line picks up a changed breakpoint background preference.
        setBreakpointLine(breakpointLine);
    }

    public void setBookmarkLines(ArrayList bookmarkLines) {
        this.bookmarkLines = bookmarkLines;
        if (breakpointMargin != null)
            breakpointMargin.repaint();
    }

    /**
     * Sets the current breakpoint line
     *
     * @param line current line
     */
    public void setBreakpointLine(int line) {
        breakpointLine = line;
        if (breakpointMargin != null)
            breakpointMargin.repaint();
        // -1 removes every line highlight in the editor, not only the breakpoint one.
        if (line == -1) {
            getEditor().clearLineHighlights();
        } else {
            //update background color only
            Preferences prefs = Preferences.getInstance();
            Color tmp = prefs.getColor(RenderElement.CODE_EDITOR_BREAKPOINT_BACKGROUND);
            // The 1-based line becomes 0-based. new Color(int) ignores alpha, so the highlight is
            // always opaque.
            getEditor().highlightLine(line - 1, new Color(tmp.getRGB()), true);
        }
    }

    /**
     * Clears the current breakpoint line
     */
    public void clearBreakpoint() {
        setBreakpointLine(-1);
    }

    /**
     * Clears the breakpoint and highlight lines
     */
    public void clearMarks() {
        // The list is cleared in place before it is dropped. Bookmark lines are not touched.
        if (highlightLines != null)
            highlightLines.clear();
        highlightLines = null;
        breakpointLine = -1;
        if (breakpointMargin != null)
            breakpointMargin.repaint();
        getEditor().clearLineHighlights();
    }

    /**
     * Sets the breakpoint margin hover line to update the breakpoint preview
     *
     * @param line the current hover line
     */
    public void setHoverLine(int line) {
        hoverLine = line;
        // The margin is repainted here only when the hover ends (-1). Other values are just stored
        // for the margin's next paint.
        if (line == -1 && breakpointMargin != null)
            breakpointMargin.repaint();
    }

    public void setOverlayIcon(HIcon icon) {
        overlayIcon = icon;
    }

    /**
     * Dispose method used to remove item from external
     * lists and perform cleanup.
     */
    @Override
    public synchronized void cleanup() {

        // Commands are unbound before the map is cleared, because unbindCommands iterates its keys
        // and fails on a null map.
        unbindCommands();

        if (commandHandlers != null) {
            commandHandlers.clear();
            commandHandlers = null;
        }
        // The margin is removed while the editor is still intact, since removal touches the
        // editor's margin area. The editor's listeners are detached before editor.cleanup.
        removeBreakpointMargin();
        editor.removePropertyChangeListener(propertyListener);
        editor.getDocument().removeDocumentListener(documentListener);
        editor.removeFocusListener(focusListener);
        editor.removeSelectionListener(selectionListener);
        editor.cleanup();
        super.cleanup();
    }

    /**
     * Test to see if this source file has the Toolbar button or not
     *
     * @return <code>true</code> if yes, <code>false</code> otherwise
     */
    public boolean hasToolBar() {
        return m_toolBar != null;
    }

    /**
     * Handles the pause and column selection toolbar commands.
     *
     * @param e ActionEvent from toolbar change
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        if (cmd.equals("pause")) {
            // In output views closeButton holds the pause toggle. Turning pause off reloads the
            // output through onMessageHidden.
            if (!closeButton.isSelected()) {
                onMessageHidden();
            }
        } else {
            if (cmd.equals("column_select")) {
                // Only the editor's mode is flipped here. The toggle button follows through the
                // columnSelectionEnabled listener added in addListeners.
                boolean columnSelect = getEditor().isColumnSelection();
                getEditor().setColumnSelection(!columnSelect);
            }
        }
    }

    /**
     * Call this if you want to specify a custom name for the tab.
     *
     * @param customName the new name for the tab.
     */
    public void setCustomName(String customName) {
        this.customName = customName;
    }

    /**
     * Get this source file's display title
     *
     * @return the title.
     */
    public String getDisplayName() {
        // A custom name takes precedence over the file name until changeFile resets it.
        if (hasCustomName())
            return customName;
        return getFile().getName();
    }

    /**
     * Sets the icon to be used for this source file.
     *
     * @param icon
     */
    public void setTabIcon(HIcon icon) {
        tabIcon = icon;
    }

    /**
     * Gets the icon to be used for this source file.
     *
     * @return the icon; <code>null</code> if not set.
     */
    public HIcon getTabIcon() {
        return tabIcon;
    }

    @Override
    protected boolean isBuffered() {
        return false;
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    /**
     * Builds the toolbar for this frame.
     */
    public void buildToolbar() {
        // Output views get pause, find, copy, column selection and a read-only label. Other views
        // get the editing buttons, placed between the onBeforeToolbar and onToolbarBuilt hooks.
        // Both kinds end with the settings button.
        m_toolBar = new ToolBar(getViewType(), this, m_baseTab);
        m_toolBar.setOrientation(SwingConstants.HORIZONTAL);

        String tip;
        if (isOutputView()) {
            tip = "Pause output";
            // closeButton holds this pause toggle; actionPerformed reads its selected state.
            closeButton = m_toolBar.addToggleButton("pause", tip, ViewResources.CodeView_PAUSE_OUTPUT, false);
            m_toolBar.add(new ResourceButton(EditorInputHandler.FIND, ViewResources.HInputHandler_FIND_TEXT_IN_CURRENT_FILE));
            m_toolBar.add(new ResourceButton(EditorInputHandler.CLIPBOARD_COPY, CommandResources.RDICommands_COPY));
            columnSelectButton = createColumnSelectButton();
            m_toolBar.add(columnSelectButton);
            m_toolBar.getFirstBar().addExpansion();

            addReadOnlyLabel(m_toolBar);

        } else {

            onBeforeToolbar();

            tip = "Find text in the file";
            m_toolBar.add(new ResourceToggleButton(EditorInputHandler.FIND, (HResource) null));
            m_toolBar.add(new ResourceButton(EditorInputHandler.SAVE_FILE, CommandResources.RDICommands_SAVE_FILE));

            m_toolBar.addSeparator();
            m_toolBar.add(new ResourceButton(EditorInputHandler.UNDO, CommandResources.RDICommands_UNDO));
            m_toolBar.add(new ResourceButton(EditorInputHandler.REDO, CommandResources.RDICommands_REDO));

            m_toolBar.add(new ResourceButton(EditorInputHandler.CLIPBOARD_CUT, CommandResources.RDICommands_CUT));
            m_toolBar.add(new ResourceButton(EditorInputHandler.CLIPBOARD_COPY, CommandResources.RDICommands_COPY));
            m_toolBar.add(new ResourceButton(EditorInputHandler.CLIPBOARD_PASTE, CommandResources.RDICommands_PASTE));
            m_toolBar.add(new ResourceButton(EditorInputHandler.DELETE, CommandResources.RDICommands_DELETE));

            m_toolBar.addSeparator();

            m_toolBar.add(new ResourceButton(EditorInputHandler.LINE_COMMENTS, CommandResources.RDICommands_LINE_COMMENT));

            columnSelectButton = createColumnSelectButton();
            m_toolBar.add(columnSelectButton);

            // The format button is added only while a language server session is enabled.
            if (LanguageServerSession.isFrankEnabled()) {
                m_toolBar.add(new ResourceButton(EditorInputHandler.FORMAT_SELECTION, CommandResources.RDICommands_DELETE));
            }

            onToolbarBuilt();

            m_toolBar.addSeparator();
        }
        // The settings button is kept in this field so hideFindPanel can deselect it.
        columnSelectToggle = m_toolBar.addSettingsButton();
        columnSelectToggle.addActionListener(new ToggleListener(this));
        // The toolbar is updated and its separators refreshed only after every button has been
        // added.
        m_toolBar.updateToolbar();
        m_toolBar.refreshSeparators();
    }

    /**
     * Reapplies the theme colors of the file name field and the read-only label, and repaints the
     * breakpoint margin, after the color theme changed.
     */
    public void updateTheme() {
        if (textField != null)
            textField.setForeground(isEditable() ? Color.black : HColorUtils.getReadOnlyColor());
        if (toolbarReadOnlyLabel != null)
            toolbarReadOnlyLabel.setForeground(HColorUtils.getReadOnlyLabelColor());
        if (breakpointMargin != null)
            breakpointMargin.repaint();
    }

    protected void onToolbarBuilt() {
    }

    protected void addReadOnlyLabel(ToolBar toolBar) {
        HResource tooltip = ViewResources.CodeView_READ_ONLY;
        toolbarReadOnlyLabel = new HLabel("Read-only", tooltip);
        toolbarReadOnlyLabel.setForeground(HColorUtils.getReadOnlyLabelColor());
        toolbarReadOnlyLabel.setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 7));
        toolBar.getFirstBar().add(toolbarReadOnlyLabel);
        // The label is shown only when the view is not editable. For output views that is always
        // the case.
        toolbarReadOnlyLabel.setVisible(!isEditable());
    }

    protected void onBeforeToolbar() {
        //subclasses can add their toolbar buttons.
    }

    /**
     * Creates the find panel with its options pane inside the given panel.
     *
     * @param panel the panel hosting the find panel
     * @return the find panel, or <code>null</code> if there is no editor
     */
    public DialogOwner2 createFindPanel(JPanel panel) {
        // Without an editor, nothing is created and the current findPanel field is returned,
        // possibly null.
        if (editor != null) {
            findPanel = new DialogOwner2(getBaseTab());
            findPanel.setInheritsPopupMenu(true);
            findBar = new EditorOptionsPane(findPanel, getBaseTab(), this);
            findPanel.addPanels(findBar, panel);
            // The find panel starts hidden.
            findPanel.setPanelVisible(false);
        }
        return findPanel;
    }

    /** True while the find panel is open. */
    public boolean isFindPanelShown() {
        return findPanel != null && findPanel.isOpen();
    }

    /**
     * Hides the find panel and deselects its toolbar toggle.
     */
    public void hideFindPanel() {
        if (findPanel != null) {
            findPanel.setPanelVisible(false);
        }
        if (columnSelectToggle != null) {
            columnSelectToggle.setSelected(false);
        }
    }

    protected ResourceToggleButton createColumnSelectButton() {
        boolean enable = false;
        // The selected state mirrors the editor's column selection at creation. It is false when
        // there is no editor yet.
        if (getEditor() != null)
            enable = getEditor().isColumnSelection();
        String tip = "Toggle column selection mode";
        ResourceToggleButton b = new ResourceToggleButton(EditorInputHandler.TOGGLE_COLUMN_SELECTION,
                ViewResources.CodeView_TOGGLE_COLUMN_SELECTION_MODE);
        b.setSelected(enable);
        return b;
    }

    /**
     * Really do the required updating of the status bar.
     */
    final void updateStatusBar(boolean activated) {
        // Each missing window, status bar or main window ends the update quietly. The asserts
        // report the first three only when assertions are enabled.
        Window owner = getTopLevelFrame();
        assert (owner != null);
        if (owner == null)
            return;
        HTopLevelWindow frame = HSystem.getTopLevelWindow(owner);
        // fall back to the active top-level window
        if (frame == null)
            frame = HSystem.getTopLevelWindow(HSystem.getActiveTopLevelWindow());

        assert (frame != null);
        if (frame == null)
            return;

        AppStatusBar statusBar = frame.getStatusBar();
        assert (statusBar != null);
        if (statusBar == null)
            return;

        if (m_baseTab == null)
            return;

        if (m_baseTab.getMainWindow() == null)
            return;

        if (m_baseTab.getMainWindow().getStatusBar() == null)
            return;

        if (activated) {
            m_baseTab.getMainWindow().getStatusBar().showEditorInfo(editor);

        } else if (m_baseTab.getWorkspace() != null && m_baseTab.getWorkspace().getActiveView() instanceof WaveformView) {
            // keep a visible user time item visible after resetting the editor info
            LabelStatusBarItem userTimeItem = m_baseTab.getMainWindow().getStatusBar().getUserTimeItem();
            if (userTimeItem != null && userTimeItem.isVisible()) {
                m_baseTab.getMainWindow().getStatusBar().resetEditorInfo();
                userTimeItem.setVisible(true);
            } else {
                m_baseTab.getMainWindow().getStatusBar().resetEditorInfo();
            }
        } else {
            m_baseTab.getMainWindow().getStatusBar().resetEditorInfo();
        }
    }

    @Override
    protected void addListeners() {
        // Every call registers new listener instances and replaces commandHandlers with a fresh
        // map. Only the instances in the three fields are removed in cleanup.
        editor.addPropertyChangeListener(propertyListener = new DocumentListenerSwapper(this));
        if (getEditor() != null && getEditor().getDocument() != null)
            getEditor().getDocument().addDocumentListener(documentListener);
        editor.addFocusListener(focusListener = new ToolbarFocusAdapter(this));
        editor.addSelectionListener(selectionListener = new ToolbarSelectionListener(this));

        editor.addPropertyChangeListener("columnSelectionEnabled", new SelectedStateSync(this));

        //register the command handlers supported by code view
        commandHandlers = new HashMap(7);

        // Thirteen handlers are registered, each bound to this view and its base tab and keyed by
        // the workspace command it serves.
        SaveAction saveAct = new SaveAction(SourceFile.this, m_baseTab);
        commandHandlers.put(WorkspaceCommand.SAVE_FILE, saveAct);

        SaveAsAction saveAsAct = new SaveAsAction(SourceFile.this, m_baseTab);
        commandHandlers.put(WorkspaceCommand.SAVE_FILE_AS, saveAsAct);

        CopyAction copyAct = new CopyAction(SourceFile.this, m_baseTab);
        commandHandlers.put(WorkspaceCommand.COPY, copyAct);

        PasteAction pasteAct = new PasteAction(SourceFile.this, m_baseTab);
        commandHandlers.put(WorkspaceCommand.PASTE, pasteAct);

        DeleteAction deleteAct = new DeleteAction(SourceFile.this, m_baseTab);
        commandHandlers.put(WorkspaceCommand.DELETE, deleteAct);

        UndoAction undoAct = new UndoAction(SourceFile.this, m_baseTab);
        commandHandlers.put(WorkspaceCommand.UNDO, undoAct);

        RedoAction redoAct = new RedoAction(SourceFile.this, m_baseTab);
        commandHandlers.put(WorkspaceCommand.REDO, redoAct);

        CutAction cutAct = new CutAction(SourceFile.this, m_baseTab);
        commandHandlers.put(WorkspaceCommand.CUT, cutAct);

        TrimTrailingAction trimTrailingAction = new TrimTrailingAction(SourceFile.this, m_baseTab);
        commandHandlers.put(WorkspaceCommand.TRIM_TRAILING_WHITESPACE, trimTrailingAction);

        TrimLeadingAction trimLeadingAction = new TrimLeadingAction(SourceFile.this, m_baseTab);
        commandHandlers.put(WorkspaceCommand.TRIM_LEADING_WHITESPACE, trimLeadingAction);

        TrimLeadingAndTrailingAction trimLeadingAndTrailingAction = new TrimLeadingAndTrailingAction(SourceFile.this, m_baseTab);
        commandHandlers.put(WorkspaceCommand.TRIM_LEADING_AND_TRAILING_WHITESPACE, trimLeadingAndTrailingAction);

        TabToSpaceAction tabToSpaceAction = new TabToSpaceAction(SourceFile.this, m_baseTab);
        commandHandlers.put(WorkspaceCommand.TAB_TO_SPACE, tabToSpaceAction);

        SpaceToTabAction spaceToTabAction = new SpaceToTabAction(SourceFile.this, m_baseTab);
        commandHandlers.put(WorkspaceCommand.SPACE_TO_TAB, spaceToTabAction);

        editor.addFocusListener(new FocusHandlerListener(this));

    }

    /**
     * Removes the CommandHandler instances from the Workspace.
     */
    final void unbindCommands() {
        // Without a base tab nothing is unbound. commandHandlers must be non-null here, so
        // addListeners must have run.
        if (m_baseTab == null)
            return;

        Iterator iter = commandHandlers.keySet().iterator();
        Command cmd;
        CommandHandler handler;

        while (iter.hasNext()) {
            cmd = (Command) iter.next();
            // Only the focus handler of the tab's registered handler is cleared. The handlers
            // themselves stay registered.
            handler = m_baseTab.findCommand(cmd);
            if (handler != null) {
                //remove it from focus manager then
                handler.setFocusHandler(null);
            }
        }
    }

    protected void updateEditable() {
        editor.setEditable(isEditable());
        // A read-only file that also cannot be read loses its current-line highlight.
        if (!isEditable() && !file.canRead()) {
            editor.setLineHighlight(false);
        }
    }

    @Override
    public synchronized void refreshState() {
        updateEditable();
        // Menu and toolbar are refreshed only when the modified state flips, not on every call.
        // m_toolBar must already exist here.
        if (modifiedFlag != editor.isModified()) {
            modifiedFlag = editor.isModified();
            if (m_baseTab != null && m_baseTab.getMainWindow() != null)
                m_baseTab.getMainWindow().updateMenu();
            m_toolBar.updateToolbar();
        }
        super.refreshState();
    }

    /**
     * @param enabled boolean
     */
    synchronized public void setHighlightEnabled(boolean enabled) {
        fileChanged = enabled;
    }

    /**
     * Get the selected text
     **/
    @Override
    public String getSelectedText() {
        return getEditor().getSelectedText();
    }

    /**
     * Creates another view of the same file with the same properties.
     *
     * @return the newly created View
     */
    public SourceFile copyView() {
        // The copy reopens by absolute path with the current editability. Custom name, tab icon
        // and marks are not carried over.
        return new SourceFile(getViewType(), getBaseTab(), HFileUtils.getAbsolutePath(getFile()), isEditable(), isOutputView());
    }

    @Override
    public void onMessageHidden() {
        try {
            // The caret offset is kept across the reload so the view stays near the same place.
            int caretPosition = editor.getCaretPosition();
            // revert to the file's content
            updateFile(file);
            editor.setCaretPosition(caretPosition);
            editor.scrollToCaret();
            checkFileModified(true);

            //sync other editors of this file with file contents
            ArrayList<SourceFile> editors = m_baseTab.getWorkspace().findEditorsByFileName(HFileUtils.getCanonicalPath(file));
            // The other views of the same canonical path get their modification state reset, since
            // the reloaded file content is taken as current.
            for (SourceFile otherEditor : editors) {
                if (otherEditor != this) {
                    otherEditor.getEditor().resetModificationCount();
                    otherEditor.resetFileModified();
                }
            }
        } catch (IllegalStateException e) {
            // the reload is skipped if the editor cannot be refreshed
        }
    }

    public DockableViewFrame getDockable() {
        return editor.getOwnerWindow();
    }

    @Override
    public DockableFrame getDockableFrame() {
        return getDockable();
    }
}
