/*
 * Ties the code editor to the active project. It picks language server sessions, design file sets,
 * languages and icons from the project's design data, and builds the context menus and action map
 * from the static actions in EditorActions. Most lookups walk base tab, main window and active
 * project in turn, giving null or a fallback at the first missing link. Context menus gain find
 * and assist items outside Labtools standalone mode, wave window items only in a simulation view,
 * and cell or net selection items from the floorplan elements under the caret or selection.
 */
package ui.views.editor;

import com.jidesoft.editor.caret.CaretPosition;
import com.jidesoft.search.FindAndReplaceTarget;
import com.jidesoft.search.FindResults;
import com.jidesoft.swing.StyledLabel;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.eclipse.lsp4j.services.LanguageClient;

import ui.MainWindow;
import ui.PABaseTab;
import ui.PlanAhead;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.design.DesignFactory;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.data.lsp.LanguageClientFactory;
import ui.data.lsp.LanguageServerManager;
import ui.data.lsp.LanguageServerSession;
import ui.data.lsp.LanguageType;
import ui.data.parse.DataModel;
import ui.data.netlist.Net;
import ui.dlg.common.HFileView;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PAResourceKeys;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.swing.HToolTipUtils;
import ui.views.BaseTab;
import ui.views.project.FileManager;
import ui.views.simulation.SimulationView;

public class SourceEditor extends CodeEditor2 {

    public SourceEditor () {
        super();
    }

    public SourceEditor (BaseTab baseTab, boolean noFlow, HResource viewResource) {
        super(baseTab, noFlow, viewResource);
    }

    /**
     * Walks base tab, main window and active project, returning null at the first missing link.
     */
    protected Project getProject() {
        BaseTab baseTab = getBaseTab();
        if (baseTab == null) return null;
        MainWindow mainWindow = (MainWindow)baseTab.getMainWindow();
        if (mainWindow == null) return null;
        Project project = mainWindow.getActiveProject();
        if (project == null) return null;
        return project != null ? project : PlanAhead.sharedInstance().getActiveMainWindow().getProject();
    }

    /**
     * A session is returned only when there is a project and a file and
     * LanguageServerSession.isFrankEnabled is true. A file whose detected language is UNKNOWN gets
     * none; otherwise the project's session for that language is used.
     */
    @Override
    protected LanguageServerSession getProjectData(File file) {
        Project project = getProject();
        if (project != null && file != null &&
            LanguageServerSession.isFrankEnabled()) {
            LanguageType language = LanguageServerManager.detectLanguage(file);
            if (language == LanguageType.UNKNOWN)
                return null;
            return project.getSession(language);
        }
        return null;
    }

    /**
     * Starts the file's session with a fresh language client built for the active project and the
     * file's detected language, rooted at the file's parent directory. Nothing happens without a
     * file or a session.
     */
    @Override
    protected void onAssistReload() {
        if (LanguageServerSession.isFrankEnabled()){
            if (getFile() != null && getProjectData(getFile()) != null) {
                LanguageClient languageClient = LanguageClientFactory.create(((MainWindow)getBaseTab().getMainWindow()).getActiveProject(), LanguageServerManager.detectLanguage(getFile()));
                getProjectData(getFile()).start(languageClient, getFile().getParent());
            }
        }
    }

    /**
     * Returns null when HSystem.isLabtoolsStandaloneMode is true, when there is no base tab or
     * main window, or when there is no active project. Otherwise it returns the active project's
     * design manager.
     */
    public DesignIndex getDesign() {
        DesignIndex design = null;
        if ((m_baseTab == null) || (m_baseTab.getMainWindow() == null) || (HSystem.isLabtoolsStandaloneMode())) {
            design = null;
        } else {
            Project activeProject = ((MainWindow)getBaseTab().getMainWindow()).getActiveProject();
            if (activeProject != null) {
                design = activeProject.getDesignMgr();
            }
        }
        return design;
    }

