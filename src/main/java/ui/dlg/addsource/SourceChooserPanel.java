/*
 * Builds the Swing panel where the user gathers files and directories to add as sources, with or
 * without an open project, and configures itself by the add mode and the project. Files enter
 * through the file and folder choosers, the create-file dialogs and a drop handler on the scroll
 * pane. Each path funnels into addFilesWithMapping or addDirectories, which filter and confirm
 * entries before loading them into the source table. updateButtons then re-derives which option
 * check boxes are enabled from the rows. Table model changes are relayed as ChangeEvents while the
 * panel is displayed. Callers read the result through getFiles, getFilesByLibrary and the option
 * getters, or turn it into a task with createAddAction.
 */
package ui.dlg.addsource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

import ui.PlanAhead;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.coregen.CoreGenService;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.SrcFileType;
import ui.data.design.SrcImporter;
import ui.data.design.SourceFile;
import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.Task;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.panel.AbstractTablePanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class SourceChooserPanel extends AbstractTablePanel implements TableModelListener {
    /**
     * Owner window handed to the table and to the dialogs this panel opens, such as the
     * create-file and sub-design dialogs.
     */
    public Dialog dialog = null;
    /**
     * Null when no project is open; library, directory and language choices then fall back to
     * SourceFile defaults, the chooser's current directory and the target-language combo.
     */
    Project m_project;
    /**
     * Returned by getCommonLibrary and getCommonPurpose when the selected rows do not share one
     * value.
     */
    public static final String MULTIPLE_VALUES = "(Multiple)";
    /**
     * True only for SOURCES mode, and with the project constructor only when the project is null
     * or an RTL design; it gates the create-file item, the include-scan box and the language
     * combos.
     */
    boolean sourcesMode;
    /**
     * Together with projectName, forms the "<dir>/<name>.srcs/sources_1" prefix used for the
     * default new-file directory and the in-project test; both must be non-null for that prefix to
     * be used.
     */
    private String directoryName = null;
    private String projectName = null;
    AddSourceType mode;
    /**
     * Created by createTable and kept typed so the rest of the class can reach SrcChooserTable
     * methods.
     */
    SrcChooserTable sourceTable;
    /**
     * Each option check box stays null in modes that do not show it, so every reader checks for
     * null first.
     */
    ResourceCheckBox copySourcesCheckBox;
    ResourceCheckBox addSubdirsCheckBox;
    ResourceCheckBox includeSimSourcesCheckBox;
    /**
     * Created only in simulation source or simulation ELF modes, together with simSetField and
     * makeActiveCheckBox.
     */
    SimSetComboBox simSetCombo;
    ResourceCheckBox makeActiveCheckBox;
    ResourceTextField simSetField;
    /**
     * Non-null only when createLanguagePanel ran, that is, with no project in SOURCES-type modes.
     */
    HComboBox targetLanguageCombo;
    HComboBox simLanguageCombo;
    ReconfigurableSetField reconfigurableSetField;
    ResourceCheckBox scanIncludesCheckBox;
    /**
     * Forgotten (set to -1) by updateButtons whenever the table becomes empty.
     */
    private int lastSelectedRow = -1;

    /**
     * Key passed with the top-module column tooltip in gate-level mode.
     */
    private static final String TOP_MODULE = "Top";
    private static String specifyNetlistMessage = "Specify the netlist that contains the design Top module";
    private static HResource specifyNetlistResource = ResourceStrings2.SrcChooserPanel_SPECIFY_NETLIST_THAT_CONTAINS;
    /**
     * Maps a created sub-design's module name to the file entry added for it; filled only by
     * createFile in sysgen mode.
     */
    Map fileDirectoryMap = new HashMap();
    /**
     * Language chosen for the most recent created file, taken from the sub-design dialog or from
     * the combo or project.
     */
    String selectedTargetLanguage;

    /**
     * The dialog to create new files.
     */
    private CreateSourceFileDialog newFileDialog;
    /**
     * Always created in createTopPanel, but shown only when a project exists and it offers at
     * least two items.
     */
    DesignSourceComboBox fileSetCombo;

    /**
     * Used without a Project object: m_project stays null and sourcesMode depends on the mode
     * alone. The fields are set before init so the panel builders see them.
     */
    public SourceChooserPanel(Dialog dialog, String projectName, String directoryName, AddSourceType mode) {
        super("", ResourceStrings2.SrcChooserPanel_SRC_CHOOSER_PANEL_TABLE);
        this.dialog = dialog;
        this.mode = mode;
        this.directoryName = directoryName;
        this.projectName = projectName;
        sourcesMode = this.mode == AddSourceType.SOURCES;
        init();
    }

    /**
     * The project may be null; when present, its directory and name fill the fields used for
     * default paths. Example: a non-RTL project in SOURCES mode gets sourcesMode false, hiding the
     * create-file option.
     */
    public SourceChooserPanel(Dialog dialog, Project project, AddSourceType mode) {
        super("", ResourceStrings2.SrcChooserPanel_SRC_CHOOSER_PANEL_TABLE);
        this.dialog = dialog;
        m_project = project;
        this.mode = mode;
        if (m_project != null) {
            directoryName = m_project.getDirectoryName();
            projectName = m_project.getName();
        }
        sourcesMode = (project == null || project.isRtlDesign()) && this.mode == AddSourceType.SOURCES;
        init();
    }

    /**
     * Any row insert, delete or edit in the table model is forwarded to this panel's own
     * ChangeListeners.
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        fireChangeEvent(new ChangeEvent(this));
    }

    public void addChangeListener(ChangeListener l) {
        listenerList.add(ChangeListener.class, l);
    }

    public void removeChangeListener(ChangeListener l) {
        listenerList.remove(ChangeListener.class, l);
    }

    /**
     * The listener list stores (class, listener) pairs in one array, so the loop steps back by two
     * from the end. With two listeners the array has length 4, visited at index 2 and then 0, so
     * the most recently added listener is notified first.
     */
    final void fireChangeEvent(ChangeEvent e) {
        Object[] rl = listenerList.getListenerList();
        for (int i = rl.length - 2; i >= 0; i -= 2) {
            if (rl[i] == ChangeListener.class) {
                ((ChangeListener) rl[i + 1]).stateChanged(e);
            }
        }
    }

    /**
     * Registration on the model lasts only while the panel is displayed; removeNotify undoes it,
     * so repeated show and hide cycles never stack duplicate listeners.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        sourceTable.getModel().addTableModelListener(this);
    }

    @Override
    public void removeNotify() {
        sourceTable.getModel().removeTableModelListener(this);
        super.removeNotify();
    }

    /**
     * Passes the project on to the table; a null project leaves the old directory and project
     * names in place, so default paths still use them.
     */
    public void setProject(Project project) {
        SrcChooserTable sourceTable = this.sourceTable;
        m_project = project;
        sourceTable.setProject(project);
        if (this.m_project != null) {
            directoryName = this.m_project.getDirectoryName();
            projectName = this.m_project.getName();
        }
    }

    /**
     * Builds the header by mode: simulation modes get a set combo or name field plus a make-active
     * box, reconfigurable mode gets the set field. Simulation modes dereference m_project, so they
     * need a project.
     */
    @Override
    protected JPanel createTopPanel() {
        JPanel northPanel = new JPanel(new BorderLayout());

        // Specify the simulation set
        if (mode.isSimulationSources() || mode.isSimulationElfs()) {
            simSetCombo = new SimSetComboBox(this);
            simSetField = new ResourceTextField(m_project.getDesignMgr().nextSimName(), ResourceStrings2.SrcChooserPanel_SPECIFY_SIMULATION_SET);

            JPanel simSetPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            simSetPanel.add(new HLabel("Specify simulation set:", ResourceStrings2.SrcChooserPanel_SPECIFY_SIMULATION_SET));
            simSetPanel.add(simSetCombo);
            simSetPanel.add(simSetField);
            // A String selected item means the combo holds a user-typed entry rather than an
            // existing DesignGroup, so the free-text field is shown in place of the combo.
            boolean userAdded = simSetCombo.getSelectedItem() instanceof String;
            simSetField.setVisible(userAdded);
            simSetCombo.setVisible(!userAdded);
            
            simSetPanel.add(makeActiveCheckBox = new ResourceCheckBox("Make active", ResourceStrings2.SrcChooserPanel_MAKE_ACTIVE));

            // Hidden first; updateMakeActiveVisibility then shows it only when the selected set is
            // not already the active one.
            makeActiveCheckBox.setVisible(false);
            updateMakeActiveVisibility();
            makeActiveCheckBox.addItemListener(new ChangeEventRelay(this));

            // Preselects the project's active simulation set so new files go there by default.
            if (!userAdded) {
                if (m_project.getActiveSimSet() != null)
                    simSetCombo.setSelectedSimulationSet(m_project.getActiveSimSetDesign());
            }
            
            northPanel.add(simSetPanel, BorderLayout.NORTH);

        }

        // Specify the reconfigurable logic set.
        else if (mode.isReconfig()) {
            reconfigurableSetField = new ReconfigurableSetField(m_project, ResourceStrings2.SrcChooserPanel_SPECIFY_RECONFIGURABLE_LOGIC_SET);
            JPanel rlsFieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            rlsFieldPanel.add(new HLabel("Specify reconfigurable logic set:", ResourceStrings2.SrcChooserPanel_SPECIFY_RECONFIGURABLE_LOGIC_SET));
            rlsFieldPanel.add(reconfigurableSetField);

            northPanel.add(rlsFieldPanel, BorderLayout.NORTH);
        }
        // The combo needs this panel and its resource; it is built even when it is then not added
        // to the layout.
        fileSetCombo =
                new DesignSourceComboBox(this, this.getResource());

        // Only show the fileset panel if there is a Project
        if (m_project != null && fileSetCombo.getAllItems().size() >= 2) {
            GridPanel panel = new GridPanel(false, new Insets(0, 3, 3, 3));
            panel.addComponent(0, 0, fileSetCombo.getLabelForComboBox("Specify file set:", 10, ResourceStrings2.SrcChooserPanel_SPECIFY_FILE_SET), false);
            panel.addComponent(1, 0, fileSetCombo, false);

            final JPanel leftAlignPanel = new GridPanelContainer(this, new FlowLayout(FlowLayout.LEFT, 3, 0), panel);
            northPanel.add(leftAlignPanel, BorderLayout.NORTH);

            northPanel.add(panel);
        }

        return northPanel;
    }

    /**
     * Shown when a set is selected and it differs from the project's active set (or there is no
     * project). Otherwise it is hidden and also unchecked, so isMakeActiveSatisfied does not block
     * on a stale choice.
     */
    final void updateMakeActiveVisibility() {
        if (simSetCombo != null && makeActiveCheckBox != null) {
            DesignGroup selectedSet = simSetCombo.getSelectedSimulationSet();
            if (selectedSet != null && (m_project == null || !(m_project.getActiveSimSetDesign().equals(selectedSet)))) {
                makeActiveCheckBox.setVisible(true);
            } else {
                makeActiveCheckBox.setVisible(false);
                makeActiveCheckBox.setSelected(false);
            }
        }
    }

    /**
     * Each option box appears only in the modes listed below and takes its initial state from a
     * stored preference. Listeners are attached at the end, once every box that will exist has
     * been created.
     */
    @Override
    protected JPanel createBottomPanel() {
        JPanel optionsPanel = new JPanel(new VerticalFlowLayout(0));
        optionsPanel.setBorder(SwingUtils.createEmptyBorder(5, 0, 0, 0));

        /**
         * Scan And Add RTL Include Files Into Project check box
         * Do not show the RTL check-box option for IPs
         */
        if ((sourcesMode && (mode.isSources() || mode.isSimulationSources()) && !mode.isIp())
                || mode.isSimulationSources()) {
            boolean scanIncludesSelected = Preferences.getInstance().getPreference("ADD_VERILOG_HEADER_INTO_PROJECT", false);
            // This is a shared static caption, so each assignment replaces the previous one just
            // before the control it describes is built.
            HResourceUtils.ms_tipUseCaption = "Search for include files and add them into your project directory";
            scanIncludesCheckBox = new ResourceCheckBox("Scan and add RTL include files into project", scanIncludesSelected, ResourceStrings2.SrcChooserPanel_SCAN_AND_ADD_RTL_INCLUDE_FILES_INTO);
            scanIncludesCheckBox.setMnemonic('I');
            optionsPanel.add(scanIncludesCheckBox);
        }
        /**
         * Copy Sources Into Project check box
         * Do not show the copy to project option if
         * the opened project is read-only
         */
        if (m_project == null || !m_project.isReadOnly()) {
            // Copying starts checked when the preference says so, or always for an IP-only
            // project.
            boolean copySourcesSelected = Preferences.getInstance().getPreference("COPY_SOURCES_INTO_PROJECT", false) ||
                    (m_project != null && m_project.isIpOnlyProject());
            String baseDir = "Make a local copy of these files into your project directory";
            String ipCoreBaseDir = "Make a local copy of these sources into IP directory";
            copySourcesCheckBox = new ResourceCheckBox((m_project != null && m_project.isIpOnlyProject())?"Copy sources into IP Directory":"Copy sources into project", copySourcesSelected, m_project != null && m_project.isIpOnlyProject() ? ResourceStrings2.SrcChooserPanel_MAKE_LOCAL_COPY_OF_THESE_SOURCES_INTO:ResourceStrings2.SrcChooserPanel_MAKE_LOCAL_COPY_OF_THESE_FILES_INTO);
            copySourcesCheckBox.setEnabled(true);
            copySourcesCheckBox.setMnemonic('S');
            optionsPanel.add(copySourcesCheckBox);
            // For block diagram sources, copying is off by default
            if (mode.isBlockDiagramSources()) {
                copySourcesCheckBox.setSelected(false);
            }
        }

        /**
         * Add Sources from subdirectories check box
         */
        if (!mode.isIp() && !mode.isSysgenSources() && !mode.isBlockDiagramSources() && !mode.isElfs() && !mode.isSimulationElfs()) {
            boolean addSubdirsSelected = Preferences.getInstance().getPreference("RECURSIVE_ADD_SOURCES_INTO_PROJECT", true);
            HResourceUtils.ms_tipUseCaption = "Recurse all subdirectories and add found HDL files to your project";
            addSubdirsCheckBox = new ResourceCheckBox("Add sources from subdirectories", addSubdirsSelected, ResourceStrings2.SrcChooserPanel_ADD_SOURCES_FROM_SUBDIRECTORIES);
            addSubdirsCheckBox.setMnemonic('u');
            optionsPanel.add(addSubdirsCheckBox);
        }

        // Include All Design Sources For Simulation Check Box
        if (mode.isSimulationSources() || mode.isSimulationElfs()) {
            // The default comes from the first design unit's source set name: with no project, or
            // with a valid name, the box starts checked.
            String topLevelModuleName = null;
            if (m_project != null) {
                DesignIndex design = m_project.getDesignMgr();
                DesignGroup default_unit = (design != null ? getFirstDesignUnit() : null);
                topLevelModuleName = (default_unit != null ? default_unit.getSourceSet().getName() : null);
            }

            boolean includeAllForSimSelected = (m_project == null || Strings.isValid(topLevelModuleName));
            // Checked only when assertions are enabled; it ties that name to the top design unit's
            // name.
            assert !includeAllForSimSelected || m_project == null || (m_project.getDesignMgr().getTopDesignUnit().getName()).equals(topLevelModuleName);
            includeSimSourcesCheckBox = new ResourceCheckBox("Include all design sources for simulation", includeAllForSimSelected, ResourceStrings2.SrcChooserPanel_INCLUDE_ALL_DESIGN_SOURCES_FOR_SIMULATION);
            includeSimSourcesCheckBox.setMnemonic('o');
            optionsPanel.add(includeSimSourcesCheckBox);
        }

        // If a project is open, target language choice is not relevant.
        if (sourcesMode && m_project == null && (mode.isSources() || mode.isSimulationSources()) && !mode.isIp())
        {
            JPanel languagesPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            GridPanel panel = createLanguagePanel();
            languagesPanel.add(panel);
            optionsPanel.add(languagesPanel);
        }

        if (scanIncludesCheckBox != null) {
            scanIncludesCheckBox.addActionListener(new VerilogHeaderToggleListener(this));
        }
        if (copySourcesCheckBox != null) {
            copySourcesCheckBox.addActionListener(new CopySourcesToggleListener(this));
        }
        if (addSubdirsCheckBox != null) {
            addSubdirsCheckBox.addActionListener(new RecursiveAddToggleListener(this));
        }
        if (includeSimSourcesCheckBox != null) {
            includeSimSourcesCheckBox.addActionListener(new SimulationSourcesToggleListener(this));
        }
        return optionsPanel;
    }

    /**
     * Empty hook that subclasses may fill.
     */
    protected void initExtras() {
    }

    /**
     * Keeps the typed table in sourceTable while returning it to the superclass as a plain
     * ExtendedTable.
     */
    @Override
    protected ExtendedTable createTable() {
        sourceTable = new SrcChooserTable(m_project, mode, dialog);
        return sourceTable;
    }

    /**
     * Construct source chooser panel contents.
     * Call the superclass method and set the TransferHandler object
     * that drives DnD behavior.
     */
    @Override
    protected void init() {
        // The drop handler sits on the scroll pane rather than the table, so files can be dropped
        // on the empty viewport as well as on rows.
        super.init();
        getScrollPane().setTransferHandler(new FileDropHandler(this));
        Preferences pref = Preferences.getInstance();
        getScrollPane().getViewport().setBackground(pref.getColor(RenderElement.WINDOW_BACKGROUND));

    }


    /**
     * Configure cell editors
     */
    @Override
    protected void configureTable() {
        TableColumn libraryColumn = sourceTable.getColumn(SrcChooserColumn.Library.getName());
        if (libraryColumn != null) {
            libraryColumn.setCellEditor(new EditableComboCellEditor(this));
            libraryColumn.setCellRenderer(new EditableComboCellEditor(this));
        }

        // Configure the purpose column, if it exists
        TableColumn purposeColumn = sourceTable.getColumn(SrcChooserColumn.Purpose.getName());
        // The getColumn results are null-checked because a column may be absent in the current
        // mode's table.
        if (purposeColumn != null) {
            if (m_project != null && mode != AddSourceType.SOURCES) {
                sourceTable.hideColumn(purposeColumn.getModelIndex());
            } else {
                ComboCellEditor purposeCellEditor = new ComboCellEditor(this);
                purposeColumn.setCellRenderer(purposeCellEditor);
                purposeColumn.setCellEditor(purposeCellEditor);
                purposeColumn.setPreferredWidth(150);
            }
        }

        if (mode.isIp()) {
            TableColumn libraryCol = sourceTable.getColumn(SrcChooserColumn.Library.getName());
            if (libraryCol != null) {
                sourceTable.hideColumn(libraryCol.getModelIndex());
            }
            TableColumn purposeCol = sourceTable.getColumn(SrcChooserColumn.Purpose.getName());
            if (purposeCol != null) {
                sourceTable.hideColumn(purposeCol.getModelIndex());
            }
            TableColumn nameColumn = sourceTable.getColumn(SrcChooserColumn.Name.getName());
            if (nameColumn != null) {
                nameColumn.setCellEditor(new EditableCellEditor(this));
            }
        }

        if (mode.isSysgenSources()) {
            TableColumn libraryCol = sourceTable.getColumn(SrcChooserColumn.Library.getName());
            if (libraryCol != null)
                sourceTable.hideColumn(libraryCol.getModelIndex());
        }

        // Configure Top Module Column
        if (mode == AddSourceType.GATELEVEL_SOURCES && m_project == null) {
            TableColumn topModuleColumn = sourceTable.getColumn(SrcChooserColumn.TopModule.getName());
            if (topModuleColumn != null) {
                FileCellEditor topModuleCellEditor = new FileCellEditor(this);
                topModuleColumn.setCellRenderer(topModuleCellEditor);
                topModuleColumn.setCellEditor(topModuleCellEditor);
            }
            // The tooltip is HTML so the netlist hint and the note about directories appear on two
            // lines.
            String msgString = "<html>" + specifyNetlistResource +"<br>NOTE: Directories are not allowed to be set as the top.";
            sourceTable.setColumnTooltip(msgString, specifyNetlistResource, TOP_MODULE);
        }
    }

    @Override
    protected JPopupMenu createPopupMenu() {
        final String commandString = "Change source properties";
        final JPopupMenu popupMenu = new ContextMenu();
        // Change source properties
        popupMenu.add(new MenuItem(new ChangeSourcePropertiesAction(this), ResourceStrings2.SrcChooserPanel_CHANGE_SOURCE_PROPERTIES));
        // Add any extra menu items.
        addPopupMenuItems(popupMenu);
        return popupMenu;
    }

    /**
     * Get the library of the selected rows.
     *
     * @return the common library, or MULTIPLE_VALUES if the rows differ
     */
    final String getCommonLibrary() {
        String commonLibrary = null;
        for (int row : sourceTable.getSelectedRows()) {
            String string = sourceTable.getNameAt(row);
            if (commonLibrary == null) {
                commonLibrary = string != null ? string.toString() : null;
            } else if (!commonLibrary.equals(string)) {
                return MULTIPLE_VALUES;
            }
        }
        return commonLibrary;
    }

    /**
     * Get the purpose of the selected rows.
     *
     * @return the common purpose, or MULTIPLE_VALUES if the rows differ
     */
    final String getCommonPurpose() {
        String commonPurpose = null;
        for (int row : sourceTable.getSelectedRows()) {
            String string = sourceTable.getLibraryOf(sourceTable.getFile(row));
            if (commonPurpose == null) {
                commonPurpose = string != null ? string.toString() : null;
            } else if (!commonPurpose.equals(string)) {
                return MULTIPLE_VALUES;
            }
        }
        return commonPurpose;
    }

    /**
     * Get the objects associated with the selected rows, without duplicates.
     * The list may be empty.
     */
    final List getSelectedAssociatedFiles() {
        // A LinkedHashSet keeps first-seen order while dropping tags shared by several selected
        // rows.
        LinkedHashSet ll = new LinkedHashSet();
        for (int row : sourceTable.getSelectedRows()) {
            ll.addAll(sourceTable.getTagsAt(row));
        }
        return !ll.isEmpty() ? new ArrayList(ll) : Collections.emptyList();
    }

    /**
     * Get the resource for the add/create button. This may be overriden by
     * subclasses to provide specialized titles.
     *
     * @return the resource for the add/create button
     */
    @Override
    protected HResource getAddDescription() {
        String title;
        if (mode.isSysgenSources()) {
            title = "Add or create an embedded sub-design unit to your project";
            return ResourceStrings2.SrcChooserPanel_ADD_OR_CREATE_EMBEDDED_SUB_DESIGN;
        }
        if ((sourcesMode && !mode.isIp()) || mode.isSimulationSources() || (mode.isSysgenSources() && !mode.isElfs())) {
            title = "Add or create source file";
            return ResourceStrings2.SrcChooserPanel_ADD_OR_CREATE_SOURCE_FILE;
        } else {
            title = "Add source files";
            return ResourceStrings2.SrcChooserPanel_ADD_SOURCE_FILES;
        }
    }

    @Override
    protected ArrayList getAddMenuItems() {
        ArrayList<MenuItem> addActions = new ArrayList<MenuItem>();
        MenuItem addDirsItem = null;
        MenuItem addCreateFileItem = null;
        MenuItem addFilesItem = null;
        String title;
        String ipTitle = "Add Configurable IP files";
        String defaultTitle = "Add HDL and Netlist files to your project";

        if (mode.isSysgenSources()) {
            title = "Add Sub-Design...";
            String tip = "Add an embedded sub-design unit to your project";
            HResourceUtils.ms_tipUseCaption = tip;
            addFilesItem = new MenuItem(title, ResourceStrings2.SrcChooserPanel_ADD_SUB_DESIGN);
            addFilesItem.setMnemonic('A');
        } else {
            title = "Add Files...";
            String tip = mode.isIp() ? ipTitle : defaultTitle;
            addFilesItem = new MenuItem(title, mode.isIp() ? ResourceStrings2.SrcChooserPanel_ADD_CONFIGURABLE_IP_FILES : ResourceStrings2.SrcChooserPanel_ADD_HDL_AND_NETLIST_FILES_TO_YOUR_PROJECT);
            addFilesItem.setMnemonic('A');
        }

        // Directories are offered only for HDL-style modes; sysgen, block diagram and ELF modes
        // pick single files.
        if (!mode.isSysgenSources() && !mode.isBlockDiagramSources() && !mode.isElfs() && !mode.isSimulationElfs()) {
            title = "Add Directories...";
            String tip = "Add directories containing HDL and Netlist files to your project";
            HResourceUtils.ms_tipUseCaption = tip;
            addDirsItem = new MenuItem(title, ResourceStrings2.SrcChooserPanel_ADD_DIRECTORIES);
            addDirsItem.setMnemonic('D');
        }

        if (mode.isSysgenSources()) {
            String title1 = "Create Sub-Design...";
            String tip1 = "Create an embedded sub-design unit and add it to your project";
            HResourceUtils.ms_tipUseCaption = tip1;
            addCreateFileItem = new MenuItem(title1, ResourceStrings2.SrcChooserPanel_CREATE_SUB_DESIGN);
            addCreateFileItem.setMnemonic('C');
        }
        else if ((sourcesMode && !mode.isIp()) || (mode.isSimulationSources() || (mode.isSysgenSources() && !mode.isElfs()))) {
            String title1 = "Create File...";
            String tip1 = "Create a new source file on disk and add it to your project";
            HResourceUtils.ms_tipUseCaption = tip1;
            addCreateFileItem = new MenuItem(title1, ResourceStrings2.SrcChooserPanel_CREATE_FILE);
            addCreateFileItem.setMnemonic('C');
        }

        addActions.add(addFilesItem);

        if (addDirsItem != null) {
            // Even when built, the directories item is dropped for IP-only and system projects.
            if (m_project == null || (!m_project.isIpOnlyProject() && !m_project.isSystemProject())) {
                addActions.add(addDirsItem);
            }
        }

        if (addCreateFileItem != null) {
            addActions.add(addCreateFileItem);
        }

        if (addCreateFileItem != null) {
            addCreateFileItem.addActionListener(new CreateFileListener(this));
        }

        addFilesItem.addActionListener(new WaitCursorUpdateListener(this));

        if (addDirsItem != null) {
            addDirsItem.addActionListener(new WaitCursorRefreshListener(this));
        }
        return addActions;
    }


    @Override
    protected ArrayList getExtraComponents() {
        ArrayList buttons = new ArrayList();
        ArrayList menuItems = getAddMenuItems();
        for (Iterator iterator = menuItems.iterator(); iterator.hasNext();) {
            MenuItem menuItem = (MenuItem) iterator.next();
            String title = menuItem.getName();
            // Buttons show the title without trailing dots
            title = title.replace("...","");
            ResourceButton2 addFilesItem = new ResourceButton2(title, menuItem.getResource());
            addFilesItem.addActionListener(new ClickForwardListener(this, menuItem));
            buttons.add(addFilesItem);
            addFilesItem.setMnemonic(menuItem.getMnemonic());
        }

        return buttons;
    }


    @Override
    protected JComponent createOverlayComponent() {
        String hintText = "Use buttons below";

        if (hasAddButton()) {
            if (hasButtons()) {
                JPanel addPanel = OverlayPanel.createPanel();
                ArrayList menuItems = getAddMenuItems();
                String labelText = "Use ";
                for (int i = 0; i < menuItems.size(); i++) {
                    // secondLast is tested before last so the pair before the final name is joined
                    // with " or " and earlier ones with ", ".
                    boolean last = (menuItems.size() - 1 == i);
                    boolean secondLast = (menuItems.size() - 2 == i);
                    MenuItem curItem = (MenuItem) menuItems.get(i);
                    labelText += Strings.stripEllipses(curItem.getName());
                    if (secondLast) {
                        labelText += " or ";
                    } else if (!last) {
                        labelText += ", ";
                    }
                }
                labelText += " buttons below";
                addPanel.add(OverlayPanel.createLabel(labelText, ResourceStrings2.SrcChooserPanel_USE_BUTTONS_BELOW));
                return addPanel;
            } else {
                return super.createOverlayComponent();
            }
        } else {
            return OverlayPanel.createLabel("No content", ResourceStrings2.SrcChooserPanel_NO_CONTENT);
        }
    }

    @Override
    protected boolean hasAddButton() {
        return true;
    }

    protected boolean hasButtons() {
        return true;
    }

    @Override
    protected boolean hasRemoveButton() {
        // IP mode offers no remove button.
        return !mode.isIp();
    }

    /**
     * Open the dialog to create a new file or sub-design and add the result.
     */
    final void createFile() {
        String absolutePath = null;
        Map<String,SrcFileType> newFiles = new HashMap<String, SrcFileType>();
        String moduleName = null;

        if (mode.isSysgenSources()) {
            // Open the create sub design unit dialog
            SysgenSourceDialog ndud = new SysgenSourceDialog(dialog, m_project, sourceTable.getNames());
            ndud.showDialog();
            absolutePath = ndud.getFileName();
            moduleName = ndud.getModuleName();
            if (Strings.isValid(ndud.getFileTypeName()))
                selectedTargetLanguage = ndud.getFileTypeName();
        } else {
            newFileDialog = new CreateSourceFileDialog(dialog,
                    new File(getDefaultDirectory()),
                    m_project != null && m_project.isIpOnlyProject());

            // The target-language combo wins when present (no project); otherwise the project's
            // target language is used, or null if neither exists.
            selectedTargetLanguage = targetLanguageCombo != null ? (String) targetLanguageCombo.getSelectedItem()
                    : m_project != null ? m_project.getTargetLang() : null;
            if (Strings.isValid(selectedTargetLanguage)) {
                SrcFileType fileType = SrcFileType.forName(selectedTargetLanguage);
                if (fileType != null)
                    newFileDialog.setFileType(fileType);
            }
            newFileDialog.showDialog();
            absolutePath = newFileDialog.getFileName(true);
            // The chosen type is keyed by path so addFilesWithMapping can attach it to the new
            // row.
            newFiles.put(absolutePath, newFileDialog.getFileType());        
        }
        if (absolutePath != null) {
            addFilesWithMapping(new String[]{absolutePath}, newFiles, true);
       
            if (mode.isSysgenSources()) {
                // Assumes the entry just added is the last one returned, and records it under the
                // module name. getFiles(true) may create directories and relocate local entries on
                // the way.
                ArrayList files = getFiles(true);
                assert (Strings.isValid(moduleName) && !files.isEmpty());
                fileDirectoryMap.put(moduleName, (File) files.get(files.size()-1));
            }
        }
        updateButtons();
    }

    /**
     * Open the file chooser and add the chosen source files.
     */
    protected void addSourceFiles() {
        String[] pathNames = null;

        if (!mode.isIp()) {
            ArrayList<ExtensionFileFilter> efl;
            if (HSystem.isLabtoolsStandaloneMode()) {
                efl = new ArrayList<ExtensionFileFilter>(Arrays.asList(HFileView.createLabEditionFilter()));
            } else if (mode.isBlockDiagramSources()) {
                efl = new ArrayList<ExtensionFileFilter>(Arrays.asList(HFileView.createBlockDiagramFileFilter()));
            } else if (mode.isElfs() || mode.isSimulationElfs()) {
                efl = new ArrayList<ExtensionFileFilter>(Arrays.asList(HFileView.createElfFileFilter()));
            } else {
                // In the general case the filter list ends with an all-sources filter.
                efl = HFileView.createAllSourcesFileFilters(sourcesMode || mode.isSimulationSources(), false);

                // Add IP and block diagram filters, and their extensions to the last filter
                if (mode.isSources() || mode.isGatelevelSources()) {
                    // Each filter is inserted at index 0, so after the loop the list starts
                    // block-diagram, then IP; their extensions are also merged into the last,
                    // all-sources filter so that filter accepts them too.
                    ExtensionFileFilter fileFilters[] = new ExtensionFileFilter[] { HFileView.createIPFileFilter(), HFileView.createBlockDiagramFileFilter()};
                    ExtensionFileFilter all = efl.get(efl.size()-1);
                    for (final ExtensionFileFilter f : fileFilters) {
                        for (String ext : (Collection<String>) f.getExtensions()) {
                            all.addExtension(ext);
                        }
                        efl.add(0, f);
                    }
                }
            }
            // Reconfigurable mode puts the constraint filter first so it is the default choice.
            if(mode.isReconfig()) {
                efl.add(0, HFileView.createUcfFileFilter());
            }
            pathNames = FileChooserDialogs.chooseFiles(this, "Add Source Files", efl);

            if (pathNames != null) {
                // Clear the chooser's selected file.
                FileChooserDialogs.getFileChooser().setSelectedFile(new File(""));
            }

            // Constraint files are skipped unless a reconfigurable set is added
            boolean mustWarnAboutUcf = true;
            if (!mode.isReconfig() && pathNames != null && pathNames.length > 0) {
                for (int i = 0; i < pathNames.length; i++) {
                    File file = new File(pathNames[i]);
                    if (HFileView.isUcfFile(file) || HFileView.isSdcFile(file) || HFileView.isXdcFile(file)) {
                        pathNames[i] = null;
                        if (mustWarnAboutUcf) {
                            MessageDialogs.showMessage(this, "Can't add SDC and XDC constraint files to Design Sources. These files will be skipped.", "Design Sources", JOptionPane.WARNING_MESSAGE);
                            mustWarnAboutUcf = false;
                        }
                    }
                }
            }

        } else {
            // IP mode
            ArrayList<ExtensionFileFilter> efl = new ArrayList<ExtensionFileFilter>(1);
            // Core files are always accepted; without a project, block-diagram and IP files are
            // allowed too.
            efl.add(HFileView.createIPCoreFileFilter());
            if (m_project == null) {
                efl.add(HFileView.createBlockDiagramFileFilter());
                efl.add(HFileView.createIPFileFilter());
            }
            pathNames = FileChooserDialogs.chooseFiles(this, "Add Configurable IP", efl);
            if (pathNames != null) {
                // Clear the chooser's selected file.
                FileChooserDialogs.getFileChooser().setSelectedFile(new File(""));
            }
        }

        // Add the files (if any were picked)
        addFiles(pathNames, false);
        updateButtons();
    }

    /**
     * Open the folder chooser and add the chosen directories.
     */
    void addSourceDirectories() {
        // Outside IP mode the directories become table rows themselves; in IP mode they are
        // scanned for files instead.
        String[] pathNames = FileChooserDialogs.chooseFolders((Component) this, "Add Source Directories", (String[]) null);
        // Add the directories (if any were picked)
        if (this.mode != AddSourceType.IP) {
            addFiles(pathNames, false);
        } else {
            addDirectories(pathNames);
        }
        updateButtons();
    }

    public SrcChooserTable getSourceTable() {
        return sourceTable;
    }

    public CreateSourceFileDialog getNewFileDialog() {
        return newFileDialog;
    }

    /**
     * Prefers the selected existing set's name and falls back to the free-text field; simSetField
     * exists only in simulation modes, so other modes must not call this.
     */
    public String getSimSetName() {
        if (simSetCombo != null) {
            if (simSetCombo.getSelectedSimulationSet() != null) {
                return simSetCombo.getSelectedSimulationSet().getName();
            }
        }
        return simSetField.getText();
    }

    /**
     * Null outside simulation modes or when the combo holds no existing set.
     */
    public DesignGroup getSelectedSimSet() {
        if (simSetCombo != null) {
            return simSetCombo.getSelectedSimulationSet();
        }
        return null;
    }

    public void addDirectories(String[] pathNames) {
        // Commits any open cell edit first so a half-typed value is not lost when the table
        // reloads.
        stopCellEditing();

        if (pathNames != null) {
            for (int i = 0; i < pathNames.length; i++) {
                String pathname = pathNames[i];
                if (pathname != null) {
                    final File file = new File(pathname);
                    // A missing path is offered for creation; only paths that then exist and are
                    // directories are scanned.
                    if (ensureFileExists(file)) {
                        if (file.isDirectory())
                            addDirectoryRecursive(file, 0);
                    }
                }
            }
            sourceTable.clearSelection();
        }
    }

    /**
     * Only absolute, existing, readable directories are scanned. If a directory yields any entries
     * through DirectoryFilter, all of them are loaded under the default library and nothing below
     * it is searched.
     */
    private void addDirectoryRecursive(File topDirectory, int level) {
        if (topDirectory != null && topDirectory.exists() && topDirectory.isDirectory() && topDirectory.isAbsolute() && topDirectory.canRead()) {
            // cannot read directory
            if (topDirectory.list() == null)
                return;
            File[] files = topDirectory.listFiles(
                    new DirectoryFilter(this));
            if (files != null && files.length > 0) {
                String targetDir = m_project != null ? m_project.getDefaultLibrary() : SourceFile.getDefaultLibrary();
                sourceTable.loadEntries(Arrays.asList(files),
                        null, targetDir);
            } else {
                // Descend at most five levels
                for (String entryName : topDirectory.list()) {
                    File file = new File(topDirectory, entryName);
                    if (file.isDirectory() && level < 5)
                        addDirectoryRecursive(file, level+1);
                }
            }
        }
    }

    public void addFiles(String[] pathNames, boolean isScanIncludesSelected) {
        // Adds paths with no preset file types.
        addFilesWithMapping(pathNames, null, isScanIncludesSelected);
    }

    /**
     * The mapping is keyed by path string and gives preset file types; it is rebuilt with File
     * keys for the table. With the scan flag true every non-null path is accepted unchecked. With
     * false, each file must exist or be created, and IP mode checks extensions. Accepted files are
     * loaded under the project's or SourceFile's default library.
     */
    public void addFilesWithMapping(String[] pathNames, Map mapping, boolean isScanIncludesSelected) {
        if (mapping == null)
            mapping = new HashMap();
        
        stopCellEditing();

        String targetDir = m_project != null ? m_project.getDefaultLibrary() : SourceFile.getDefaultLibrary();

        if (pathNames != null) {
            List<File> filesToSelect = new ArrayList<File>();
            Map<File, SrcFileType> filesToMapping = new HashMap<File, SrcFileType>();
            for (int i = 0; i < pathNames.length; i++) {
                String pathname = pathNames[i];
                if (pathname != null) {
                    File file = new File(pathname);
                    if (isScanIncludesSelected) {
                        filesToSelect.add(file);
                        SrcFileType fileType;
                        if ((fileType = (SrcFileType) mapping.get(pathname)) != null)
                            filesToMapping.put(file, fileType);
                    } else if (ensureFileExists(file)) {
                        String fileType = HFileUtils.getExtension(file);
                        // With a project, IP mode accepts only IP core extensions; without one,
                        // only IP extensions.
                        if (mode.isIp() && (m_project != null ? !HFileView.isIPCoreExtension(fileType) : !HFileView.isIPExtension(fileType))) {
                            MessageDialogs.showMessage(this, "'" + pathname + "' is not a valid Configurable IP file.", "Add Configurable IP", JOptionPane.ERROR_MESSAGE);
                        } else if (mode.isIp() && HFileUtils.matchExtension(file, "xco")) {
                            // Example: "/d/core.xco" loses its extension and gets "xci", giving
                            // "/d/core.xci"; if that file exists it is loaded in place of the XCO
                            // file.
                            String xciPath = HFileUtils.appendExtension(HFileUtils.getNameWithoutExtension(pathname), "xci");
                            File xciFile = new File(xciPath);

                            // If the XCI file exists, use it instead of the XCO file
                            if (xciFile.exists()) {
                                String newLineDeprecated = "XCO file is deprecated and XCI file '" + xciPath + "' is used to configure IP";
                                String newLine = "XCO file is deprecated and XCI file is used to configure IP";
                                MessageDialogs.showMessage(this,
                                        newLineDeprecated, "Add Configurable IP", JOptionPane.WARNING_MESSAGE);
                               filesToSelect.add(xciFile);
                                SrcFileType fileTypeMap;
                                if ((fileTypeMap = (SrcFileType) mapping.get(pathname)) != null)
                                    filesToMapping.put(file, fileTypeMap);
                            } else { // XCI file not found
                                    filesToSelect.add(file);
                                SrcFileType fileTypeMap;
                                if ((fileTypeMap = (SrcFileType) mapping.get(pathname)) != null)
                                    filesToMapping.put(file, fileTypeMap);
                            }
                        } else if (!mode.isIp()  && !sourcesMode && HFileUtils.matchExtension(file, "xco")) {
                            MessageDialogs.showMessage(this, "Existing IP is only supported through RTL projects. You may add .ngc files instead for this core.", "XCO File Selected", JOptionPane.ERROR_MESSAGE);
                        } else {
                            filesToSelect.add(file);
                            SrcFileType fileTypeMap;
                            if ((fileTypeMap = (SrcFileType) mapping.get(pathname)) != null)
                                filesToMapping.put(file, fileTypeMap);
                        }
                    }
                }
            }
            if (!filesToSelect.isEmpty()) {
                sourceTable.loadEntries(filesToSelect, filesToMapping, targetDir);
            }
            // Selection is cleared after loading; resetContents runs even when no paths were
            // given.
            sourceTable.clearSelection();
        }
        sourceTable.resetContents();
    }


    /**
     * @param fileList a list of path names
     */
    public void addFileList(ArrayList fileList, boolean scanIncludesEnabled) {
        if ((fileList != null) && !fileList.isEmpty()) {
            String[] pathNames = new String[fileList.size()];
            for (int i = 0; i < fileList.size(); ++i) {
                pathNames[i] = (String) fileList.get(i);
            }

            addFiles(pathNames, scanIncludesEnabled);
        }
    }

    /**
     * @param fileList a list of path names
     */
    public void setFiles(ArrayList fileList) {
        // Replaces all rows with the list and uses its first path as the table filter, or null for
        // an empty list.
        sourceTable.setAllFiles(fileList);
        sourceTable.setFilter((fileList != null) && !fileList.isEmpty() ? (String) fileList.get(0) : null);
    }


    /**
     * Clear the panel.
     */
    public void clear() {
        // Reloads the table and then re-derives the option boxes from its rows.
        sourceTable.reload();
        updateButtons();
    }

    /**
     * Ask to create a missing file.
     *
     * @param file the file to check
     *
     * @return true if the file exists or was created
     */
    protected boolean ensureFileExists(File file) {
        if (!file.exists()) {
            String fullname = Strings.truncatePathFromFront(file, null, 80, true);

            boolean createFile = MessageDialogs.showOptionDialog(this, fullname
                    + " cannot be added because it does not exist. Would you like to create it?",
                    "File Not Found", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null) == JOptionPane.NO_OPTION || !createFileOnDisk(file);
            if (createFile) {
                return false;
            }
        }
        return true;
    }


    /**
     * @param file the file to create
     *
     * @return true if the file was created
     */
    private boolean createFileOnDisk(File file) {
        boolean createdOkay = false;
        try {
            createdOkay = file.createNewFile();
            if (!createdOkay) // createNewFile returns false when the file already exists
            {
                String message = "Could not create the source file";
                String fullname = file.getName();

                MessageDialogs.showMessage(this, message + " '" + fullname + "' because it already exists",
                        "Could Not Create File", JOptionPane.ERROR_MESSAGE);
            }
        } catch (IOException  ex) {
            showCreateFileError();
        } catch (SecurityException  ex) {
            showCreateFileError();
        }
        return createdOkay;
    }

    private void showCreateFileError() {
        MessageDialogs.showMessage(this, "Could not create the source file - check file permissions", "Could Not Create File", JOptionPane.ERROR_MESSAGE);
    }

    @Override
    public void updateButtons() {
        super.updateButtons();
        if (scanIncludesCheckBox != null)
            scanIncludesCheckBox.setEnabled(false);
        if (includeSimSourcesCheckBox != null)
            includeSimSourcesCheckBox.setEnabled(false);
        if (copySourcesCheckBox != null) {
            copySourcesCheckBox.setEnabled(false);
            for (int i = 0; i < sourceTable.getRowCount(); i++) {
                // Example: project dir "/w", name "p"; a row "/w/p.srcs/sources_1/new/a.v" leaves
                // copying disabled, while "/home/u/b.v" enables it.
                if (!isInProjectSourcesDir(sourceTable.getFile(i).getAbsolutePath()) && sourceTable.getFile(i).exists()) {
                    copySourcesCheckBox.setEnabled(true);
                    // Include-scan is re-enabled only inside the copy check, so without a copy box
                    // it stays disabled.
                    if (scanIncludesCheckBox != null)
                        scanIncludesCheckBox.setEnabled(true);
                    break;
                }
            }
        }
        if (addSubdirsCheckBox != null) {
            addSubdirsCheckBox.setEnabled(false);
            for (int i = 0; i < sourceTable.getRowCount(); i++) {
                if (sourceTable.getFile(i).isDirectory()) {
                    addSubdirsCheckBox.setEnabled(true);
                    break;
                }
            }
        }
        if (includeSimSourcesCheckBox != null)
            includeSimSourcesCheckBox.setEnabled(sourceTable.getRowCount() > 0);

        if (sourceTable.getRowCount() == 0)
            lastSelectedRow = -1;
    }

    @Override
    protected void removeSelectedElements() {
        sourceTable.forwardSelectedRows();
        sourceTable.resetContents();
        updateButtons();
    }

    @Override
    protected void moveSelectedElementsUp() {
        sourceTable.moveSelectedRowsUp();
        updateButtons();
    }

    @Override
    protected void moveSelectedElementsDown() {
        sourceTable.moveSelectedRowsDown();
        updateButtons();
    }

    /**
     * Return the files associated with each library as a
     * Map of ArrayLists. Non-HDL files are stored under the empty key.
     */
    public HashMap getFilesByLibrary() {
        stopCellEditing();

        HashMap filesByLibrary = new HashMap();
        ArrayList nonHdlList = new ArrayList();
        for (File filename : (ArrayList<File>) getFiles(true)) {
            String libraries = sourceTable.getLabelFor(filename);
            ArrayList list = (ArrayList) filesByLibrary.get(libraries);
            if (list == null) {
                list = new ArrayList();
                filesByLibrary.put(libraries, list);
            }
            if (isNonHdlFile(filename)) {
                nonHdlList.add(filename);
            } else {
                list.add(filename);
            }
        }
        if (!nonHdlList.isEmpty()) {
            filesByLibrary.put("", nonHdlList);
        }
        return filesByLibrary;
    }


    /**
     * Selects the existing set whose name equals the argument exactly; with no match the selection
     * is unchanged. Requires a simulation mode, where simSetCombo exists.
     */
    public void selectSimulationSet(String simSetName) {
        for (Object o : simSetCombo.getAllItems()) {
            if (o instanceof DesignGroup
                    && ((DesignGroup) o).getName().equals(simSetName)) {
                simSetCombo.setSelectedSimulationSet((DesignGroup) o);
                return;
            }
        }
    }

    /**
     * Collects files whose value from getLibraryOf is exactly "Simulation only", after committing
     * any open edit.
     */
    public HashSet getSimulationOnlyFiles() {
        stopCellEditing();

        HashSet set = new HashSet();
        for (File fileEntry : (Collection<File>) sourceTable.getFiles()) {
            if ("Simulation only".equals(sourceTable.getLibraryOf(fileEntry))) {
                set.add(fileEntry);
            }
        }
        return set;
    }

    /**
     * Return the set of files whose purpose is "Synthesis & Simulation" and
     * which are not source files.
     */
    public HashSet getSynthesisAndSimFiles() {
        stopCellEditing();

        HashSet set = new HashSet();
        for (File fileEntry : (Collection<File>) sourceTable.getFiles()) {
            String libraries = sourceTable.getLibraryOf(fileEntry);
            // isSourceFile counts directories as source files, so directories never appear in this
            // set.
            if (!isSourceFile(fileEntry)
                    && "Synthesis & Simulation".equals(libraries)) {
                set.add(fileEntry);
            }
        }
        return set;
    }

    /**
     * Return the files of the table. When only existing files are asked for,
     * files "<Local to Project>" are moved into the default directory and
     * missing parent directories are created.
     */
    public ArrayList getFiles(boolean existingFilesOnly) {
        if (!existingFilesOnly) {
            return new ArrayList(sourceTable.getFiles());
        } else {
            ArrayList validFiles = new ArrayList(sourceTable.getRowCount());
            String message = "";
            String title = "Can't create directory";

            for (File fileEntry : (Collection<File>) sourceTable.getFiles()) {
                if ((fileEntry.isFile() && fileEntry.exists()) || (fileEntry.isDirectory())) {
                    validFiles.add(fileEntry);
                } else if (fileEntry.getParent() != null && fileEntry.getParent().equalsIgnoreCase("<Local to Project>")) {
                    if (m_project == null) {
                        validFiles.add(fileEntry);
                        continue;
                    }
                    // Example: project dir "/w", name "p" and no current design unit turn "<Local
                    // to Project>/top.v" into "/w/p.srcs/sources_1/new/top.v".
                    File moveTo = new File(getDefaultDirectory() + HFileUtils.LINUX_FILE_SEPARATOR_STR + fileEntry.getName());
                    if (!moveTo.getParentFile().exists()) {
                        try {
                            HFileUtils.makeDirectories(moveTo.getParentFile());
                        }
                        catch (Exception e) {
                            message = "Can't create: " + HFileUtils.getAbsolutePath(moveTo.getParentFile());
                            MessageDialogs.showMessage(this, message, "Can't Create Directory", JOptionPane.ERROR_MESSAGE);
                            continue;
                        }
                    }
                    sourceTable.moveFile(fileEntry, moveTo);
                    validFiles.add(moveTo);
                } else {
                    if (!fileEntry.exists()) {
                        File parentDirectory = fileEntry.getParentFile();
                        if (!parentDirectory.exists()) {
                            try {
                                HFileUtils.makeDirectories(parentDirectory);
                            }
                            catch (Exception e) {
                                message = "Can't create: " + HFileUtils.getAbsolutePath(parentDirectory);
                                MessageDialogs.showMessage(this, message, "Can't Create Directory", JOptionPane.ERROR_MESSAGE);
                                continue;
                            }
                        }
                        validFiles.add(fileEntry);
                    }
                }
            }
            // In gate-level mode with several files, the top-module file is moved to index 0 so it
            // comes first.
            if (mode == AddSourceType.GATELEVEL_SOURCES && validFiles.size() > 1) {
                File topModuleFile = getTopModuleFile();
                if (topModuleFile != null) {
                    // Put the top module file first.
                    validFiles.remove(topModuleFile);
                    validFiles.add(0, topModuleFile);
                }
            }
            return validFiles;
        }
    }

    public File getTopModuleFile() {
        // The top module is whatever file the table reports as its editing file, possibly null.
        return sourceTable.getEditingFile();
    }

    /**
     * Return the top module file if there. Otherwise, return the first file
     */
    public File getPrimaryFile() {
        File primaryFile;
        File moduleFile = getTopModuleFile();
        if (mode == AddSourceType.GATELEVEL_SOURCES && moduleFile != null) {
            primaryFile = moduleFile;
        } else {
            primaryFile = null;
            for (File fileEntry : getAllFiles()) {
                if (fileEntry.isFile()) {
                    primaryFile = fileEntry;
                    break;
                }
            }
        }
        return primaryFile;
    }

    public List<File> getDirectories() {
        ArrayList directories = new ArrayList();
        for (File fileEntry : getAllFiles()) {
            if (fileEntry.isDirectory()) {
                directories.add(fileEntry);
            }
        }
        return directories;
    }

    public ArrayList<File> getAllFiles() {
        return getFiles(false);
    }


    public int getCount() {
        // Counts all rows' files without filtering or side effects.
        return getFiles(false).size();
    }

    public ArrayList getNonExistingFiles() {
        // Goes through getFiles(true), so it can create parent directories and relocate local
        // entries first.
        return HFileUtils.getNonExistingFiles(getFiles(true));
    }

    public Collection getIPNames() {
        return sourceTable.getNames();
    }

    public boolean isScanIncludesSelected() {
        // Each of these getters needs the box to exist, be checked and be enabled; a box disabled
        // by updateButtons reads as false.
        return (scanIncludesCheckBox != null && scanIncludesCheckBox.isSelected() && scanIncludesCheckBox.isEnabled());
    }

    public void setScanIncludesEnabled(boolean selected) {
        if (scanIncludesCheckBox != null)
            scanIncludesCheckBox.setEnabled(selected);
    }

    public void setCopySourcesSelected(boolean selected) {
        if (copySourcesCheckBox != null)
            copySourcesCheckBox.setSelected(selected);
    }

    public boolean isCopySourcesSelected() {
        return (copySourcesCheckBox != null && copySourcesCheckBox.isEnabled() && copySourcesCheckBox.isSelected());
    }

    public boolean isAddSubdirsSelected() {
        return (addSubdirsCheckBox != null && addSubdirsCheckBox.isSelected() && addSubdirsCheckBox.isEnabled());
    }

    /**
     * Sets selected and enabled to the same value, so passing false also makes the getter return
     * false until updateButtons re-enables it.
     */
    public void setIncludeSimSourcesSelected(boolean selected) {
        if (includeSimSourcesCheckBox != null) {
            includeSimSourcesCheckBox.setSelected(selected);
            includeSimSourcesCheckBox.setEnabled(selected);
        }
    }

    public boolean isIncludeSimSourcesSelected() {
        return (includeSimSourcesCheckBox != null && includeSimSourcesCheckBox.isSelected() && includeSimSourcesCheckBox.isEnabled());
    }

    /**
     * Create an add tab on the active main window.
     *
     * @param project the current project.
     * @return A tab
     */
    public AddSourcesTask createAddTab(Project project) {
        ui.views.save.PlanAheadTab planAheadTab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
        return new AddSourcesTask(this, planAheadTab, project, null);
    }


    /**
     * Check that every IP has a unique, non-blank name and, with a project,
     * that it can be imported.
     */
    public boolean validateIPs(Component parent, Project project) {
        ArrayList selectedEntries = new ArrayList();
        File selectedEntry;

        for (File fileEntry : (Collection<File>) sourceTable.getFiles()) {
            String ipName = sourceTable.getName(fileEntry);
            if (ipName == null || ipName.trim().isEmpty()) {
                // Issue error message
                MessageDialogs.showMessage(parent, "IP Name cannot be blank. Please specify a valid IP Name", "Blank IP Name", JOptionPane.ERROR_MESSAGE);
                return false;
            } else {
                StringVector reasons = new StringVector();
                CoreGenService service = project != null ? project.getIpMgr() : null;
                selectedEntry = fileEntry;
                if (project != null) {
                    if (copySourcesCheckBox == null || !copySourcesCheckBox.isSelected()) {
                        // Use the file's base name as the IP name
                        String path = fileEntry != null ? fileEntry.getName() : null;
                        int index = path != null ? path.lastIndexOf('.') : -1;
                        ipName = path != null ? (index >= 0 ? path.substring(0, index) : path) : ipName;
                    }
                    // && binds tighter than ||, so importCore runs only for files that are core or
                    // composite and also IP files; service is used only inside the project branch,
                    // where it is set.
                    if (!HFileView.isCoreOrCompositeIPFile(selectedEntry) || HFileView.isIPFile(selectedEntry) && !service.importCore(selectedEntry.getAbsolutePath(), ipName, reasons)) {
                        // Issue error message
                        String title = "Import IP";
                        String message = "Can't import IP '" + ipName + "'.";
                        if (reasons.size() > 0) {
                            message = message.concat(" Reasons:\n");
                            StringIterator itr = reasons.createIter();
                            while (itr.hasNext()) {
                                message = message.concat(itr.next() + "\n");
                            }
                        }
                        MessageDialogs.showMessage(parent, message, title, JOptionPane.ERROR_MESSAGE);
                        selectedEntries.add(selectedEntry);
                        return false;
                    }
                }
                // Do IP name uniqueness test
                int usageCount = 0;
                // The entry's own name is among the table names, so a count of 1 is normal; "Fifo"
                // and "fifo" in two rows make it 2 and fail.
                for (String key : (Collection<String>) sourceTable.getNames()) {
                    if (Strings.isValid(key) && key.equalsIgnoreCase(ipName)) {
                        usageCount++;
                    }
                }
                if (usageCount > 1) {
                    MessageDialogs.showMessage(parent, "IP name: '" + ipName + "' is used multiple times. Please specify a unique IP Name", "Duplicate IP Names", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }
        if (!selectedEntries.isEmpty()) {
            sourceTable.setFiles(selectedEntries);
            updateButtons();
        }
        return true;
    }


    public AddExistingIpTask createIPDialog(ViewContext2 viewContext) {
        // Hands the unfiltered file list to the IP task, so no directories are created or entries
        // moved here.
        AddExistingIpTask d = new AddExistingIpTask(this, viewContext, getFiles(false));
        return d;
    }


    private DesignIndex getDesignProject() {
        return (m_project == null ? null : m_project.getDesignMgr());
    }


    /**
     * SOURCES mode uses the top design unit, simulation modes use the first unit, and any other
     * mode yields null so getDefaultDirectory falls back.
     */
    private DesignGroup getCurrentDesignUnit() {
        DesignIndex design = getDesignProject();
        if (design == null ) {
            return null;
        }
        DesignGroup default_unit = null;
        if (mode.isSources()) {
            default_unit = design.getTopDesignUnit();
        } else if (mode.isSimulationSources() || mode.isSimulationElfs()) {
            default_unit = getFirstDesignUnit();
        }
        return default_unit;
    }

    /**
     * Requires a project, since getDesignProject's result is used directly; callers check that
     * first. Returns null when the project has no design units.
     */
    private DesignGroup getFirstDesignUnit() {
        DesignIndex design = getDesignProject();
        DesignGroup default_unit = null;
        Iterator iter = design.getDesignUnits().iterator();
        if (iter.hasNext()) {
            default_unit = (DesignGroup) iter.next();
        }
        return default_unit;
    }

    /**
     * With a design unit, returns that unit's directory in canonical form. Without one, and with
     * both names known, it builds the new-sources path: "/w" and "p" give
     * "/w/p.srcs/sources_1/new". Otherwise it uses the chooser's current directory.
     */
    final String getDefaultDirectory() {
        DesignGroup p = getCurrentDesignUnit();
        if (p == null)  {
            if (directoryName != null && projectName != null) {
                return directoryName + HFileUtils.LINUX_FILE_SEPARATOR_STR + projectName + ".srcs" + HFileUtils.LINUX_FILE_SEPARATOR_STR + "sources_1" + HFileUtils.LINUX_FILE_SEPARATOR_STR + "new";
            }
            return FileChooserDialogs.getCurrentDirectory();
        }
        String dir = p.getDirectory();
        // Return the directory
        return HFileUtils.getCanonicalPath(new File(dir), false);
    }

    /**
     * A plain string prefix test against "<dir>/<name>.srcs/sources_1"; with either name unknown,
     * nothing counts as inside.
     */
    final boolean isInProjectSourcesDir(String pathName) {
        if (directoryName != null && projectName != null) {
            return pathName.startsWith(directoryName + HFileUtils.LINUX_FILE_SEPARATOR_STR + projectName + ".srcs" + HFileUtils.LINUX_FILE_SEPARATOR_STR + "sources_1");
        }
        return false;
    }

    /**
     * Commits an in-progress cell edit so readers see the typed value rather than the old one.
     */
    private void stopCellEditing() {
        if (sourceTable != null && sourceTable.getCellEditor() != null)
            sourceTable.getCellEditor().stopCellEditing();
    }

  /**
   * The task that adds this panel's existing files to the project, for a caller that runs it
   * itself; unlike createAddAction it makes no conflict check first.
   */
  public AddSourcesTask createAddSourcesTask(Project project)
  {
      // Paths are canonicalised before they reach the importer, as in getCanonicalPaths.
      SrcImporter importer = new SrcImporter();
      for (File file : (ArrayList<File>) getFiles(true)) {
          importer.addPath(HFileUtils.getCanonicalPath(file, false));
      }
      return new AddSourcesTask(this, PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab(), project, importer);
  }

  /**
   * Get the sources for this panel as a Task of the appropriate type.
   */
  public Task createAddAction(Project project)
  {
      // With copying selected the files are first screened for conflicts by ConflictCheckTask;
      // otherwise the plain add task is returned.
      if (isCopySourcesSelected()) {
          return new ConflictCheckTask(this, project);
      } else {
          return createAddTab(project);
      }
  }

  /**
   * Return true if there are no conflicts
   * for this component. If there is a conflict
   * and it is not yet resolved, show the dialog box
   * listing the conflicts.
   *
   * @param dialog
   * @return
   */
  public boolean checkNoPendingFiles(final java.awt.Dialog dialog, boolean conflictResolved)
  {
      boolean okay = true;
      Collection conflicts = getCanonicalPaths();
      if (conflicts.size() > 0) {
          okay = false;
          if (!conflictResolved) {
              ConflictListDialog dlg = new ConflictListDialog(dialog, conflicts);
              dlg.showDialog();
          }
      }
      return okay;
  }

  /**
   * Collect the conflicting files among the canonical paths of the table's
   * files.
   */
  private Collection getCanonicalPaths() {
    Set conflicts = new HashSet();
    SrcImporter l_filetest = new SrcImporter();
    for (File filename : (ArrayList<File>) getFiles(true)) {
        l_filetest.addPath(HFileUtils.getCanonicalPath(filename, false));
    }
      for (String conflict : (ArrayList<String>)l_filetest.getConflictedFiles()) {
        conflicts.add(conflict);
      }

    return conflicts;
  }

  /**
   * Same row count as getRowCount, read through the table getter.
   */
  public int getFileCount() {
    SrcChooserTable table = getSourceTable();
    return table.getRowCount();
  }

    public int getRowCount() {
        return getSourceTable().getRowCount();
    }

    /**
     * Example: SOURCES mode with sysgenType false gives "Add Sources"; every other case uses the
     * mode's own title.
     */
    static String getTitleFor(AddSourceType mode, boolean sysgenType) {
    String title;
    if (mode.isSources() && !sysgenType) {
      title = "Add Sources";
    } else {
      title = mode.getTitle();
    }
    return title;
  }

    /**
     * Directories count as source files. A file counts when its extension is in the VHDL, VHDL
     * template, Verilog, Verilog template, Verilog header or SystemVerilog type extension lists.
     */
    public static boolean isSourceFile(File file) {
        if (file.isDirectory()) {
            return true;
        }
        String fileType = HFileUtils.getExtension(file);

        return SrcFileType.getVhdl().getTypeExtensions().contains(fileType)
                || SrcFileType.getVhdlTemplate().getTypeExtensions().contains(fileType)
                || SrcFileType.getVerilog().getTypeExtensions().contains(fileType)
                || SrcFileType.getVerilogTemplate().getTypeExtensions().contains(fileType)
                || SrcFileType.getVerilogHeader().getTypeExtensions().contains(fileType)
                || SrcFileType.getSystemVerilog().getTypeExtensions().contains(fileType);
    }

  /**
   * True when there is no make-active box, when it is hidden, or when it is checked; only a
   * visible, unchecked box fails.
   */
  public boolean isMakeActiveSatisfied()  {
      return (makeActiveCheckBox == null
              || !makeActiveCheckBox.isVisible()
              || makeActiveCheckBox.isSelected());
  }

  /**
   * Places the target-language combo at column 0 and the simulator-language combo at column 3,
   * with a gap at column 2. Each list holds the names SourceFile reports, preselected from stored
   * preferences with the Project defaults as fallback.
   */
  private GridPanel createLanguagePanel() {
    /**
     * Create Target Language Drop Down List
     */
    GridPanel panel = new GridPanel(false);
    ArrayList synLanguages = new ArrayList();
    // Fill the synLanguages vector with all available languages
    for (int s = 0; s < SourceFile.getNumTargetLangs(); s++) {
      synLanguages.add(SourceFile.getTargetLangName(s));
    }

    targetLanguageCombo = panel.createComboBox(0, 0, "Target language:", ResourceStrings2.SrcChooserPanel_TARGET_LANGUAGE,
              synLanguages.iterator(), false, false);
    targetLanguageCombo.setSelectedItem(Preferences.getInstance()
            .getPreference("DEFAULT_TARGET_LANGUAGE", Project.getDefaultTargetLang()));

    panel.addHorizontalGap(2, 0, false);

    /**
     * Create Simulation Language Drop Down List
     */
    ArrayList simulLanguages = new ArrayList();
    // Fill the simulLanguages vector with all available languages
    for (int s = 0; s < SourceFile.getNumSimLangs(); s++) {
      simulLanguages.add(SourceFile.getSimLangName(s));
    }

    simLanguageCombo = panel.createComboBox(3, 0, "Simulator language:", ResourceStrings2.SrcChooserPanel_SIMULATOR_LANGUAGE,
                simulLanguages.iterator(), false, false);
    simLanguageCombo.setSelectedItem(Preferences.getInstance()
            .getPreference("MANAGE_IP_SIMULATION_LANGUAGE", Project.getDefaultSimulatorLang()));

    return panel;
  }

    /**
     * Directories never count as non-HDL; a file is non-HDL when it is not VHDL, Verilog or
     * SystemVerilog.
     */
    private boolean isNonHdlFile(File fileEntry) {
        return !HFileView.isVhdlFile(fileEntry)
        && !HFileView.isVerilogFile(fileEntry)
        && !HFileView.isSystemVerilogFile(fileEntry)
        && !fileEntry.isDirectory();
    }

    @Override
    public ExtendedTable getTable() {
        return getSourceTable();
    }


}
