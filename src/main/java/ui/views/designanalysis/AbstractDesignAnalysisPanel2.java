/*
 * Base for the design analysis tree-table panels. Subclasses build the model and its rows. This
 * class wraps the table in a split pane with an optional notes panel, and builds the vertical
 * toolbar and the right-click menu. Calls are expected in this order: constructor, then loadModel
 * (createModel, then populateTree, which also fills hiddenColumnNames), then initComponent (which
 * creates notesPanel when hasNotes is true), then createToolBar, which reads both
 * hiddenColumnNames and notesPanel. analysisData is shared with the subclass and with the rows it
 * creates, and is released in cleanup.
 */
package ui.views.designanalysis;

import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.actions.DebugNetMenu;
import ui.actions.NetlistMenuItems;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.NotesPanel;
import ui.utils.ToolBar;
import ui.utils.collection.HIntArrayList;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.color.HColorUtils;
import ui.views.ViewContext2;
import ui.views.ViewType;

public abstract class AbstractDesignAnalysisPanel2 extends SelectableTreeTableBase implements ActionListener {

    private static final String DESIGN_ANALYSIS_TABLE_SUFFIX = "_design_analysis_table";

    protected DesignAnalysisContext analysisData;

    /**
     * Key used to look up notes in analysisData; it also forms part of the component names built
     * in renameTable.
     */
    protected String tableKey;

    /**
     * Set by ExpandStateListener while it saves and restores the expansion state, so that any
     * expansion event fired during that work is ignored.
     */
    boolean expanding = false;

    protected JideSplitPane splitPane;

    /**
     * Created by createSplitPane only when hasNotes returns true; otherwise it stays null.
     */
    JComponent notesPanel;

    /**
     * hideUnusedButton stays null under the Synthetica look and feel, and showNotesButton stays
     * null when there are no notes.
     */
    protected ResourceToggleButton hideUnusedButton, showNotesButton;

    /**
     * Names of columns in which every value is "0" or empty. Subclasses such as
     * ComplexityTreeTablePanel fill it while the model is populated, and the hide-unused toggle
     * acts only on these columns.
     */
    protected ArrayList hiddenColumnNames = new ArrayList();

    /**
     * @param viewContext
     *            View context
     * @param data
     *            Context of design entry and analysis data
     * @param tableKey
     *            The key to access the desired table
     * @param resource
     *            The resource associated with this panel
     */
    public AbstractDesignAnalysisPanel2(ViewContext2 viewContext, DesignAnalysisContext data, String tableKey, HResource resource) {
        super(viewContext, true, resource);

        this.analysisData = data;

        this.tableKey = tableKey;

        // Lets the user select only one contiguous block of rows.
        m_treeTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        m_treeTable.setShowsRootHandles(true);
        // The listener reads and sets this panel's expanding flag.
        m_treeTable.addTreeWillExpandListener(new ExpandStateListener(this));
        // If the table has no resource, the component names are left unchanged.
        renameTable(tableKey);
    }

    /**
     * Builds the visible layout once the model is loaded. Columns are sized, with the first at
     * least 200 wide, the first tree level is expanded, and the split pane fills the centre. The
     * preferred height is then capped at the scaled size of 150: at a scale of 1, a panel
     * preferring 400 asks for 150, while one preferring 100 keeps 100.
     */
    protected void initComponent() {
        sizeAllColumns();
        expandFirstLevel();

        splitPane = createSplitPane();

        if (splitPane != null) {
            add(splitPane, BorderLayout.CENTER);
        }

        int height = Math.min(getPreferredSize().height, SwingUtils.scaleSize(150f));

        setPreferredSize(new Dimension(getPreferredSize().width, height));
    }

    protected void loadModel() {
        fillModel();
    }