    @Override
    protected DataModel getAssistService() {
        DataModel dM = null;
        if (!dM.canRun()) return null;
        BaseTab baseTab = getBaseTab();
        if (baseTab == null) return null;
        MainWindow mainWindow = (MainWindow)baseTab.getMainWindow();
        if (mainWindow == null) return null;
        Project project = mainWindow.getActiveProject();
        if (project == null) return null;
        // The active project's logical netlist manager is the data model that
        // EditorActions.getSelectedElementAt queries.
        return project.getLogicalNetlistMgr();
    }

    /**
     * A file counts as special when it is SystemVerilog itself, or when any source file the design
     * graph returns for it is. A file unknown to the design is never special. For example, a
     * Verilog file whose graph holds one SystemVerilog file is special. Without a file set or
     * graph, only the file's own kind decides.
     */
    @Override
    protected boolean isSpecialFile(File file) {
        boolean special = false;
        SourceFile sourceFile = getDesignFile(file);
        if (sourceFile != null) {
            special = getDesignKind(sourceFile.getFile()).isSystemVerilog();
            DesignIndex designIndex = getDesign();
            DesignGroup designGroup = designIndex.getFileSetContaining(file);
            if (designGroup == null) return special;
            DesignFactory graph = designIndex.getGraph(designGroup);
            if (graph == null) return special;
            Iterator<SourceFile> graphFiles = graph.getSourceFiles (sourceFile).iterator();
            while (graphFiles.hasNext()) {
                if (getDesignKind((graphFiles.next()).getFile()).isSystemVerilog()) {
                    special = true;
                    break;
                }
            }
        }
        return special;
    }

    /**
     * For FindResults nodes, the icon starts as a report icon when the result name is an existing
     * file. With a design present, a known source file's icon replaces it, or else a non-null
     * system file-view icon does.
     */
    @Override
    public void configureStyledLabel(StyledLabel label,Object object) {
        super.configureStyledLabel(label,object);
        Icon icon = null;
        if (object instanceof FindResults) {
            icon = null;
            FindResults results = (FindResults)object;
            // An empty result set whose name starts with Definition is relabelled with plain text
            // and no style ranges.
            if (results.getName().startsWith("Definition") && results.getNumberOfFindResults() == 0) {
                label.clearStyleRanges();
                label.setText("Definition not found.");
            }
            File file = new File(results.getName());
            if (file.exists()){
                icon = HIcon.REPORT_OBJECT.getSmallIcon();;
            }
            Project project = getProject();
            if (project != null && project.getDesignMgr() != null) {
                SourceFile sourceFile = getProject().getDesignMgr().findSourceFile(file);
                if (sourceFile != null) {
                    icon = sourceFile.getIcon().getSmallIcon();
                }
                else {
                    Icon icon2 = new HFileView().getIcon(file);
                    if (icon2 != null) {
                        icon = icon2;
                    }
                }
            }
        }
        // Any other object ends with a null icon, which clears whatever icon the base class set.
        label.setIcon(icon);
    }

