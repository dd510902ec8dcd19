/*
 * Asks for a new configuration name, proposed by the panel, and on OK creates the configuration.
 * Each partition assignment is preset to its group's default module, and the configuration is then
 * added to both the configuration model and the table model.
 */
package ui.dlg.configruns;

import static ui.resource.DialogResources.PRConfigurationsTablePanel_CONFIGURATION;
import static ui.resource.DialogResources.PRConfigurationsTablePanel_SPECIFY_CONFIGURATION_NAME;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;

class NewConfigurationDialog extends AbstractInfoDialog
{
    final ConfigurationsPanel panel;

    public NewConfigurationDialog(ConfigurationsPanel panel,
                                  Component parent,
                                  String title,
                                  String configName)
    {
        super(parent, title, DialogOption.OK_CANCEL_OPTION);

        this.panel = panel;
        // initialName must be set before init(), because createActionContent fills the name field
        // from it.
        initialName = configName;

        init();
    }

    @Override
    protected Component createActionContent()
    {
        GridPanel grid = new GridPanel(true, new Insets(3,3,3,3));

        grid.setOpaque(false);

        nameField = grid.createTextField(0, 0,
                                         "Configuration:", initialName, PRConfigurationsTablePanel_CONFIGURATION,
                                         true, true);
        nameField.addKeyListener(new NameKeyListener(this));

        // The width is 300 scaled by SwingUtils.scaleSize, or the grid's own preferred width if
        // that is larger.
        int minWidth = 300;
        minWidth = SwingUtils.scaleSize((float) minWidth);
        minWidth = Math.max(minWidth, grid.getPreferredSize().width);
        grid.setPreferredSize(new Dimension(minWidth,
                grid.getPreferredSize().height));

        return grid;
    }

    final void setOkEnabled(boolean enabled)
    {
        getOkButton().setEnabled(enabled);
    }

    public void onOK()
    {
        String name = nameField.getText();
        // A null or blank name adds nothing, but the dialog still closes through super.onOK. Names
        // are stored trimmed.
        if (name != null && name.trim().length() > 0) {
            name = name.trim();
            Configuration config = new Configuration(name, panel.configModel);
            // The assignments are read by position, with k counting every path of every group in
            // group order. That order matches the partition columns, and the list needs at least
            // that many elements. For example, group A has 2 paths and default module m, and group
            // B has 1 path and no default. Then entries 0 and 1 get m, and entry 2 is left as
            // created.
            ArrayList array = config.getAssignments();
            int k = 0;
            for (ModuleGroup grpModule : panel.configModel.getModuleGroups()) {
                for (int i = 0; i < panel.configModel.getGroupPaths(grpModule.getName()).size(); i++, k++) {
                    if (grpModule.getDefaultModule() != null)
                        ((Pair) array.get(k)).setSecond(grpModule.getDefaultModule());
                }
            }

            // Both models are appended so that the new table row and the new configuration share
            // the same index.
            panel.configModel.addConfiguration(config);
            panel.tableModel.addConfiguration(config);
            panel.tableModel.fireTableDataChanged();
        }
        super.onOK();
    }

    @Override
    protected String getInfoText()
    {
        return "Specify configuration name";
    }

    @Override
    protected HResource getInfoResource()
    {
        return PRConfigurationsTablePanel_SPECIFY_CONFIGURATION_NAME;
    }

    protected ResourceTextField nameField;
    private String initialName;
}