    protected boolean hasNotes() {
        return false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

    /**
     * Builds a vertical split with the table on top, taking the space that varies, and the notes
     * panel below only when hasNotes is true. If an override returns null, initComponent adds
     * nothing.
     */
    protected JideSplitPane createSplitPane() {
        JideSplitPane splitPane = new ThemedSplitPane(JideSplitPane.VERTICAL_SPLIT);

        ((JideBoxLayout) splitPane.getLayout()).setResetWhenInvalidate(true);

        JScrollPane sPane = new HScrollPane(m_treeTable);

        SwingUtils.setEmptyBorder(sPane);

        // The table's parent is the viewport only after the scroll pane wraps it, so this step
        // must come after that. It gives the area below the last row the same colour as the table.
        m_treeTable.getParent().setBackground(m_treeTable.getBackground());

        splitPane.add(sPane, JideBoxLayout.VARY);

        if (hasNotes()) {
            notesPanel = createNotesPanel();
            splitPane.add(notesPanel, JideBoxLayout.FLEXIBLE);
        }

        return splitPane;
    }

    protected JComponent createNotesPanel() {
        String s = analysisData.getNotes(tableKey);
        return new NotesPanel(s);
    }

    public Color getBorderColor() {
        return HColorUtils.DEFAULT_BORDER_COLOR;
    }

    @SuppressWarnings("unchecked")
    private void fillModel() {
        createModel();
        m_treeTableModel.setAdjusting(true);
        populateTree();
        m_treeTableModel.setAdjusting(false);
    }

    /**
     * Must run after loadModel and initComponent. It reads hiddenColumnNames to set the
     * hide-unused toggle, and it hides notesPanel, which exists only once createSplitPane has
     * built it.
     */
    protected ToolBar createToolBar() {
        ToolBar toolBar = new ToolBar(ViewType.DESIGN_ANALYSIS_RESULTS, view);
        toolBar.setOrientation(SwingConstants.VERTICAL);
        createSearchButton(this, toolBar, this, DESIGN_ANALYSIS_TABLE_SUFFIX);

        // A single ExpandCollapseAction serves both buttons; it expands on the command
        // "expand_all" and collapses on any other command.
        ExpandCollapseAction action = new ExpandCollapseAction(this);
        toolBar.addButton("collapse_all", "Collapse All", ResourceStrings2.RDATreeTablePanel_COLLAPSE_ALL, this, action, DESIGN_ANALYSIS_TABLE_SUFFIX);
        toolBar.addButton("expand_all", "Expand All", ResourceStrings2.RDATreeTablePanel_EXPAND_ALL, this, action, DESIGN_ANALYSIS_TABLE_SUFFIX);
        toolBar.addCommandButton(ActionCommand.SCHEMATIC, this, "");
        // The glue pushes every item added after it, including the subclass items and the toggles,
        // to the far end of the vertical bar.
        toolBar.addVerticalGlue();

        addToolbarItems(toolBar);

        // The hide-unused toggle is not created under the Synthetica look and feel. When unused
        // columns were found, it starts selected and hides them at once; when there are none, it
        // is disabled.
        if (HLookAndFeel.isSyntheticaLNF() == false) {
            hideUnusedButton = new ResourceToggleButton("Hide unused", ResourceStrings2.RDATreeTablePanel_HIDE_UNUSED);

            toolBar.add(hideUnusedButton);
            hideUnusedButton.setAction(new ToggleOptionAction(this));
            hideUnusedButton.setIcon(HIcon.CLEAN_UP_THIS_CODE.getIcon());

            if (hiddenColumnNames.size() > 0) {
                hideUnusedButton.setSelected(true);
                setColumnsHidden(true);
            } else {
                hideUnusedButton.setEnabled(false);
            }
        }

        // hasNotes also led createSplitPane to build notesPanel, so it exists here; it starts
        // hidden.
        if (hasNotes()) {
            showNotesButton = new ResourceToggleButton("Show notes", ResourceStrings2.RDATreeTablePanel_SHOW_NOTES);

            toolBar.add(showNotesButton);
            showNotesButton.setAction(new ToggleVisibilityAction2(this));
            showNotesButton.setIcon(HIcon.INFORMATION.getIcon());

            notesPanel.setVisible(false);
        }

        // Runs once every button exists, so subclasses can bring toggle states into line with
        // analysisData.
        updateToolbar();

        return toolBar;
    }

    public void updateToolbar() {

    }

    /**
     * The loop starts at 1, so column 0 is never hidden or shown. Indices are found by model
     * column name. For example, with columns Instance, LUT, FF and BRAM and only FF listed in
     * hiddenColumnNames, the list is [2].
     */
    protected void setColumnsHidden(boolean hide) {

        HIntArrayList hiddenColumns = new HIntArrayList();
        for (int i = 1; i < m_treeTableModel.getColumnCount(); i++) {
            String name = m_treeTableModel.getColumnName(i);
            if (hiddenColumnNames.contains(name)) {

                hiddenColumns.add(i);
            }
        }

        if (hide) {
            hideColumns(hiddenColumns.toArray());
        } else {
            showColumns(hiddenColumns.toArray());
        }
    }

    protected void hideColumns(int[] columns) {
        for (int i : columns) {
            TableColumnChooser.hideColumn(m_treeTable, i);
        }
    }

    protected void showColumns(int[] columns) {
        for (int i : columns) {
            TableColumnChooser.showColumn(m_treeTable, i, -1);
        }
    }

    /**
     * Called from createToolBar after the glue and before the hide-unused and notes toggles.
     */
    protected abstract void addToolbarItems(ToolBar tb);

    /**
     * Runs the superclass sizing first, then raises the first column to at least 200.
     */
    @Override
    public void sizeAllColumns() {
        super.sizeAllColumns();
        widenFirstColumn();
    }

    /**
     * Only ever widens the column: 120 becomes 200, and 350 stays 350. If no column comes back for
     * index 0, nothing changes.
     */
    private void widenFirstColumn() {
        TableColumn tc = HTableUtils.getTableColumn(m_treeTable, 0);
        if (tc != null) {
            tc.setPreferredWidth(Math.max(tc.getPreferredWidth(), 200));
        }
    }

    /**
     * After the superclass installs the model, finds the SortableTableModel among the wrappers
     * around the table's model and gives it the comparator context provider shared with
     * AbstractReportView. If no such model is in the chain, nothing more is done.
     */
    @Override
    @SuppressWarnings("rawtypes")
    protected void setModel(HTreeTableModel model) {
        super.setModel(model);

        final TableModel tableModel = TableModelWrapperUtils.getActualTableModel(m_treeTable.getModel(), SortableTableModel.class);
        if (tableModel != null) {
            ((SortableTableModel) tableModel).setColumnComparatorContextProvider(AbstractReportView.comparatorProvider);
        }
    }

    /**
     * fillModel calls setAdjusting on m_treeTableModel right after this returns, so an
     * implementation must assign that field.
     */
    protected abstract void createModel();

    protected abstract void populateTree();

    @Override
    @SuppressWarnings("unchecked")
    public void clearTable() {
        m_treeTableModel.clear();
    }

    /**
     * Builds the menu from the selection and the cursor type. Properties always comes first.
     * Floorplan is added only for an instance on a non-RTL netlist when a floorplan exists. Net
     * debug items are added for a net or bus net cursor, and netlist items for an instance. Show
     * comes next, then show-in-device when a floorplan exists, then unhighlight, unselect and the
     * select menus.
     */
    @Override
    protected void initPopup(JPopupMenu popup) {
        SelectionModel selmodel = getSelection();
        // Only instances, primitives and netlists in the selection are passed to the menus.
        ArrayList objs = selmodel.findObjectsOfTypes(new ResourceItem[] { ObjectType.INSTANCE, ObjectType.PRIMITIVES, ObjectType.NETLIST });
        boolean isInstance = false;
        boolean isPort = false;
        ResourceItem type = selmodel.getCursorType();
        if (type == ObjectType.INSTANCE) {
            isInstance = true;
        } else if (type == ObjectType.NETLIST) {
            isPort = true;
        }

        DebugNetMenu debugMenu = new DebugNetMenu(view, objs);

        popup.add(debugMenu.createPropertiesItem());

        if (isInstance && view.getNetlist().isRtl() == false && getFloorplan() != null) {
            popup.add(debugMenu.createFloorplanItem());
        }

        if (type == ObjectType.NET || type == ObjectType.BUS_NET) {
            DebugNetMenu.addDebugNetItems(view.getNetlist(), debugMenu, popup);
            popup.add(debugMenu.createDebugItem());
        }
        popup.addSeparator();

        if (isInstance) {
            new NetlistMenuItems(view, view.getNetlist(), objs).buildSimpleMenu(popup);
            popup.addSeparator();
        }

        popup.addSeparator();
        popup.add(debugMenu.createShowItem());
        if (getFloorplan() != null) {
            popup.add(debugMenu.createShowInDeviceItem());
        }
        popup.add(debugMenu.createUnhighlightAllItem());

        debugMenu.addUnselectItems(popup);
        popup.addSeparator();
        debugMenu.addSelectMenus(popup);
    }

    @Override
    public void cleanup() {
        // Drops the shared context before the superclass cleanup runs.
        this.analysisData = null;

        super.cleanup();
    }

    /**
     * Names the table, this panel and the search field from the table's original resource enum
     * name and the table key: a prefix P and a key k give "P(k)" and "P(k)_SEARCH_FIELD". The
     * prefix must be read before setResource replaces the table's resource.
     */
    private void renameTable(String tableKey) {
        String key = "Report Design Analysis";
        HResource res = m_treeTable.getResource();
        if (res == null) {
            return;
        }
        String prefix = res.getEnumName();
        String id = prefix + "(" + tableKey + ")";
        m_treeTable.setResource(ResourceStrings2.RDATreeTablePanel_REPORT_DESIGN_ANALYSIS);
        m_treeTable.setName(id);
        setResource(ResourceStrings2.RDATreeTablePanel_REPORT_DESIGN_ANALYSIS);
        setName(id);
        QuickFilterField filter = this.getFilterField();
        if (filter != null && filter.getTextField() != null) {
            filter.getTextField().setName(id + "_SEARCH_FIELD");
        }
    }
}