    /**
     * Each static action is wrapped and stored under its ActionCommandKey value, which is the
     * Swing Action.ACTION_COMMAND_KEY. Running after super.loadActionMap lets these entries
     * replace any base entry with the same key.
     */
    @Override
    public void loadActionMap() {
        super.loadActionMap();
        ActionMap actionMap = getActionMap();
	actionMap.put(EditorActions.findInFiles.getValue("ActionCommandKey"), EditorAction.wrapAction(EditorActions.findInFiles));
        actionMap.put(EditorActions.replaceInFiles.getValue("ActionCommandKey"), EditorAction.wrapAction(EditorActions.replaceInFiles));
        actionMap.put(EditorActions.changeEditorStyle.getValue("ActionCommandKey"), EditorAction.wrapAction(EditorActions.changeEditorStyle));
        actionMap.put(EditorActions.insertTemplate.getValue("ActionCommandKey"), EditorAction.wrapAction(EditorActions.insertTemplate));
        actionMap.put(EditorActions.defineModule.getValue("ActionCommandKey"), EditorAction.wrapAction(EditorActions.defineModule));
        actionMap.put(EditorActions.runTclCommands.getValue("ActionCommandKey"), EditorAction.wrapAction(EditorActions.runTclCommands));
        actionMap.put(EditorActions.expandAllFoldedComments.getValue("ActionCommandKey"), EditorAction.wrapAction(EditorActions.expandAllFoldedComments));
        actionMap.put(EditorActions.collapseAllFoldedComments.getValue("ActionCommandKey"), EditorAction.wrapAction(EditorActions.collapseAllFoldedComments));
        actionMap.put(EditorActions.expandAllFoldedText.getValue("ActionCommandKey"), EditorAction.wrapAction(EditorActions.expandAllFoldedText));
        actionMap.put(EditorActions.collapseAllFoldedText.getValue("ActionCommandKey"), EditorAction.wrapAction(EditorActions.collapseAllFoldedText));
        actionMap.put(EditorActions.expandCurrentFoldedText.getValue("ActionCommandKey"), EditorAction.wrapAction(EditorActions.expandCurrentFoldedText));
        actionMap.put(EditorActions.collapseCurrentFoldedText.getValue("ActionCommandKey"), EditorAction.wrapAction(EditorActions.collapseCurrentFoldedText));
    }

    /**
     * Returns the floorplan elements covering the caret or selection. Returns null when the tab is
     * not a PABaseTab or has no floorplan.
     */
    protected Collection getObjectsAtCaret() {
        if (!(getBaseTab() instanceof PABaseTab)) {
            return null;
        }
        Floorplan floorplan = ((PABaseTab)getBaseTab()).getFloorplan();
        if (floorplan != null) {
            int startLine;
            int endLine;
            int startColumn;
            int endColumn;
            if (!getSelectionModel().hasSelection()) {
                // Without a selection, the range collapses to the caret: both lines take the caret
                // line and both columns the caret column.
                CaretPosition modelPosition = getCaretModel().getModelPosition();
                startColumn = (startLine = endLine = modelPosition.line);
                endColumn = (startColumn = modelPosition.column);
            }
            else {
                startLine = getSelectionStartLine();
                endLine = getSelectionEndLine();
                startColumn = getSelectionStart()
                	- getLineStartOffset(startLine);
                endColumn = getSelectionEnd()
                	- getLineStartOffset(endLine);
            }
            // Editor lines are zero-based, floorplan lines one-based
            ++startLine;
            ++endLine;
            // The path is made absolute, lowercased and given forward slashes, so C:\Proj\Top.v is
            // looked up as c:/proj/top.v.
            return floorplan.getFileLineElements(HFileUtils.getAbsolutePath(this.getFile()).toLowerCase().replaceAll("\\\\", "/"),startLine,endLine, startColumn, endColumn);
        }
        return null;
    }

