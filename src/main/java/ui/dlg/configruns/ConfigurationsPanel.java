/*
 * Shows and edits a project's configurations as a table. Column 0 holds each configuration's name,
 * and there is one further column per path of every module group, with each group's columns
 * gathered under a nested header. Row i of the table model stands for configuration i of the
 * ConfigurationModel: adding and removing change both lists at the same index, and loading copies
 * the model into the table model. When the table is empty an overlay offers the add button and a
 * link for automatic creation. Partition definition instances are checked on a background thread
 * when the panel opens.
 */
package ui.dlg.configruns;

import static ui.resource.DialogResources.PRConfigurationsTablePanel_AUTOMATICALLY_CREATE_CONFIGURATIONS;
import static ui.resource.DialogResources.PRConfigurationsTablePanel_BUTTON_TO;
import static ui.resource.DialogResources.PRConfigurationsTablePanel_CONFIGURATIONS;
import static ui.resource.DialogResources.PRConfigurationsTablePanel_NO_CONTENT;
import static ui.resource.DialogResources.PRConfigurationsTablePanel_PARTITION_DEF_INSTANCE;
import static ui.resource.DialogResources.PRConfigurationsTablePanel_RECONFIGURABLE_MODULES_MUST_BE_ADDED;

import com.jidesoft.grid.NestedTableHeader;
import com.jidesoft.grid.TableColumnGroup;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.panel.AbstractTablePanel;
import ui.views.ViewContext2;

/**
 * A table panel for editing Configurations, with one column per
 * partition definition instance.
 */
