/*
 * Provides a panel for building an ordered list of constraint files and choosing the project
 * constraint set they go into, with an option to copy them into the project. Files enter the table
 * through the add buttons or menu, the file chooser, the create-file dialog, `addFiles`, or a drop
 * handler on the scroll pane. After each table edit, `syncFileLists` snapshots the table into the
 * list for the current set type, and `notifySelectionChanged` and `updateButtons` refresh
 * dependents. While the panel is displayed, every table-model change is re-sent to registered
 * listeners as a `ChangeEvent`. Before committing, `validateFiles` checks that the file formats
 * agree with the chosen set, and `createDefaultTask` or `createTaskWithSources` builds the task
 * that applies the list.
 */
package ui.dlg.constraints2;

import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.BorderLayout;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import ui.actions.MenuItem;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.design.ConstraintSetType;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.FileSet;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.data.design.SrcImporter;
import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.Task;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.AbstractTablePanel;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.views.ViewContext2;

/**
 * `init` reads the set combo boxes through `ensureConstraintSet` and `updateButtons`, so
 * `createSetPanel` (reached from `createTopPanel`) must already have run by the time
 * `super.init()` returns. Otherwise `getActiveCombo` yields an unset field.
 */
public class ConstraintsChooserPanel extends AbstractTablePanel implements TableModelListener {
    /**
     * Placeholder combo entry. `getSelectedSetName` compares the selected string against this same
     * literal and reports no set when they match.
     */
    private static final String CREATE_CONSTRAINT_SET_ITEM = "Create Constraint Set...";
    /**
     * The table is the working copy of the file list, and its row order is the order the files are
     * applied in. The per-type lists below are only snapshots of it.
     */
    public FileTable constraintTable;
    ResourceCheckBox copyCheckBox;
    ResourceCheckBox makeActiveCheckBox;
    private ConstraintSetComboBox ucfSetCombo;
    private ConstraintSetComboBox xdcSetCombo;
    /**
     * At most one listener is held. It is called after every add, remove, clear or move, and a
     * null value simply skips the notification.
     */
    private SelectionListener selectionListener;
    Dialog dialog;
    HashMap callbackMap;
    /**
     * Column header texts. `configureTable` looks the columns up by the same literal strings, so
     * any renaming has to change both places.
     */
    protected static final String CONSTRAINT_FILE_COLUMN = "Constraint File";
    protected static final String LOCATION_COLUMN = "Location";
    protected static final String TARGET_COLUMN = "Target";
    protected ViewContext2 view;
    /**
     * This is null when no view was given. Every project-dependent path checks it before use.
     */
    public Project m_project;
    /**
     * Files last seen in the table for each set type. `syncFileLists` writes whichever list
     * matches `getConstraintSetType`, and `getFilePaths` reads the same one back when
     * `ensureConstraintSet` reloads the table.
     */
    private List ucfFiles = new ArrayList();
    private List xdcFiles = new ArrayList();
    private HLabel ucfLabel;
    private HLabel xdcLabel;
    /**
     * This holds the most recent create-file dialog so that `getFileDialog` can expose it. It
     * stays null until `browseFiles(true)` gets as far as building one.
     */
    private ConstraintFileDialog constraintFileDialog;

    /**
     * The project is taken from the view, so a panel built with a null view works without a
     * project. `init` runs last, so dialog, view and project are set before any table or combo is
     * built.
     */
    public ConstraintsChooserPanel(ViewContext2 view, Dialog dialog) {
        super("", ResourceStrings.ConstraintsChooserPanel_TABLE);
        String tableTitle = "Table";
        this.dialog = dialog;
        this.view = view;
        this.m_project = this.view != null ? this.view.getProject() : null;
        this.init();
    }