    /**
     * Adds nothing, not even the separator, when no elements are found. Otherwise it sorts the
     * elements into cells and nets and adds one menu item per non-empty group.
     */
    protected void addSelectionMenuItems(JPopupMenu menu) {
        Collection objectsAtCaret = getObjectsAtCaret();
        if (objectsAtCaret == null || objectsAtCaret.size() <= 0) {
            return;
        }
        SelectionModel selectionCells = new SelectionModel();
        SelectionModel selectionNets = new SelectionModel();
        menu.addSeparator();
        Iterator iterator = objectsAtCaret.iterator();
        while (iterator.hasNext()) {
            Element2 hierElement = (Element2)iterator.next();
            if (hierElement instanceof HierInstance) {
                selectionCells.add((Selectable)hierElement, this);
            }
            else if (hierElement instanceof Net) {
                selectionNets.add((Selectable)hierElement, this);
            }
            else {
                // Elements that are neither instances nor nets get no menu entry and are only
                // printed in debug mode.
                if (! HSystem.isDebugCodeEditor()) continue;
                HSystem.out(hierElement.getDebugName (true));
                HSystem.out(hierElement.getNetlistType().toString ());
            }
        }
        if (selectionCells.size2() != 0) {
            String elementName = "Select ";
            // More than one element gives a count label and one element gives its name. Three
            // cells read Select 3 cells, and a single cell u1 reads Select cell u1.
            if (selectionCells.size2() > 1) {
                elementName = elementName + selectionCells.size2() + " cells";
            }
            else {
                elementName = elementName + "cell " + selectionCells.getFirst().getName();
            }
            String toolTipElementName = "Select cells";
            // Each item receives its group's iterator, which the item's listener drains into a
            // copy right away.
            menu.add(createSelectionMenuItem(elementName, selectionCells.iterator(),PAResourceKeys.PACodeEditor_SELECT_CELLS));
        }
        if (selectionNets.size2() != 0) {
            String elementName = "Select ";
            if (selectionNets.size2() > 1) {
                elementName = elementName + selectionNets.size2() + " nets";
            }
            else {
                elementName = elementName + "net " + selectionNets.getFirst().getName();
            }
            String toolTipElementName = "Select nets";
            menu.add(createSelectionMenuItem(elementName, selectionNets.iterator(),PAResourceKeys.PACodeEditor_SELECT_NETS));
        }
    }

    /**
     * The listener copies the iterator's elements, so the menu item selects them each time it is
     * clicked.
     */
    protected JMenuItem createSelectionMenuItem(String name, Iterator iterator, HResource key) {
        JMenuItem menuItem = new MenuItem(name,key);
        HToolTipUtils.setToolTipText(menuItem, name);
        menuItem.addActionListener(new SelectionMenuListener(this, iterator));
        return menuItem;
    }

    /**
     * Find and replace in files are offered only when HSystem.isLabtoolsStandaloneMode is false.
     */
    @Override
    protected void addFindMenuItems(JPopupMenu popupMenu) {
        String title = "Find in Files";
        if (!HSystem.isLabtoolsStandaloneMode()) {
            popupMenu.add(new MenuItem(createEditorAction(EditorActions.findInFiles),PAResourceKeys.PACodeEditor_FIND_IN_FILES));
            title = "Replace in Files";
            popupMenu.add(new MenuItem(createEditorAction(EditorActions.replaceInFiles),PAResourceKeys.PACodeEditor_REPLACE_IN_FILES));
        }
    }

    /**
     * Both assist items and their trailing separator are left out in Labtools standalone mode.
     */
    @Override
    protected void addAssistMenuItems(JPopupMenu menu) {
        if (!HSystem.isLabtoolsStandaloneMode()) {
            String title = "Find Usages";
            menu.add(new MenuItem(createEditorAction(EditorActions.findUsages),PAResourceKeys.PACodeEditor_FIND_USAGES));
            title = "Go to Definition";
            menu.add(new MenuItem(createEditorAction(EditorActions.goToDefinition),PAResourceKeys.PACodeEditor_GOTO_DEFINITION));
            menu.addSeparator();
        }
    }

    @Override
    public JPopupMenu getComponentPopupMenu() {
        // Returns null instead of the base menu while m_popupMenuEnabled is false.
        if (!m_popupMenuEnabled) {
            return null;
        }
        return super.getComponentPopupMenu();
    }

    @Override
    protected void addContextActions(ContextMenu menu) {
        // The menu order is: base actions, wave window items, selection items, a separator, Insert
        // Template, then Run Tcl only when canRunTclCommands allows it.
        super.addContextActions(menu);
        addWaveWindowMenuItems(menu);
        addSelectionMenuItems(menu);
        menu.addSeparator();
        String title = "Insert Template";
	menu.add(new MenuItem(createEditorAction(EditorActions.insertTemplate),PAResourceKeys.PACodeEditor_INSERT_TEMPLATE));
        if (canRunTclCommands()) {
            title = "Run Tcl commands from this window";
            menu.add(new MenuItem(createEditorAction(EditorActions.runTclCommands),PAResourceKeys.PACodeEditor_RUN_TCL_COMMANDS_FROM_THIS_WINDOW));
        }
    }

