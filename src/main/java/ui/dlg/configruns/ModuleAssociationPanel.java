/*
 * Rows come from the shared ConfigurationModel, which the add, edit and remove handlers change
 * directly. Each handler ends with update(), which refreshes the buttons, the empty-table overlay
 * and the painting. The table row order is taken to match the model's module list, since model
 * rows index straight into getModules().
 */
package ui.dlg.configruns;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.panel.AbstractTablePanel;
import ui.views.ViewContext2;

/**
 * A table panel for the wizard's reconfigurable modules: one row per module with the partition
 * definition it is associated with. Modules are added and edited through the module dialog and
 * removed from the shared wizard model.
 */
public class ModuleAssociationPanel extends AbstractTablePanel
{
    /**
     * The model is stored before init() because loading the rows reads it.
     */
    public ModuleAssociationPanel(ViewContext2 context,
                                  ConfigurationModel model,
                                  int width, int height)
    {
        // The panel is created with no help resource. Its title is the fixed text shown above the
        // table.
        super("Reconfigurable Modules", (HResource) null);
        this.context = context;
        this.configModel = model;

        // init() runs only after context and configModel are set, because it builds the table
        // model and loads the rows.
        init();

        // Sorting is turned off and only one row may be selected, so a view row is used only for
        // the one module the user picked.
        getTable().setSortable(false);
        getTable().getSelectionModel().setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);
        setPreferredSize(new Dimension(width, height));
    }

    @Override
    protected void init()
    {
        super.init();

        // The table model is given this panel and replaces whatever model the base class
        // installed.
        tableModel = new ConfigTableModel(this);
        getTable().setModel(tableModel);
        // Only the first column, which holds the module, gets the custom renderer.
        getTable().getColumnModel().getColumn(0).setCellRenderer(new ModuleCellRenderer());

        loadModules();
    }

    /**
     * Fills the table from the model's modules, after clearing it.
     */
    public void loadModules()
    {
        // The rows are cleared first, so calling this again reloads the table instead of appending
        // duplicate rows.
        tableModel.clear();
        for (ModuleNode node : (ArrayList<ModuleNode>) configModel.getModules()) {
            tableModel.addConfigRow(node, node.getPartitionDefName());
        }
    }

    @Override
    protected boolean hasAddButton()
    {
        return true;
    }

    @Override
    protected boolean hasEditButton()
    {
        return true;
    }

    @Override
    protected boolean hasMoveButtons()
    {
        return false;
    }

    /**
     * Opens the add module dialog with the first partition definition preselected; on OK the new
     * module is added to the model and to the table.
     */
    @Override
    protected void onAdd()
    {
        ArrayList<ModuleGroup> groups = configModel.getModuleGroups();
        // With no module groups, the dialog is opened with an empty partition definition name.
        String partDefName = groups.isEmpty() ? "" : groups.get(0).getName();
        ReconfigModuleDialog2 dialog =
            new ReconfigModuleDialog2(context, true, "", partDefName, groups);
        dialog.showDialog();
        if (dialog.isOK()) {
            // The new node takes its names and synthesized flag from the dialog. It is added to
            // the model and then to the table, so the new row is last in both.
            ModuleNode node = new ModuleNode(dialog.getReconfigModuleName(),
                                             dialog.getPartitionDefName(),
                                             dialog.isSynthesized(),
                                             dialog.getModuleName());
            setChoices(node, dialog);
            configModel.addModule(node);
            tableModel.addConfigRow(node, node.getPartitionDefName());
        }
        // update() runs even when the dialog is cancelled, which keeps the buttons and the overlay
        // current.
        update();
    }

    /**
     * Opens the edit module dialog on the selected module with its files; on OK its name, top
     * module and files are changed in the model, and applied on Finish.
     */
    @Override
    protected void onEdit()
    {
        // When no row is selected, getSelectedRow() returns -1 and there is nothing to edit.
        if (getTable().getSelectedRow() < 0)
            return;
        // The view row is turned into a model row before it is used as an index into the model's
        // module list.
        ModuleNode node = (ModuleNode) configModel.getModules().get(getTable().getActualRowAt(getTable().getSelectedRow()));
        ReconfigModuleDialog2 dialog =
            new ReconfigModuleDialog2(context, node, configModel.getModuleGroups());
        // The module's files are loaded into the dialog before it is shown, so they appear in its
        // file list.
        dialog.addFiles(node.getFiles());
        dialog.showDialog();
        if (dialog.isOK()) {
            // Only the two names and the dialog choices are copied back. The node's partition
            // definition name is left as it was.
            node.setName(dialog.getReconfigModuleName());
            node.setModuleName(dialog.getModuleName());
            setChoices(node, dialog);
        }
        update();
    }

    /**
     * The dialog's files and its choices, as the module task takes them: synthesized sources are
     * imported, subdirectories are scanned, and the sources are copied.
     */
    private static void setChoices(ModuleNode node, ReconfigModuleDialog2 dialog)
    {
        node.setFiles(dialog.collectFiles());
        node.setEditedSources(dialog.isSynthesized());
        node.setRecursive(dialog.isRecursive());
        // The module's pending-removal flag is taken from the dialog's hasPendingSources().
        node.setPendingRemoval(dialog.hasPendingSources());
    }

    @Override
    protected void removeSelectedElements()
    {
        // Selected view rows are turned into model rows, then removed from the highest down so
        // the lower indices stay valid in the table model and the configuration model alike.
        int[] selectedRows = getTable().getSelectedRows();
        int[] modelRows = new int[selectedRows.length];
        int i = 0;
        for (int row : selectedRows) {
            modelRows[i++] = getTable().getActualRowAt(row);
        }
        // The selection is cleared before any row is removed, so it never points at a removed row.
        getTable().clearSelection();
        // For example, view rows that map to model rows 4 and 1 become [1, 4]. Row 4 is removed
        // first, so row 1 still names the same module.
        Arrays.sort(modelRows);
        for (i = modelRows.length - 1; i >= 0; i--) {
            // An existing module asks whether its files move to the design; a new one has none yet.
            boolean moveFiles = false;
            if (!((ModuleNode) configModel.getModules().get(modelRows[i])).isNew()) {
                ReconfigModuleDialog dialog = new ReconfigModuleDialog(context, false);
                dialog.showDialog();
                // Declining the dialog keeps only this module. The loop then goes on with the next
                // lower row.
                if (!dialog.isOK())
                    continue;
                moveFiles = dialog.isMoveFilesSelected();
            }
            tableModel.removeRow(modelRows[i]);
            // The model is told the negation of the move choice. For a new module, moveFiles stays
            // false, so true is always passed.
            configModel.removeModule(modelRows[i], !moveFiles);
        }
        update();
    }

    public void update()
    {
        updateButtons();
        // The overlay is shown only while the table has no rows.
        getOverlayPane().setOverlayVisible(getElementCount() == 0);
        getTable().repaint();
    }

    @Override
    protected JComponent createOverlayComponent()
    {
        // The add hint is built only when an add button exists and is enabled. Otherwise the base
        // class overlay is used.
        if (getAddButton() != null && getAddButton().isEnabled()) {
            JPanel panel = OverlayPanel.createPanel();
            panel.add(OverlayPanel.createLabel("Press the ", (HResource) null));
            panel.add(OverlayPanel.createIconButtonPanel(HIcon.ADD, "Add", (HResource) null,
                                                         new ClickButtonListener(this)));
            panel.add(OverlayPanel.createLabel(" button to add reconfigurable modules", (HResource) null));
            return panel;
        }
        return super.createOverlayComponent();
    }

    /**
     * The context is used to open the module dialogs. configModel is the shared wizard model whose
     * module list backs the table rows.
     */
    ViewContext2 context;
    ConfigurationModel configModel;

    ConfigTableModel tableModel;
}