    /**
     * Listeners are kept in the inherited listener list under the `ChangeListener` key. They are
     * fired from `tableChanged` through `fireChangeEvent`.
     */
    public void addChangeListener(ChangeListener listener) {
        this.listenerList.add(ChangeListener.class, listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        this.listenerList.remove(ChangeListener.class, listener);
    }

    private void fireChangeEvent(ChangeEvent event) {
        // The listener list is stored as flat pairs of class then listener. Walking it from the
        // end in steps of two visits each pair with the most recently added listener first, and `i
        // + 1` is the listener for the class at `i`.
        Object[] listeners = this.listenerList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ChangeListener.class) {
                ((ChangeListener) listeners[i + 1]).stateChanged(event);
            }
        }
    }

    @Override
    public void addNotify() {
        // The panel listens to the table model only while it is part of a displayed hierarchy.
        // `removeNotify` detaches before the base removal runs, so a removed panel stops
        // forwarding table changes.
        super.addNotify();
        this.constraintTable.getModel().addTableModelListener(this);
    }

    @Override
    public void removeNotify() {
        this.constraintTable.getModel().removeTableModelListener(this);
        super.removeNotify();
    }

    @Override
    protected JPanel createTopPanel() {
        // The set panel is always built, so both combos exist even without a project. It is only
        // added to the layout, and the visibility only set up, when there is a project.
        JPanel topPanel = new JPanel(new BorderLayout());
        JPanel setPanel = this.createSetPanel();
        if (this.m_project != null) {
            topPanel.add(setPanel, "Center");
            this.updateVisibility(this.getConstraintSetType());
        }

        return topPanel;
    }

    @Override
    protected JPanel createBottomPanel() {
        // The copy checkbox starts from the saved `COPY_SOURCES_INTO_PROJECT` preference, which
        // defaults to unchecked. The preferences object is handed to its listener.
        JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
        Preferences prefs = Preferences.getInstance();
        boolean copyFiles = prefs.getPreference("COPY_SOURCES_INTO_PROJECT", false);
        HResourceUtils.ms_tipUseCaption = "Make a local copy of these files into your project directory";
        this.copyCheckBox = new ResourceCheckBox("Copy constraints files into project", copyFiles, ResourceStrings.ConstraintsChooserPanel_COPY_CONSTRAINTS_FILES_INTO_PROJECT);
        this.copyCheckBox.setMnemonic('p');
        bottomPanel.add(this.copyCheckBox);
        this.copyCheckBox.addActionListener(new CopySourcesListener(this, prefs));
        return bottomPanel;
    }

    @Override
    protected void init() {
        // With a project, `ensureConstraintSet` may show a yes/no prompt during construction. The
        // drop handler is set on the scroll pane rather than the table, so files dropped on the
        // empty area below the rows are accepted too.
        super.init();
        if (this.m_project != null) {
            this.ensureConstraintSet();
        }

        this.updateButtons();
        this.getScrollPane().setTransferHandler(new FileDropHandler(this));
        Preferences prefs = Preferences.getInstance();
        this.getScrollPane().getViewport().setBackground(prefs.getColor(RenderElement.WINDOW_BACKGROUND));
    }

    @Override
    protected ExtendedTable createTable() {
        // The table is filled from the target set's source files in set order, then snapshotted by
        // `syncFileLists`. With no target set the table starts empty and both snapshots stay
        // empty.
        this.constraintTable = new FileTable();
        this.constraintTable.setModel(this.createTableModel());
        DesignGroup setGroup = this.getTargetConstraintSet();
        if (setGroup != null) {
            Iterator it = setGroup.getSourceFiles().iterator();

            while (it.hasNext()) {
                File file = ((SourceFile) it.next()).getFile();
                this.constraintTable.add(file);
            }

            this.syncFileLists();
        }

        return this.constraintTable;
    }

    protected FileTableModel createTableModel() {
        return new FileTableModel(this);
    }

    @Override
    protected void initTableActions() {
        super.initTableActions();
        // The sortable layer is located beneath any model wrappers and reset when present. This
        // keeps view rows in list order, which the row-index swaps used by the move methods rely
        // on.
        SortableTableModel m = (SortableTableModel) TableModelWrapperUtils.getActualTableModel(this.constraintTable.getModel(), SortableTableModel.class);
        if (m != null) {
            m.reset();
        }

        this.constraintTable.putClientProperty("skip_tip_scrub", true);
    }

    @Override
    protected void configureTable() {
        // Renderers are installed through model indexes resolved from the header names, so this
        // still works if the view columns have been reordered. Only the Location column wraps long
        // text.
        this.setConstraintFileRenderer(this.constraintTable.getColumn("Constraint File").getModelIndex());
        this.setLocationRenderer(this.constraintTable.getColumn("Location").getModelIndex());
        this.constraintTable.setLineWrapEnabled(this.constraintTable.getColumn("Location").getModelIndex(), true);
        this.constraintTable.sizeAllColumns();
    }

    protected void setConstraintFileRenderer(int col) {
        this.constraintTable.getTableColumn(col).setCellRenderer(new ConstraintFileCellRenderer(this));
    }

    protected void setLocationRenderer(int col) {
        this.constraintTable.getTableColumn(col).setCellRenderer(new FormattedCellRenderer());
    }

    @Override
    protected void initTableSelection() {
        super.initTableSelection();
        // Row selection must be on because the move and remove actions work on whole selected
        // rows.
        this.constraintTable.setRowSelectionAllowed(true);
    }

    private void ensureConstraintSet() {
        // When the active combo names no set, the user is asked whether to create one. Only a yes
        // answer opens the combo's new-set prompt.
        if (this.getSelectedSetName() == null && MessageDialogs.showConfirmDialog(this, "There is no " + this.getConstraintSetType().name() + " constraint set in this project. Would you like to create one now?", this.dialog.getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION && !this.getActiveCombo().promptNewConstraintSet()) {
            ;
        }

        // Whatever the user answered, the visibility is refreshed. The table is then emptied and
        // refilled from the snapshot for the current set type. `addFilesToTable` resizes, notifies
        // and re-syncs as it refills.
        this.updateVisibility(ConstraintSetType.fromId(this.getConstraintSetType().getID()));
        this.clearFiles();
        this.addFilesToTable(this.getFilePaths());
    }

    protected void updateVisibility(ConstraintSetType setType) {
        // Both label and combo pairs sit in the same grid cells, so exactly one pair is shown. UCF
        // shows the UCF pair and every other type shows the XDC pair.
        boolean fUcf = setType.isUcf();
        this.ucfSetCombo.setVisible(fUcf);
        this.ucfLabel.setVisible(fUcf);
        this.xdcSetCombo.setVisible(!fUcf);
        this.xdcLabel.setVisible(!fUcf);
        this.updateMakeActiveState();
    }

    public void updateMakeActiveState() {
        String selectedSetName = this.getSelectedSetName();
        // "Make active" appears only when a set is named and it is not the project's current
        // default constraint set, or when there is no project. For example, choosing the default
        // set hides it, while choosing any other named set shows it.
        if (selectedSetName != null && (this.m_project == null || !this.m_project.getDesignMgr().getDefaultConstrsSet().getName().equals(selectedSetName))) {
            this.makeActiveCheckBox.setVisible(true);
        } else {
            // Hiding also clears the tick, so a choice made for an earlier set cannot carry over
            // silently.
            this.makeActiveCheckBox.setVisible(false);
            this.makeActiveCheckBox.setSelected(false);
        }

    }

    final ConstraintSetComboBox getActiveCombo() {
        // Once `createSetPanel` has run this never returns null, because both combos are always
        // created.
        return this.getConstraintSetType().isUcf() ? this.ucfSetCombo : this.xdcSetCombo;
    }

    public ConstraintSetType getConstraintSetType() {
        // This is fixed to XDC here. Every branch in this class that depends on the set type goes
        // through this method.
        return ConstraintSetType.XDC;
    }

    protected JPanel createSetPanel() {
        // Both combos are built from the same target set, each filtered to its own type. The two
        // labels and the two combos share cells (0,0) and (1,0), and `updateVisibility` decides
        // which pair shows. "Make active" starts hidden until `updateMakeActiveState` decides
        // otherwise.
        JPanel setPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
        GridPanel panel = new GridPanel(false, new Insets(0, 3, 3, 3));
        DesignGroup setGroup = this.getTargetConstraintSet();
        this.ucfSetCombo = new ConstraintSetComboBox(this, setGroup, ConstraintSetType.UCF);
        this.xdcSetCombo = new ConstraintSetComboBox(this, setGroup, ConstraintSetType.XDC);
        this.ucfLabel = this.ucfSetCombo.getLabelForComboBox("Specify constraint set:", 10, ResourceStrings.ConstraintsChooserPanel_SPECIFY_CONSTRAINT_SET);
        this.ucfLabel.setDisplayedMnemonic('S');
        panel.addComponent(0, 0, this.ucfLabel, false);
        this.xdcLabel = this.xdcSetCombo.getLabelForComboBox("Specify constraint set:", 10, ResourceStrings.ConstraintsChooserPanel_SPECIFY_CONSTRAINT_SET);
        this.xdcLabel.setDisplayedMnemonic('S');
        panel.addComponent(0, 0, this.xdcLabel, false);
        panel.addComponent(1, 0, this.ucfSetCombo, false);
        panel.addComponent(1, 0, this.xdcSetCombo, false);
        this.makeActiveCheckBox = new ResourceCheckBox("Make active", ResourceStrings.ConstraintsChooserPanel_MAKE_ACTIVE);
        panel.addComponent(2, 0, this.makeActiveCheckBox, false);
        this.makeActiveCheckBox.setVisible(false);
        setPanel.add(panel);
        return setPanel;
    }

    protected DesignGroup getTargetConstraintSet() {
        // The result starts as the project's default constraint set. The first selected project
        // object can override it, and without a project the result is null.
        DesignGroup setGroup = this.m_project != null ? this.m_project.getDesignMgr().getDefaultConstrsSet() : null;
        Selectable selectedObject = this.m_project != null ? this.m_project.getSelection().getFirst() : null;
        if (selectedObject != null) {
            ObjectType k = (ObjectType) selectedObject.getKind();
            switch(k) {
            case FILE_SET:
                // A selected file set counts only when its type is the constraints file-set type.
                // Any other set leaves the default in place.
                if (((DesignGroup) selectedObject).getFileSetType().equals(FileSet.getConstraintsType())) {
                    setGroup = (DesignGroup) selectedObject;
                }
                break;
            case SRC_FILE:
                SourceFile file = (SourceFile) selectedObject;
                // For a selected source file, the set that contains it is used, but only if that
                // set is a constraints set. A file outside any set keeps the default.
                DesignGroup group = this.m_project.getDesignMgr().getFileSetContaining(file.getFile());
                if (group != null && group.getFileSetType().equals(FileSet.getConstraintsType())) {
                    setGroup = group;
                }
                break;
            default:
                break;
            }
        }

        return setGroup;
    }

    @Override
    protected boolean hasAddButton() {
        return true;
    }

    @Override
    protected boolean hasAddMenu() {
        return true;
    }

    @Override
    protected HResource getAddDescription() {
        String label = "Add an existing or create a new constraints file";
        return ResourceStrings.ConstraintsChooserPanel_ADD_EXISTING_OR_CREATE_NEW_CONSTRAINTS;
    }

    @Override
    protected ArrayList getAddMenuItems() {
        // Each call builds new menu items with new listeners. The toolbar buttons and the overlay
        // text both derive from this list, so their order is Add Files then Create File.
        ArrayList items = new ArrayList();
        MenuItem addFiles = new MenuItem("Add Files...", ResourceStrings.ConstraintsChooserPanel_ADD_FILES);
        addFiles.setMnemonic('A');
        HResourceUtils.ms_tipUseCaption = "Create a new constraints file on disk and add it to your project";
        MenuItem createFile = new MenuItem("Create File...", ResourceStrings.ConstraintsChooserPanel_CREATE_FILE);
        createFile.setMnemonic('C');
        items.add(addFiles);
        items.add(createFile);
        addFiles.addActionListener(new RefreshMenuListener(this));
        createFile.addActionListener(new CreateFileListener(this));
        return items;
    }

    @Override
    protected ArrayList getExtraComponents() {
        ArrayList items = new ArrayList();
        // Each menu item becomes a button labeled with its name minus the ellipsis, for example
        // "Add Files". The button reuses the item's mnemonic and resource, and its listener
        // receives the item itself.
        Iterator it = this.getAddMenuItems().iterator();

        while (it.hasNext()) {
            MenuItem mi = (MenuItem) it.next();
            String label = mi.getName().replace("...", "");
            ResourceButton2 button = new ResourceButton2(label, mi.getResource());
            button.setMnemonic(mi.getMnemonic());
            button.addActionListener(new ButtonClickListener(this, mi));
            items.add(button);
        }

        return items;
    }

    @Override
    protected JComponent createOverlayComponent() {
        if (this.hasAddButton()) {
            if (this.hasAddMenu()) {
                // The hint text is rebuilt from the menu item names just below, so this initial
                // value is replaced.
                String message = "Use buttons below";
                JPanel panel = OverlayPanel.createPanel();
                ArrayList addMenuItems = this.getAddMenuItems();
                message = "Use ";

                // Names are joined with commas, with " or " before the last name. With the two
                // items this gives "Use Add Files or Create File buttons below": at `i=0` the item
                // is next-to-last so " or " is appended, and at `i=1` it is last so nothing is.
                for (int i = 0; i < addMenuItems.size(); ++i) {
                    boolean lastItem = addMenuItems.size() - 1 == i;
                    boolean nextToLastItem = addMenuItems.size() - 2 == i;
                    message = message + Strings.stripEllipses(((MenuItem) addMenuItems.get(i)).getName());
                    if (nextToLastItem) {
                        message = message + " or ";
                    } else if (!lastItem) {
                        message = message + ", ";
                    }
                }

                message = message + " buttons below";
                panel.add(OverlayPanel.createLabel(message, (HResource)null));
                return panel;
            } else {
                return super.createOverlayComponent();
            }
        } else {
            return OverlayPanel.createLabel("No content", ResourceStrings.ConstraintsChooserPanel_NO_CONTENT);
        }
    }

    public void addFiles(Collection files) {
        // The elements must be path strings, because they are copied into a `String[]` and a
        // non-String element makes that copy throw. An empty collection adds nothing but still
        // refreshes the table, listeners and buttons.
        this.addFilesToTable((String[]) files.toArray(new String[files.size()]));
    }

    final void browseFiles(boolean createNew) {
        String[] files;
        // For existing files, UCF sets use a single combined UCF/NCF/XCF filter. Other sets get a
        // chooser offering XDC/SDC and Tcl filters, with XDC/SDC preselected.
        if (!createNew) {
            JFileChooser fileChooser = null;
            ArrayList availableFileFilters = new ArrayList();
            if (this.getConstraintSetType().isUcf()) {
                availableFileFilters.add(HFileView.createUcfNcfXcfConstraintsFileFilter());
                files = FileChooserDialogs.chooseFiles(this, "Add Constraint Files", availableFileFilters);
            } else {
                fileChooser = FileChooserDialogs.createFileChooser(this, "Add Constraint Files", availableFileFilters);
                ExtensionFileFilter xdcFilter = HFileView.createSdcXdcConstraintsFileFilter();
                ExtensionFileFilter tclFilter = HFileView.createTclFileFilter();
                fileChooser.addChoosableFileFilter(xdcFilter);
                fileChooser.addChoosableFileFilter(tclFilter);
                fileChooser.setFileFilter(xdcFilter);
                files = FileChooserDialogs.runFileChooser(fileChooser);
            }
        } else {
            File currentDir;
            // Creating a file needs the selected set's directory. If no set can be found or its
            // directory cannot be made, the method stops without adding anything.
            try {
                currentDir = this.m_project == null ? null : new File(this.getDefaultDirectory());
            } catch (NoConstraintSetException ex) {
                return;
            }

            // If the set's directory path does not denote an existing directory, its parent is
            // offered as the starting folder instead.
            if (currentDir != null && !currentDir.isDirectory()) {
                currentDir = currentDir.getParentFile();
            }

            // The dialog is parented on the view when there is one, otherwise on the owning
            // dialog.
            this.constraintFileDialog = this.view != null ? new ConstraintFileDialog(this.view, currentDir, this.getConstraintSetType()) : new ConstraintFileDialog(this.dialog, currentDir, this.getConstraintSetType());
            this.constraintFileDialog.showDialog();
            String filePath;
            // A null path means the user closed the dialog without choosing, so nothing is added.
            if ((filePath = this.constraintFileDialog.getSelectedPath(true)) == null) {
                return;
            }

            files = new String[]{filePath};
        }

        if (files == null || files.length == 0) {
            return;
        }

        // The type check rejects the whole batch: one bad file means none of the chosen files are
        // added.
        if (!this.checkFileTypes(files)) {
            return;
        }

        this.addFilesToTable(files);
    }

    private boolean checkFileTypes(String[] files) {
        // Only XDC sets are screened, and for them a single UCF path triggers an error message and
        // a false result. Other set types accept every path.
        if (!this.getConstraintSetType().isXdc()) {
            return true;
        } else {
            boolean fContainsUCF = false;
            String[] paths = files;
            int count = files.length;

            for (int i = 0; i < count; ++i) {
                String path = paths[i];
                if (HFileView.isUcf(path)) {
                    fContainsUCF = true;
                    break;
                }
            }

            if (fContainsUCF) {
                MessageDialogs.showMessageDialog(this, "UCF is an unsupported file type. Please specify an XDC or SDC file.", "UCF is Not Supported", JOptionPane.ERROR_MESSAGE);
                return false;
            } else {
                return true;
            }
        }
    }

    private void addFilesToTable(String[] files) {
        // Paths are wrapped as `File` objects and appended in the given order. The selection is
        // cleared so that stale row indexes cannot point at shifted rows.
        if (files != null && files.length > 0) {
            String[] paths = files;
            int count = files.length;

            for (int i = 0; i < count; ++i) {
                String path = paths[i];
                File fFile = new File(path);
                this.constraintTable.add(fFile);
            }

            this.constraintTable.clearSelection();
        }

        // These refresh steps run even for null or empty input, so callers can use this method to
        // resync after clearing the table.
        this.constraintTable.sizeAllColumns();
        this.notifySelectionChanged();
        this.syncFileLists();
        this.updateButtons();
    }

    final void createFile() {
        this.browseFiles(true);
    }

    @Override
    protected void moveSelectedElementsUp() {
        // Row 0 cannot move up, so it is dropped from the working selection. `getSelectedRows`
        // returns ascending indexes, so the rows are swapped top first. For example, rows 2 and 3
        // become 1 and 2 with their order kept.
        List selection = new ArrayList();
        int[] selectedRows = this.constraintTable.getSelectedRows();

        for (int i = 0; i < selectedRows.length; ++i) {
            int row = selectedRows[i];
            // If rows 0 and 1 are both selected, only row 1 moves, swapping with row 0. Only moved
            // rows are reselected afterwards.
            if (row != 0) {
                selection.add(Integer.valueOf(row));
            }
        }

        this.constraintTable.clearSelection();
        if (selection.isEmpty()) {
            this.notifySelectionChanged();
            this.syncFileLists();
            this.updateButtons();
        } else {
            Iterator it = selection.iterator();

            while (it.hasNext()) {
                Integer row = (Integer) it.next();
                this.constraintTable.swap(row.intValue(), row.intValue() - 1);
            }

            // Reselection is deferred to a later event so it runs after the table has processed
            // the swaps. Each moved row is reselected one index higher.
            SwingUtilities.invokeLater(() -> {
                this.constraintTable.setRowSelectionInterval(Math.max(0, ((Integer) selection.get(0)).intValue() - 1), Math.max(0, ((Integer) selection.get(0)).intValue() - 1));
                if (selection.size() > 1) {
                    for (int i = 1; i < selection.size(); ++i) {
                        int newRow = Math.max(0, ((Integer) selection.get(i)).intValue() - 1);
                        this.constraintTable.addRowSelectionInterval(newRow, newRow);
                    }
                }

            });
            this.notifySelectionChanged();
            this.syncFileLists();
            this.updateButtons();
        }

    }

    @Override
    protected void moveSelectedElementsDown() {
        // The last row cannot move down, so it is dropped from the working selection. The
        // remaining rows are swapped from the bottom up so a block keeps its order. For example,
        // with rows 2 and 3 of 5 selected, `swap(3,4)` runs before `swap(2,3)`.
        List selection = new ArrayList();
        int[] selectedRows = this.constraintTable.getSelectedRows();

        for (int i = 0; i < selectedRows.length; ++i) {
            int row = selectedRows[i];
            if (row != this.constraintTable.getRowCount() - 1) {
                selection.add(Integer.valueOf(row));
            }
        }

        this.constraintTable.clearSelection();
        if (selection.isEmpty()) {
            this.notifySelectionChanged();
            this.syncFileLists();
            this.updateButtons();
        } else {
            for (int i = selection.size() - 1; i >= 0; --i) {
                Integer row = (Integer) selection.get(i);
                this.constraintTable.swap(row.intValue(), row.intValue() + 1);
            }

            SwingUtilities.invokeLater(() -> {
                // The new last row index is read when the deferred code runs, and targets are
                // clamped to it.
                int lastRow = this.constraintTable.getRowCount() - 1;
                this.constraintTable.setRowSelectionInterval(Math.min(lastRow, ((Integer) selection.get(0)).intValue() + 1), Math.min(lastRow, ((Integer) selection.get(0)).intValue() + 1));
                if (selection.size() > 1) {
                    for (int i = 1; i < selection.size(); ++i) {
                        int newRow = Math.min(lastRow, ((Integer) selection.get(i)).intValue() + 1);
                        this.constraintTable.addRowSelectionInterval(newRow, newRow);
                    }
                }

            });
            this.notifySelectionChanged();
            this.syncFileLists();
            this.updateButtons();
        }

    }

    private void syncFileLists() {
        // Only the snapshot for the panel's current set type is replaced. The other type's
        // snapshot keeps whatever it held.
        if (this.getConstraintSetType().isUcf()) {
            this.ucfFiles = this.constraintTable.getFiles();
        } else {
            this.xdcFiles = this.constraintTable.getFiles();
        }

    }

    private String[] getFilePaths() {
        // This returns the `getPath` string of each snapshot file, in table order. An empty
        // snapshot yields an empty array.
        List fileList = this.getConstraintSetType().isUcf() ? this.ucfFiles : this.xdcFiles;
        String[] paths = new String[fileList.size()];

        for (int i = 0; i < fileList.size(); ++i) {
            paths[i] = ((File) fileList.get(i)).getPath();
        }

        return paths;
    }

    // Files whose type cannot be determined fall into the panel's current set type.
    private Map groupFilesBySetType(List fileList) {
        Map map = new HashMap();
        DesignIndex index = this.m_project != null ? this.m_project.getDesignMgr() : null;
        ConstraintSetType uiSetType = this.getConstraintSetType();
        Iterator it = fileList.iterator();

        // For example, in an XDC panel, files a.xdc, b.ucf and c.txt that are unknown to the
        // project group as XDC:[a, c] and UCF:[b]. Lists keep input order.
        while (it.hasNext()) {
            File file = (File) it.next();
            ConstraintSetType setType = null;
            SourceFile sourceFile = index != null ? index.getSourceFile(file) : null;
            SrcFileType fileType = sourceFile != null ? sourceFile.getFileType() : null;
            // A type recorded by the project's index takes precedence. The extension is consulted
            // only for files the index does not know or has no type for: XDC and SDC map to XDC,
            // while UCF, NCF and XCF map to the UCF set type.
            if (fileType == null) {
                if (!HFileView.isXdcFile(file) && !HFileView.isSdcFile(file)) {
                    if (HFileView.isUcfFile(file)) {
                        fileType = SrcFileType.getUcf();
                    } else if (HFileView.isNcfFile(file)) {
                        fileType = SrcFileType.getNcf();
                    } else if (HFileView.isXCFFile(file)) {
                        fileType = SrcFileType.getXcf();
                    }
                } else {
                    fileType = SrcFileType.getXdc();
                }
            }

            if (fileType != null) {
                if (fileType.isXdc()) {
                    setType = ConstraintSetType.XDC;
                } else if (fileType.isUcf() || fileType.isNcf() || fileType.isXcf()) {
                    setType = ConstraintSetType.UCF;
                }
            }

            if (setType == null) {
                setType = uiSetType;
            }

            List setList = (List) map.get(setType);
            if (setList == null) {
                setList = new ArrayList();
                map.put(setType, setList);
            }

            setList.add(file);
        }

        return map;
    }

    public boolean validateFiles(boolean quiet) {
        // The check uses unresolved table files, so it creates no directories and does not rewrite
        // project-local placeholders. An empty list always passes.
        List fileList = this.getFiles(false);
        if (fileList.isEmpty()) {
            return true;
        } else {
            Map typeToFileListMap = this.groupFilesBySetType(fileList);
            ConstraintSetType consensusType = null;
            Iterator it;
            // The files agree on a type only when every group is UCF or XDC and all of them are
            // the same type. With two different keys, the second key sets the consensus back to
            // null and the loop stops.
            if (typeToFileListMap.keySet().size() == 1) {
                consensusType = (ConstraintSetType) typeToFileListMap.keySet().iterator().next();
                if (!consensusType.isUcf() && !consensusType.isXdc()) {
                    consensusType = null;
                }
            } else if (typeToFileListMap.keySet().size() > 1) {
                it = typeToFileListMap.keySet().iterator();

                while (it.hasNext()) {
                    ConstraintSetType type = (ConstraintSetType) it.next();
                    if (consensusType == null && (type.isUcf() || type.isXdc())) {
                        consensusType = type;
                    } else if (type != consensusType) {
                        consensusType = null;
                        break;
                    }
                }
            }

            // Given a consensus type, the files pass when no set is selected or found, when the
            // selected set has that same type, or when the set is still empty. For example, XDC
            // files into an empty UCF-typed set pass.
            if (consensusType != null) {
                ConstraintSetComboBox combo = this.getActiveCombo();
                Object selectedItem = combo != null ? combo.getSelectedItem() : null;
                // With no selection the lookup uses an empty name, which only finds a set if one
                // is registered under that name.
                String setName = selectedItem != null ? selectedItem.toString() : "";
                DesignIndex index = this.m_project != null ? this.m_project.getDesignMgr() : null;
                DesignGroup setGroup = index != null ? index.getFileSet(setName) : null;
                if (setGroup == null || setGroup.getConstraintSetType() == consensusType || !setGroup.hasFiles()) {
                    return true;
                }
            }

            if (!quiet) {
                File badFile = null;
                String badSetTypeString = "";
                // Without a consensus, the panel's own type is taken as the expected one. The
                // first file of the first group whose type differs is reported. For example, an
                // XDC panel holding a.xdc and b.ucf reports 'b.ucf' as a UCF file that cannot be
                // added.
                if (consensusType == null) {
                    consensusType = this.getConstraintSetType();
                }

                Iterator typeIt = typeToFileListMap.keySet().iterator();

                while (typeIt.hasNext()) {
                    ConstraintSetType type = (ConstraintSetType) typeIt.next();
                    if (type != consensusType) {
                        badFile = (File) ((List) typeToFileListMap.get(type)).iterator().next();
                        badSetTypeString = type.name();
                        break;
                    }
                }

                if (badFile != null) {
                    String setName2 = this.getSelectedSetName();
                    StringBuilder builder = new StringBuilder();
                    builder.append("The ").append(badSetTypeString).append(" file '").append(badFile.getName()).append("' cannot be added to ");
                    // When no set name is available, the message refers to "the XDC constraint
                    // set" in general rather than to a named set.
                    builder.append(Strings.isValid(setName2) ? consensusType.name() + " constraint set '" + setName2 + "'" : "the " + consensusType.name() + " constraint set");
                    builder.append(". Please remove this file from the list before proceeding.");
                    MessageDialogs.showMessageDialog(this, builder.toString(), "Constraint Format Mismatch", JOptionPane.ERROR_MESSAGE);
                }

                return false;
            } else {
                return false;
            }
        }
    }

    @Override
    public void updateButtons() {
        super.updateButtons();
        // Copying only makes sense when there are files, so the checkbox is disabled while the
        // table is empty.
        this.copyCheckBox.setEnabled(this.constraintTable.getModel().getRowCount() > 0);
        this.revalidate();
    }

    @Override
    protected void removeSelectedElements() {
        // Rows are sorted and removed from the highest index down, so each removal leaves the
        // lower indexes still to be removed unchanged. Each row is removed by the `File` it shows.
        int[] selection = this.constraintTable.getSelectedRows();
        this.constraintTable.clearSelection();
        Arrays.sort(selection);

        for (int i = selection.length - 1; i >= 0; --i) {
            this.constraintTable.remove(this.constraintTable.getFileAt(selection[i]));
        }

        this.notifySelectionChanged();
        this.syncFileLists();
        this.updateButtons();
    }

    final void clearFiles() {
        // This empties the table one file at a time but does not call `syncFileLists`. The stored
        // snapshot for the current type therefore keeps its previous contents.
        this.constraintTable.clearSelection();
        Iterator it = this.constraintTable.getFiles().iterator();

        while (it.hasNext()) {
            File file = (File) it.next();
            this.constraintTable.remove(file);
        }

        this.notifySelectionChanged();
        this.constraintTable.revalidate();
        this.updateButtons();
    }

    public Collection getFileNames() {
        // The files are resolved with `getFiles(true)`, so this call can create directories, show
        // error dialogs and rewrite table entries.
        Collection fileNames = new ArrayList();
        Iterator it = this.getFiles(true).iterator();

        while (it.hasNext()) {
            File file = (File) it.next();
            fileNames.add(file.toString());
        }

        return fileNames;
    }

    // With resolveLocal, "<Local to Project>" entries are mapped into the project directory
    // and missing parent directories are created.
    public List getFiles(boolean resolveLocal) {
        // An existing regular file or directory is passed through unchanged. A missing file whose
        // parent is literally "<Local to Project>" is remapped under the set's default directory.
        // For example, "<Local to Project>/top.xdc" with a set directory of /p/c1 becomes
        // /p/c1/top.xdc.
        if (this.m_project != null && resolveLocal) {
            ArrayList files = new ArrayList(this.constraintTable.getRowCount());
            Iterator it = this.constraintTable.getFiles().iterator();

            while (true) {
                while (true) {
                    while (it.hasNext()) {
                        File file = (File) it.next();
                        if ((!file.isFile() || !file.exists()) && !file.isDirectory()) {
                            if (file.getParent() != null && file.getParent().equalsIgnoreCase("<Local to Project>")) {
                                String projectDir;
                                try {
                                    // If no set can supply a directory, the empty prefix places
                                    // the remapped file directly under the root separator.
                                    projectDir = this.getDefaultDirectory();
                                } catch (NoConstraintSetException ex) {
                                    projectDir = "";
                                }

                                File newFile = new File(projectDir + HFileUtils.LINUX_FILE_SEPARATOR_STR + file.getName());
                                File newParent = newFile.getParentFile();
                                if (!newParent.exists()) {
                                    try {
                                        HFileUtils.makeDirectories(newParent);
                                    } catch (Exception ex) {
                                        MessageDialogs.showMessageDialog(this, "Can't create: " + HFileUtils.getAbsolutePath(newParent), "Can't Create Directory", JOptionPane.ERROR_MESSAGE);
                                        // When a parent directory cannot be created, an error is
                                        // shown and that file is left out of the result, but the
                                        // loop continues with the rest.
                                        continue;
                                    }
                                }

                                // The table entry is replaced in place, so later reads, including
                                // this method's next call, see the real project path instead of
                                // the placeholder.
                                this.constraintTable.replaceFile(file, newFile);
                                files.add(newFile);
                            } else if (!file.exists()) {
                                // Other missing files keep their path, but their parent
                                // directories are created so that a file can later be written
                                // there.
                                File parent = file.getParentFile();
                                if (!parent.exists()) {
                                    try {
                                        HFileUtils.makeDirectories(parent);
                                    } catch (Exception ex) {
                                        MessageDialogs.showMessageDialog(this, "Can't create: " + HFileUtils.getAbsolutePath(parent), "Can't Create Directory", JOptionPane.ERROR_MESSAGE);
                                        continue;
                                    }
                                }

                                files.add(file);
                            }
                        } else {
                            files.add(file);
                        }
                    }

                    return files;
                }
            }
        } else {
            // Without a project, or when not resolving, the table's own list is returned with no
            // checks or side effects.
            return this.constraintTable.getFiles();
        }
    }

    @Override
    public ExtendedTable getTable() {
        return this.constraintTable;
    }

    public String getSelectedSetName() {
        // A `DesignGroup` selection gives its own name. Otherwise the selected item is treated as
        // a typed or listed name, and the create placeholder maps to null.
        ConstraintSetComboBox combo = this.getActiveCombo();
        DesignGroup setGroup = combo.getSelectedConstraintSet();
        if (setGroup != null) {
            return setGroup.getName();
        } else {
            String set = (String) combo.getSelectedItem();
            if (set.equals("Create Constraint Set...")) {
                return null;
            } else {
                return set;
            }
        }
    }

    private int findFirstUcfOrXdcIndex() {
        // This scans table order and returns the index of the first UCF, XDC or SDC file, judged
        // by extension. It returns -1 when there is none, including for an empty table.
        int insertionIndex = -1;
        List files = this.constraintTable.getFiles();

        for (int i = 0; i < files.size(); ++i) {
            File file = (File) files.get(i);
            if (HFileView.isUcfFile(file) || HFileView.isXdcFile(file) || HFileView.isSdcFile(file)) {
                insertionIndex = i;
                break;
            }
        }

        return insertionIndex;
    }

    public boolean isCopyIntoProject() {
        return this.copyCheckBox.isSelected();
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // Any model change, whether an insert, delete, update or swap, is re-sent as one
        // `ChangeEvent` whose source is this panel.
        this.fireChangeEvent(new ChangeEvent(this));
    }

    public void setSelectionListener(SelectionListener listener) {
        // Setting a listener replaces any previous one, and passing null turns the notifications
        // off.
        this.selectionListener = listener;
    }

    /**
     * The default task and the with-sources task differ only in whether a source group should be
     * created.
     */
    public Task createDefaultTask() {
        return this.createTask(this.m_project, false);
    }

    public Task createTaskWithSources() {
        return this.createTask(this.m_project, true);
    }

    private Task createTask(Project project, boolean shouldCreateSourceGroup) {
        // A conflict-check task is used only when copying is on and at least one file is not
        // already a local member of the selected set. Otherwise the plain add task runs with no
        // importer. `getNonLocalFiles` resolves files, so it may create directories.
        return this.isCopyIntoProject() && !this.getNonLocalFiles().isEmpty() ? this.createProjectTask(project, shouldCreateSourceGroup) : this.createSimpleTask(project, (SrcImporter)null, shouldCreateSourceGroup);
    }

    protected Task createProjectTask(Project project, boolean shouldCreateSourceGroup) {
        return new ConflictCheckTask(this, project, shouldCreateSourceGroup);
    }

    protected Task createSimpleTask(Project project, SrcImporter commandBlock, boolean shouldCreateSourceGroup) {
        return new AddConstraintTask(this, project, commandBlock, shouldCreateSourceGroup);
    }

    private void notifySelectionChanged() {
        if (this.selectionListener != null) {
            this.selectionListener.selectionChanged();
        }

    }

    protected void clearCache(boolean clearAll) {
        if (this.callbackMap != null) {
            ;
        }
    }

    /**
     * A plain name in the combo is looked up in the project. If no set has that name,
     * `ensureConstraintSet` gets a chance to create one before the lookup is repeated, and a
     * second miss throws. A combo holding a set object uses that set directly.
     */
    final String getDefaultDirectory() throws NoConstraintSetException {
        DesignGroup setGroup = null;
        ConstraintSetComboBox combo = this.getActiveCombo();
        if (combo.getSelectedItem() instanceof String) {
            String name = (String) combo.getSelectedItem();
            setGroup = this.m_project != null ? this.m_project.getDesignMgr().getFileSet(name) : null;
            if (setGroup == null) {
                this.ensureConstraintSet();
                if (this.m_project == null || (setGroup = this.m_project.getDesignMgr().getFileSet(name)) == null) {
                    throw new NoConstraintSetException();
                }
            }
        } else {
            setGroup = combo.getSelectedConstraintSet();
        }

        // The set's directory must exist in the project index. Only its parent is created here
        // when missing, and a failure to create it shows an error and throws.
        String setPath = setGroup != null ? setGroup.getDirectory() : null;

        assert setPath != null;

        File setFile = new File(setPath);
        File defaultDir = setFile.getParentFile();
        if (!defaultDir.exists()) {
            try {
                if (false) {
                    throw new IOException("");
                }

                HFileUtils.makeDirectories(defaultDir);
            } catch (IOException ex) {
                MessageDialogs.showMessageDialog(this, "Can't create: " + HFileUtils.getAbsolutePath(defaultDir), "Can't Create Directory", JOptionPane.ERROR_MESSAGE);
                throw new NoConstraintSetException();
            }
        }

        // The set directory itself is returned in canonical form, not its parent. For example, a
        // set at /p/srcs/c1 makes sure /p/srcs exists and returns the canonical form of
        // /p/srcs/c1.
        return HFileUtils.getCanonicalPath(new File(setPath), false);
    }

    final List getFilesNotInSet() {
        // This lists the resolved table files that have no entry in the selected set. When the
        // combo holds no set object, every file counts as not in the set.
        List filesNotInSet = new ArrayList();
        DesignGroup setGroup = this.getActiveCombo().getSelectedConstraintSet();
        Iterator it;
        File file;
        if (setGroup != null) {
            it = this.getFiles(true).iterator();

            while (it.hasNext()) {
                file = (File) it.next();
                SourceFile sourceFile = setGroup.findFile(file);
                if (sourceFile == null) {
                    filesNotInSet.add(file);
                }
            }
        } else {
            filesNotInSet.addAll(this.getFiles(true));
        }

        return filesNotInSet;
    }

    final List getNonLocalFiles() {
        // This is always empty while copying is off. Otherwise it lists files absent from the
        // selected set or present but not local, and every file when no set object is selected.
        List nonLocalFiles = new ArrayList();
        if (this.isCopyIntoProject()) {
            DesignGroup setGroup = this.getActiveCombo().getSelectedConstraintSet();
            Iterator it;
            File file;
            if (setGroup != null) {
                it = this.getFiles(true).iterator();

                while (it.hasNext()) {
                    file = (File) it.next();
                    SourceFile sourceFile = setGroup.findFile(file);
                    if (setGroup.findFile(file) == null || !sourceFile.isLocal()) {
                        nonLocalFiles.add(file);
                    }
                }
            } else {
                nonLocalFiles.addAll(this.getFiles(true));
            }
        }

        return nonLocalFiles;
    }

    final List getMissingLocalFiles() {
        // This lists the selected set's local members that no longer appear in the table. Matching
        // uses `File` equality, which compares path strings, so the same file written as a
        // different path also counts as missing.
        List missingLocalFiles = new ArrayList();
        DesignGroup setGroup = this.getActiveCombo().getSelectedConstraintSet();
        if (setGroup != null) {
            List files = this.getFiles(true);
            Iterator it = setGroup.getSourceFiles().iterator();

            while (it.hasNext()) {
                SourceFile sourceFile = (SourceFile) it.next();
                if (!files.contains(sourceFile.getFile()) && sourceFile.isLocal()) {
                    missingLocalFiles.add(sourceFile.getFile());
                }
            }
        }

        return missingLocalFiles;
    }

    final List getMissingRemoteFiles() {
        // This is the counterpart for non-local members of the selected set that are absent from
        // the table, using the same path-based matching.
        List missingRemoteFiles = new ArrayList();
        DesignGroup setGroup = this.getActiveCombo().getSelectedConstraintSet();
        if (setGroup != null) {
            List files = this.getFiles(true);
            Iterator it = setGroup.getSourceFiles().iterator();

            while (it.hasNext()) {
                SourceFile sourceFile = (SourceFile) it.next();
                if (!files.contains(sourceFile.getFile()) && !sourceFile.isLocal()) {
                    missingRemoteFiles.add(sourceFile.getFile());
                }
            }
        }

        return missingRemoteFiles;
    }

    static List toAbsolutePaths(List files) {
        // This returns absolute path strings in the same order as the input files. An empty list
        // gives an empty result.
        List paths = new ArrayList(files.size());
        Iterator it = files.iterator();

        while (it.hasNext()) {
            File file = (File) it.next();
            paths.add(HFileUtils.getAbsolutePath(file));
        }

        return paths;
    }

    private static List sortFiles(List files) {
        // The input list is copied before sorting, so the caller's list keeps its order.
        ArrayList sorted = new ArrayList(files);
        Collections.sort(sorted, new ConstraintFileComparator());
        return sorted;
    }

    static File findFileByName(String name, DesignGroup setGroup) {
        // This matches on the bare file name only and returns the first member in set order. Two
        // files named top.xdc in different folders resolve to the earlier one, and no match
        // returns null.
        Iterator it = setGroup.getSourceFiles().iterator();

        SourceFile sourceFile;
        do {
            if (!it.hasNext()) {
                return null;
            }

            sourceFile = (SourceFile) it.next();
        } while(!name.equals(sourceFile.getFile().getName()));

        return sourceFile.getFile();
    }

    /**
     * This is null until a create-file dialog has been built, and afterwards it is the most recent
     * one.
     */
    public ConstraintFileDialog getFileDialog() {
        return this.constraintFileDialog;
    }
}
