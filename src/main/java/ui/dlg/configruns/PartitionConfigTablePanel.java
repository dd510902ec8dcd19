/*
 * A fresh ConfigurationModel is built from the project once, in the constructor. Its groups and
 * configurations are copied into a plain table model, and the model's groups are cleared at the
 * end. The table is a snapshot and is not refreshed here. The searchable base panel filters
 * through the table.
 */
package ui.dlg.configruns;

import static ui.resource.DialogResources.PRConfigurationsTablePanel_CONFIGURATIONS;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;
import ui.views.partialreconfig.PartialReconfigWizardCommand;

/**
 * Read-only table of the project's partition configurations: one row per configuration and one
 * column per partition definition instance, showing the module assigned to it. The configurations
 * are changed in the partial reconfiguration wizard, which the modify action opens.
 */
public class PartitionConfigTablePanel extends AbstractSearchablePanel
{
    private final ViewContext2 context;
    private final ExtendedTable table;

    public PartitionConfigTablePanel(ViewContext2 context)
    {
        super(PRConfigurationsTablePanel_CONFIGURATIONS);
        this.context = context;

        // A new model is read from the context's project. The table is built only from this read.
        ConfigurationModel configModel = new ConfigurationModel(context.getProject());
        // Every cell returns false from isCellEditable, so the table cannot be changed in place.
        DefaultTableModel tableModel = new DefaultTableModel() {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        // Same columns as ConfigurationsPanel.buildColumns: the name, then the instances in
        // module-group order.
        tableModel.addColumn("Configuration Name");
        for (ModuleGroup group : configModel.getModuleGroups()) {
            // Each group path becomes one column. For example, two groups with two and one paths
            // give the name column plus three more.
            for (Object inst : configModel.getGroupPaths(group.getName())) {
                tableModel.addColumn(inst);
            }
        }
        for (Configuration config : configModel.getConfigurations()) {
            Vector row = new Vector();
            row.add(config.getName());
            // The second item of each pair fills the next cell. Cells are matched to columns only
            // by position, so the pairs have to come in the same group and path order as the
            // columns.
            for (Object pair : configModel.getConfigurationPairs(config)) {
                row.add(((Pair) pair).getSecond());
            }
            tableModel.addRow(row);
        }
        // The model's module groups are shared by every model and each build appends to them:
        // they are cleared once the table is filled, as the wizard clears them on Cancel and Finish.
        configModel.clear();

        // The table wraps the finished model and uses the panel's resource.
        table = new ExtendedTable(tableModel, getResource());
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    @Override
    public Filterable getFilterable()
    {
        // The search box filters the rows of this table.
        return table;
    }

    /**
     * Opens the partial reconfiguration wizard at its configurations page.
     */
    public ActionListener createModifyAction()
    {
        return e -> {
            // When the command is not found or cannot run, the action does nothing.
            PartialReconfigWizardCommand cmd = (PartialReconfigWizardCommand) context.findCommand(ActionCommand.PARTIAL_RECONFIGURATION_WIZARD);
            if (cmd != null && cmd.canRunCommand()) {
                // The page is set before runCommand, so the wizard opens on the configurations
                // page.
                cmd.setPage(WizardPage.CONFIGS_PAGE);
                cmd.runCommand();
            }
        };
    }
}