    protected void addWaveWindowMenuItems(JPopupMenu popupMenu) {
        // Wave window and force items appear only when the base tab is a SimulationView, after a
        // separator of their own.
        if (getBaseTab() instanceof SimulationView) {
            popupMenu.addSeparator();
            String title = "Add to Wave Window";
            popupMenu.add(new MenuItem(createEditorAction(EditorActions.addToWaveWindow),PAResourceKeys.PACodeEditor_ADD_TO_WAVE_WINDOW));
            title = "Show in Wave Window";
            popupMenu.add(new MenuItem(createEditorAction(EditorActions.showInWaveWindow),PAResourceKeys.PACodeEditor_SHOW_IN_WAVE_WINDOW));
            title = "Show in Objects";
            popupMenu.add(new MenuItem(createEditorAction(EditorActions.showInObjects),PAResourceKeys.PACodeEditor_SHOW_IN_OBJECTS));
            title = "Report Drivers";
            popupMenu.add(new MenuItem(createEditorAction(EditorActions.reportDrivers),PAResourceKeys.PACodeEditor_REPORT_DRIVERS));
            title = "Force Constant";
            popupMenu.add(new MenuItem(createEditorAction(EditorActions.forceConstant),PAResourceKeys.PACodeEditor_FORCE_CONSTANT));
            title = "Force Clock";
            popupMenu.add(new MenuItem(createEditorAction(EditorActions.forceClock),PAResourceKeys.PACodeEditor_FORCE_CLOCK));
            title = "Remove Force";
            popupMenu.add(new MenuItem(createEditorAction(EditorActions.removeForce),PAResourceKeys.PACodeEditor_REMOVE_FORCE));
	}
    }

    @Override
    public String getLanguage() {
        // Uses the design's file type name for the current file, and a special file is reported as
        // SystemVerilog. When HSystem.isFrankMode is true, a cl extension yields CL; this check
        // comes last, so it wins. Files the design does not know fall back to the base language.
        Project project = getProject();
        DesignIndex designIndex = (project != null) ? project.getDesignMgr() : null;
        SourceFile sourceFile = (designIndex != null && getFile() != null) ? designIndex.findSourceFile(getFile()) : null;
        if (sourceFile != null) {
            String hdlLanguageName = sourceFile.getFileType().toString();
            if (isSpecialFile(sourceFile.getFile())) {
                hdlLanguageName = SrcFileType.getSystemVerilog().toString();
            }
            if (HSystem.isFrankMode() && "cl".equals(HFileUtils.getExtension(this.getFile()))) {
                hdlLanguageName = "CL";
            }
            return hdlLanguageName;
        }
        return super.getLanguage();
    }

    @Override
    protected DesignGroup resolveDesignFile(File file){
        // getDesign() returns null in standalone mode or without a project, giving no file set.
        DesignIndex design = this.getDesign();
        return design != null ? design.getFileSetContaining(file) : null;
    }

    @Override
    protected FindAndReplaceTarget createFindTarget() {
        // Builds a new find target on each call, and needs the workspace to be a FileManager.
        return new FindInFilesTarget(this, (FileManager)getWorkspace());
    }

    @Override
    protected boolean isInterruptible() {
        // Not interruptible when there is no tab, main window or project.
        BaseTab baseTab = getBaseTab();
        if (baseTab == null || baseTab.getMainWindow() == null) return false;
        Project project = ((MainWindow)baseTab.getMainWindow()).getProject();
        // Returns true only while the active project reports that it is closing.
        return project != null && project.isClosing();
    }

    @Override
    protected SourceFile getDesignFile(File file) {
        // Returns null when there is no design index; otherwise it returns the design's source
        // file entry for this file.
        if (getDesign() != null) {
            return getDesign().findSourceFile(file);
        }
        return null;
    }
}
