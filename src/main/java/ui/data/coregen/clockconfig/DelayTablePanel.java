/*
 * Builds the DDR settings tree shown by DelayConfigView and keeps the delay source combo that
 * switches between entered and calculated delays. beforeReload fills the tree top-down: controller
 * group, memory group, delay source row with three subgroups, a top-level parameter, and the
 * advanced folder with its own subgroups. addRow2 and addGroupRow attach each row under its parent
 * and index it in objectMap by lower-case name. Combo selections reach registered
 * ParamChangeListeners through DelayComboListener, and onModelAdded tells extra SelectionListeners
 * whether the model is free of errors.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.combobox.HComboBox;

/**
 * Tree table of the DDR parameter settings
 */
public class DelayTablePanel
    extends ParamTreeTablePanel implements ActionListener, ParamWidgetHost {
    /**
     * The group titles become folder row names and so objectMap keys in lower case, for example
     * "memory part configuration".
     */
    private final String CONTROLLER_GROUP_TITLE =
        "DDR Controller Configuration";
    private final String MEMORY_GROUP_TITLE = "Memory Part Configuration";
    private final String TRAINING_GROUP_TITLE = " Training/Board Details";
    private final String BOARD_TABLE_TITLE =
        "Board Dealy Calculation Table";
    private final String DRAM_TRAINING_TITLE = "DRAM Training";
    private final String DQS_DELAY_TITLE = "DQS to Clock Delay (ns)";
    private final String BOARD_DELAY_TITLE = "Board Delay (ns)";
    /**
     * The two delay source combo items; DelayConfigView compares the selection with CALCULATED.
     */
    public static String USER_INPUT = "User Input";
    public static String CALCULATED = "Calculated";
    private final String ADVANCED_TITLE = "Advanced Configurations";
    private final String READ_PRIORITY_TITLE = "Read Priority";
    private final String WRITE_PRIORITY_TITLE = "Write Priority";
    private final String ENABLE_HPR_TITLE = "Enable HPR";

    // constructor
    public DelayTablePanel(HACGCJModel model, boolean show_help) {
        super(model, show_help, ResourceStrings.DDRConfigTreeTablePanel_DDR_CONFIG_TREE_TABLE);

        String prop_name = "DDR Config Tree Table";
        // this panel receives all model updates
        model.addListener((ModelListener) this);

        // createModel sets m_treeTableModel, which addRow2 and addGroupRow give to every new row,
        // so it must exist before rows are built.
        initSelection();
        createModel();

        reloadWithColumnPreferences();

        ready = false;
        sizeAllColumns();


        // associate the column renderers with the view
        TableColumn column =
            HTableUtils.getTableColumn(m_treeTable, ConfigColumn.NAME.getColumnIndex());
        // Each of the three columns gets its own SelectedRowRenderer, found by ConfigColumn
        // position.
        column.setCellRenderer(new SelectedRowRenderer(this, this));

        column = HTableUtils.getTableColumn(m_treeTable,
                                            ConfigColumn.PARAM.getColumnIndex());
        column.setCellRenderer(new SelectedRowRenderer(this, this));

        column = HTableUtils.getTableColumn(m_treeTable,
                                            ConfigColumn.DESC.getColumnIndex());
        column.setCellRenderer(new SelectedRowRenderer(this, this));

    }

    @Override
    protected SortableTable createTable() {
        // Using DelayTable makes its getCellEditor apply to this panel.
        m_treeTable = new DelayTable(this, getResource());
        m_treeTable.setDragEnabled(true);

        return m_treeTable;
    }

    private void createModel() {
        // create root nodes
        ArrayList rowList = new ArrayList();
        // create the table model
        m_treeTableModel = new ConfigTreeTableModel(rowList, false);
        setModel(m_treeTableModel);

    }

    // implement base class method
    @Override
    public void sizeAllColumns() {
        // Minimum widths are 250, 150 and 400 pixels, and select cells wrap long text.
        ensureMinColumnWidth(ConfigColumn.NAME.getColumnIndex(), 250);
        ensureMinColumnWidth(ConfigColumn.PARAM.getColumnIndex(), 150);
        ensureMinColumnWidth(ConfigColumn.DESC.getColumnIndex(), 400);

        m_treeTable.setLineWrapEnabled(ConfigColumn.PARAM.getColumnIndex(),
                                       true);
    }

    @Override
    protected TableColumn getTableColumn(int column_num) {
        // Finds the view column by matching header text to the column name, so it is still found
        // after the user moves columns; with no match the model index passed on is -1.
        ConfigColumn column = (ConfigColumn)ConfigColumn.getColumns().get(column_num);
        TableColumnModel columnModel = m_treeTable.getColumnModel();

        return HTableUtils.getTableColumn(m_treeTable,
                                      column.getModelIndex(columnModel));
    }

    // rebuilds all rows unless the table is sorted
    @Override
    protected void beforeReload() {
        // A sorted table keeps its current rows instead of being rebuilt.
        if (isSorted()) {
            return;
        }
        // Clearing first drops entries for rows of the previous build.
        objectMap.clear();
        addControllerRows();
        addMemoryRows();
        addDelayRows();
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.TOP_LEVEL_PARAM), null);
        addAdvancedRows();
    }

    /**
     * Adds the controller folder at the top level with eight parameters.
     */
    private void addControllerRows() {
        ConfigTreeRow controllerGroup =
            addGroupRow(new MioFolderRow(CONTROLLER_GROUP_TITLE),
                        null);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.CONTROLLER_PARAM_0), controllerGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.CONTROLLER_PARAM_1), controllerGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.CONTROLLER_PARAM_2), controllerGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.CONTROLLER_PARAM_3), controllerGroup);

        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.CONTROLLER_PARAM_4), controllerGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.CONTROLLER_PARAM_5), controllerGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.CONTROLLER_PARAM_6), controllerGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.CONTROLLER_PARAM_7), controllerGroup);

    }

    /**
     * Adds the memory folder at the top level with thirteen parameters.
     */
    public void addMemoryRows() {
        ConfigTreeRow memoryGroup =
            addGroupRow(new MioFolderRow(MEMORY_GROUP_TITLE),
                        null);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.MEMORY_PARAM_0), memoryGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.MEMORY_PARAM_1), memoryGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.MEMORY_PARAM_2), memoryGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.MEMORY_PARAM_3), memoryGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.MEMORY_PARAM_4), memoryGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.MEMORY_PARAM_5), memoryGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.MEMORY_PARAM_6), memoryGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.MEMORY_PARAM_7), memoryGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.MEMORY_PARAM_8), memoryGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.MEMORY_PARAM_9), memoryGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.MEMORY_PARAM_10), memoryGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.MEMORY_PARAM_11), memoryGroup);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.MEMORY_PARAM_12), memoryGroup);

    }

    /**
     * Adds a read priority folder with four parameters under the given advanced row.
     */
    public void addReadPriorityRows(ConfigTreeRow advanced) {
        ConfigTreeRow read_priority =
            addGroupRow(new MioFolderRow(READ_PRIORITY_TITLE),
                        advanced);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.READ_PRIORITY_0), read_priority);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.READ_PRIORITY_1), read_priority);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.READ_PRIORITY_2), read_priority);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.READ_PRIORITY_3), read_priority);

    }

    /**
     * Adds a write priority folder with four parameters under the given advanced row.
     */
    public void addWritePriorityRows(ConfigTreeRow advanced) {
        ConfigTreeRow write_priority =
            addGroupRow(new MioFolderRow(WRITE_PRIORITY_TITLE),
                        advanced);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.WRITE_PRIORITY_0), write_priority);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.WRITE_PRIORITY_1), write_priority);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.WRITE_PRIORITY_2), write_priority);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.WRITE_PRIORITY_3), write_priority);

    }

    /**
     * Adds an HPR folder with four parameters under the given advanced row.
     */
    public void addHprRows(ConfigTreeRow advanced) {
        ConfigTreeRow hpr_enable =
            addGroupRow(new MioFolderRow(ENABLE_HPR_TITLE),
                        advanced);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.HPR_PARAM_0), hpr_enable);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.HPR_PARAM_1), hpr_enable);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.HPR_PARAM_2), hpr_enable);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.HPR_PARAM_3), hpr_enable);

    }

    public void addAdvancedRows() {
        // The advanced node is a parameter row, not a folder row, so it carries a value and
        // children.
        ConfigTreeRow advanced_folder =
            addRow2(new ParamRow(paramModel, paramMap,
             ClockParamIds.ADVANCED_CONFIG), null);
        // The three subgroups are added before the four own parameters, so they come first under
        // the advanced row.
        addReadPriorityRows(advanced_folder);
        addWritePriorityRows(advanced_folder);
        addHprRows(advanced_folder);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.ADVANCED_PARAM_0), advanced_folder);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.ADVANCED_PARAM_1), advanced_folder);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.ADVANCED_PARAM_2), advanced_folder);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.ADVANCED_PARAM_3), advanced_folder);

    }

    public void selectSource(String src) {
        // delaySource is null until addDelayRows runs; changing the selection fires
        // DelayComboListener.
        if (delaySource != null)
            delaySource.setSelectedItem(src);
    }

    public void addDelayRows() {
        String label = "Delay";

        // Each rebuild makes a new combo with its own listener, and selectSource then acts on the
        // newest one.
        delaySource =
                new HComboBox(new String[] { USER_INPUT, CALCULATED },
                        ResourceStrings.DDRConfigTreeTablePanel_DELAY);
        delaySource.addItemListener(new DelayComboListener(this));
        // The delay source row wraps the combo under the training title and is the parent of the
        // three delay subgroups.
        ConfigTreeRow delay_param =
            addRow2(new ParamRow(paramModel, paramMap, delaySource,
                                    TRAINING_GROUP_TITLE), null);


        ConfigTreeRow dram_training =
            addGroupRow(new MioFolderRow(DRAM_TRAINING_TITLE),
                        delay_param);
        addRow2(new ParamRow(paramModel, paramMap,
                          ClockParamIds.DRAM_TRAINING_0), dram_training);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.DRAM_TRAINING_1), dram_training);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.DRAM_TRAINING_2), dram_training);

        ConfigTreeRow clk_delay =
            addGroupRow(new MioFolderRow(DQS_DELAY_TITLE),
                        delay_param);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.DQS_TO_CLOCK_DELAY_0), clk_delay);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.DQS_TO_CLOCK_DELAY_1), clk_delay);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.DQS_TO_CLOCK_DELAY_2), clk_delay);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.DQS_TO_CLOCK_DELAY_3), clk_delay);

        ConfigTreeRow board_delay =
            addGroupRow(new MioFolderRow(BOARD_DELAY_TITLE),
                        delay_param);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.BOARD_DELAY_0), board_delay);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.BOARD_DELAY_1), board_delay);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.BOARD_DELAY_2), board_delay);
        addRow2(new ParamRow(paramModel, paramMap,
                             ClockParamIds.BOARD_DELAY_3), board_delay);
    }

    // helper methods to MAP the model entity to view
    // convenience method to add a new row to tree and map
    private ConfigTreeRow addRow2(ParamRow row, ConfigTreeRow group) {
        // A null group puts the row at the top level.
        ConfigTreeRow new_row = new ConfigTreeRow(row, m_treeTableModel);
        addRow(group, new_row);
        // Keys are lower-case names, so two rows whose names differ only in case share one entry
        // and the later one wins.
        objectMap.put(row.getName().toLowerCase(), new_row);
        return new_row;
    }

    private ConfigTreeRow addGroupRow(MioFolderRow row, ConfigTreeRow group) {
        ConfigTreeRow new_row = new ConfigTreeRow(row, m_treeTableModel);
        addRow(group, new_row);
        objectMap.put(row.getName().toLowerCase(), new_row);
        return new_row;
    }

    @Override
    public void onModelAdded(HACGCJModel _model) {
        boolean enabled = true;
        // Any error from captureState disables the listeners; for example two errors give size 2
        // and every listener receives false.
        if (_model.captureState().size() > 0) {
            enabled = false;
        }
        for (SelectionListener listener : (ArrayList<SelectionListener>) extraItems) {
            listener.onSelectionChanged(enabled);
        }
        updateUI();
    }

    @Override
    public void onModelRemoved(HACGCJModel _model) {
    }

    @Override
    public void addTo(LayoutRow row,
                      boolean useButton,

                      boolean addNote,
                      boolean editable, String paramLabel,
                      String note,
                      String noteLabelKey) {
    }

    // overrides from AbstractParamTreeTablePanel
    @Override
    protected JComponent createSearchControls() {
        // Returns an empty box, so the panel adds no search controls of its own.
        return Box.createHorizontalBox();
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

    void addListener(ParamChangeListener l) {
        // Listeners are told in the order added, each time the combo selects an item.
        listeners.add(l);
    }

    // ParamWidgetHost interface method
    @Override
    public String getDefaultText() {
        return null;
    }

    HComboBox delaySource = null;
    Vector listeners = new Vector();
    /**
     * Set by DelayTable.setEditing.
     */
    boolean editing = false;
}