public class ConfigurationsPanel extends AbstractTablePanel
{
    /**
     * The fields must be assigned before init(), because buildColumns and loadConfigurations read
     * configModel.
     */
    public ConfigurationsPanel(ViewContext2 context,
                               ConfigurationModel model,
                               int width, int height)
    {
        super("Configurations",
              PRConfigurationsTablePanel_CONFIGURATIONS);
        this.context = context;
        this.configModel = model;

        init();

        // Sorting is switched off, since a sorted view would break the row-to-configuration index
        // match that removal and name lookup depend on.
        getTable().setSortable(false);
        getTable().setNestedTableHeader(true);
        NestedTableHeader header =
                (NestedTableHeader)getTable().getTableHeader();

        TableColumn column;
        TableColumnGroup colGroup;
        // Groups the partition columns by module group, in the same order buildColumns created
        // them. For example, groups A with 2 paths, B with 0 and C with 3 give A over columns 1–2,
        // no header for B, and C over columns 3–5.
        int col = partitionStartColumn;
        for (ModuleGroup group : configModel.getModuleGroups()) {
            // A group with no paths added no columns in buildColumns, so it gets no column group
            // either.
            if (configModel.getGroupPaths(group.getName()).size() == 0)
                continue;
            colGroup = new TableColumnGroup(group.getName());
            int endIndex = col +
                        configModel.getGroupPaths(group.getName()).size();
            for (; col < endIndex; col++) {
                column = getTable().getColumnModel().getColumn(col);
                getTable().setColumnTooltip(
                        "Partition Def Instance of " + group.getName(),
                                    PRConfigurationsTablePanel_PARTITION_DEF_INSTANCE,
                                    (String) column.getHeaderValue());
                colGroup.add(column);
            }
            header.addColumnGroup(colGroup);
            colGroup.setToolTipText("Partition Def");
        }

        getTable().setAutoStartCellEditing(true);
        getTable().setAlwaysRequestFocusForEditor(true);
        // This replaces the AUTO_RESIZE_ALL_COLUMNS mode set earlier in init().
        getTable().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        getTable().getSelectionModel().setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);
        getTable().getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));

        setPreferredSize(new Dimension(width, height));

        // The header renderer is wrapped after updateUI, so the wrapper delegates to whichever
        // renderer the header holds at this point.
        header.updateUI();
        setDefaultHeaderRenderer(getTable());

        validatePartitions();

        // While the project has RM partition definition instances, both the table and its toolbar
        // are disabled. updateButtons keeps the add button off in the same case.
        boolean enabled = !context.getProject().getPartitionMgr().hasRmPartitionDefInstances();

        getTable().setEnabled(enabled);
        getToolBar().setEnabled(enabled);
    }

    // Checks the partition definition instances in a background thread
    private void validatePartitions()
    {
        // run() does not touch Swing directly; it posts any error message back to the event
        // thread.
        Runnable validatePartitions =
            new PartitionValidationTask(this);

        Thread t = new Thread(validatePartitions);
        t.start();
    }

    /**
     * Wraps the header's current default renderer so that header text sits at the top of the cell,
     * which keeps labels aligned under the taller nested group headers.
     */
    public void setDefaultHeaderRenderer(JTable table) {
        TableCellRenderer tcr = table.getTableHeader().getDefaultRenderer();
        table.getTableHeader().setDefaultRenderer(
            new HeaderVerticalAlignRenderer(this, tcr));
    }

    /**
     * Return the underlying ConfigurationTableModel.
     */
    public ConfigurationTableModel getTableModel()
    {
        // The table may hold a wrapped model, so the ConfigurationTableModel is looked up through
        // the wrapper chain.
        TableModel model = getTable().getModel();
        return (ConfigurationTableModel) TableModelWrapperUtils.getActualTableModel(model, ConfigurationTableModel.class);
    }

    /**
     * Returns an empty string for rows that have no configuration.
     */
    final String getConfigurationNameAt(int rowIndex)
    {
        String configurationName = "";

        if (rowIndex < configModel.getConfigurations().size()) {
            Configuration conf = configModel.getConfigurations().get(rowIndex);
            configurationName = conf.getName();
        }

        return configurationName;
    }

    /**
     * Builds the column definitions: the name at index 0, then one column per path of each group
     * in group order, numbered from partitionStartColumn. Groups with no paths add no columns.
     */
    protected void buildColumns()
    {
        columnModel = new ColumnModel();

        // Configuration Name is the first column
        columnModel.addColumn(new ColumnDefinition(0,
                                                   String.class,
                                                   "Configuration Name"));

        int index = partitionStartColumn;
        for (ModuleGroup group : configModel.getModuleGroups()) {
            for (String inst : (ArrayList<String>) configModel.getGroupPaths(group.getName())) {
                columnModel.addColumn(new ColumnDefinition(index++,
                                                           String.class,
                                                           inst));
            }
        }
    }

    @Override
    protected ExtendedTable createTable()
    {
        return new ConfigurationTable(this, tableModel, getResource());
    }

    @Override
    protected boolean hasEditButton()
    {
        return false;
    }

    @Override
    protected boolean hasMoveButtons()
    {
        return false;
    }

    @Override
    protected boolean hasAddButton()
    {
        return true;
    }

    @Override
    protected void onAdd()
    {
        NewConfigurationDialog dialog =
            new NewConfigurationDialog(this, this,
                                       "Add Configuration",
                                       nextConfigurationName());
        dialog.showDialog();
    }

    /**
     * Suggests "config_" plus one more than the largest number found after "config_" in the
     * existing names. For example, config_2, config_x and config_10 give config_11, and an empty
     * list gives config_1.
     */
    public String nextConfigurationName()
    {
        ArrayList<String> names = new ArrayList<String>();
        for (Configuration conf : configModel.getConfigurations()) {
            names.add(conf.getName());
        }

        String pattern = "config_";
        int index = 0;
        for (String name : names) {
            // Suffixes that are not integers, or that are too large for an int, throw
            // NumberFormatException and are skipped. Negative suffixes lose against the starting
            // 0.
            if (name.startsWith(pattern)) {
                String num = name.substring(pattern.length());
                try {
                    index = Math.max(index, Integer.parseInt(num));
                } catch (NumberFormatException e) {
                    // That's ok ...
                }
            }
        }
        // If the largest suffix is Integer.MAX_VALUE, this increment wraps around to a negative
        // number.
        index++;

        return pattern + String.valueOf(index);
    }

    @Override
    protected void onEdit()
    {
        // not supported
    }

    @Override
    protected void init()
    {
        super.init();

        HTableUtils.setDefaultHeaderRenderer(getTable());

        getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // The columns must exist before the table model is built on them.
        buildColumns();

        tableModel = new ConfigurationTableModel(this);
        tableModel.setBaseModel(columnModel);
        getTable().setModel(tableModel);

        loadConfigurations();
    }

    public void loadConfigurations()
    {
        for (Configuration conf : configModel.getConfigurations()) {
            tableModel.addConfiguration(conf);
        }
    }

    /**
     * Turns the selected view rows into model rows, then removes each one from both the table
     * model and the configuration model at the same index.
     */
    @Override
    protected void removeSelectedElements()
    {
        int[] selectedRows = getTable().getSelectedRows();

        // Nothing is removed unless the selection count fits within the row count, but update()
        // runs in every case.
        if (selectedRows.length > 0 &&
            selectedRows.length <= tableModel.getRowCount()) {
            int[] modelRows = new int[selectedRows.length];
            int i = 0;
            for (int row : selectedRows) {
                // Converts view indexes into the indexes of the underlying model.
                modelRows[i++] = getTable().getActualRowAt(row);
            }

            // Any open edit is stopped before its row can disappear.
            if (getTable().isEditing()) {
                getTable().editingStopped(new ChangeEvent(this));
            }

            getTable().clearSelection();

            // sort rows so they can be removed correctly
            Arrays.sort(modelRows);

            // Rows are removed from the highest index down, so earlier removals never shift the
            // rows still to be removed. For example, with rows 1 and 3, removing 3 first leaves
            // row 1 where it was.
            for (i = modelRows.length - 1; i >= 0; i--) {
                tableModel.removeRow(modelRows[i]);
                // Removing at the same index keeps the two lists aligned.
                configModel.removeConfiguration(modelRows[i]);
            }
        }
        update();
    }

    public void update()
    {
        updateButtons();
        updateOverlay();
        // The overlay is shown only while the table has no elements.
        getOverlayPane().setOverlayVisible(getElementCount() == 0);
        getTable().repaint();
    }

    @Override
    public void updateButtons()
    {
        int selectedRowCount = getTable().getSelectedRowCount();

        if (getRemoveButton() != null) {
            getRemoveButton().setEnabled(selectedRowCount != 0);
        }

        if (getAddButton() != null) {
            // Adding needs at least one module and no RM partition definition instances.
            getAddButton().setEnabled(!configModel.getModules().isEmpty() &&
                                        !context.getProject().getPartitionMgr().hasRmPartitionDefInstances());
        }
    }

    @Override
    protected void onMoveUp()
    {
    }

    @Override
    protected void onMoveDown()
    {
    }

    /**
     * Adds every configuration in the model to the table model without clearing it first, then
     * repaints.
     */
    public void refreshTable()
    {
        loadConfigurations();
        getTable().repaint();
    }

    /**
     * Empties the table model and sets it on the table again, after clearing the selection.
     */
    public void clearTable()
    {
        ExtendedTable table = getTable();

        table.repaint();
        table.clearSelection();
        tableModel.clear();
        table.setModel(tableModel);
    }

    public boolean isEmpty()
    {
        return (getTable().getRowCount() == 0);
    }

    /**
     * Picks the overlay content. If the add button is enabled, it offers the add button and the
     * auto-create link. If the button is disabled, it tells the user that reconfigurable modules
     * must be added first. It shows a "No content" label only when the panel has no add button at
     * all.
     */
    @Override
    protected JComponent createOverlayComponent()
    {
        JComponent component = null;

        if (hasAddButton()) {
            if (getAddButton().isEnabled()) {
                JPanel panel = OverlayPanel.createPanel();
                panel.add(OverlayPanel.createLabel("Press the ", (HResource) null));
                panel.add(OverlayPanel.createActionButton(HIcon.ADD, getAddLabel(), getAddDescription(),
                                                         new AddButtonListener(this)));
                panel.add(OverlayPanel.createLabel(" button to " + getAddButton().getName() + " configurations or ",
                                                    PRConfigurationsTablePanel_BUTTON_TO));
                panel.add(OverlayPanel.createLink("automatically create configurations",
                                                   PRConfigurationsTablePanel_AUTOMATICALLY_CREATE_CONFIGURATIONS, false,
                                                   new AutoCreateListener(this)));

                component = panel;
            } else { // !getAddButton().isEnabled()
                component = OverlayPanel.createLabel("Reconfigurable modules must be added prior to setting up Configurations",
                                                      PRConfigurationsTablePanel_RECONFIGURABLE_MODULES_MUST_BE_ADDED);
            }
        } else {
            component = OverlayPanel.createLabel("No content",
                                                  PRConfigurationsTablePanel_NO_CONTENT);
        }

        return component;
    }

    ViewContext2 context;
    ConfigurationModel configModel;

    ConfigurationTableModel tableModel;
    ColumnModel columnModel;

    /**
     * Column 0 is the name column, so the partition columns begin at 1. Column building, grouping
     * and the partition renderers all share this value.
     */
    int partitionStartColumn = 1;
}
