/*
 * Lists a project's suppression rules in a table with add and remove buttons and no move buttons.
 * refresh clears the shared rules list and id-to-row map, then installs a new
 * SuppressionRulesTableModel, which refills both lazily when the table asks for its row count.
 * Adding opens a NewSuppressionRuleDialog. Removing hands the selected row indexes to
 * RemoveSuppressionRulesTask, which maps them back to ids through getRuleIdAt.
 */
package ui.views.suppression;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.data.common.ProjectSettings;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.swing.panel.AbstractTablePanel;

/**
 * Table panel listing the suppression rules of a project.
 */
public class SuppressionRulesPanel extends AbstractTablePanel {

    public
    SuppressionRulesPanel(SuppressionManagerDialog manager, Project project) {
        super("", null);
        this.manager = manager;
        this.m_project = project;

        init();
    }


    @Override
    protected boolean
    hasAddButton() {
        return true;
    }


    @Override
    protected String
    getAddLabel() {
        return "Add Rule";
    }


    @Override
    protected HResource
    getAddDescription() {
        String s = "Add new message suppression rule";

        return PaResourceKeys.MsgSuppressionRulesPanel_ADD_NEW_MESSAGE_SUPPRESSION_RULE;
    }


    @Override
    protected HResource
    getRemoveDescription() {
        String s = "Remove selected message suppression rules";

        return PaResourceKeys.MsgSuppressionRulesPanel_REMOVE_SELECTED_MESSAGE_SUPPRESSION;
    }


    @Override
    protected boolean
    hasMoveButtons() {
        return false;
    }


    @Override
    protected void
    onAdd() {
        showNewRuleDialog();
    }


    @Override
    protected void
    removeSelectedElements() {
        removeSelectedRules();

    }


    @Override
    protected void
    moveSelectedElementsUp() {
    }


    @Override
    protected void
    moveSelectedElementsDown() {
    }


    protected void
    selectRules(ArrayList ruleIds) {
        if (ruleIds == null || ruleIds.isEmpty()) {
            return;
        }

        SwingUtilities.invokeLater(
            new Runnable() {
                public void
                run() {
                    Iterator iter = ruleIds.iterator();
                    Integer index;
                    String ruleId;

                    while (iter.hasNext()) {
                        ruleId = (String) iter.next();
                        index = (Integer) ruleRowIndex.get(ruleId);

                        if (index != null) {
                            // setRowSelectionInterval replaces the selection, so when several ids
                            // are found only the last one stays selected. Ids not in the map are
                            // ignored.
                            getTable().setRowSelectionInterval(index.intValue(), index.intValue());
                            updateButtons();
                        }
                    }
                }
            }
        );
    }


    protected void
    refresh() {
        // Both collections must be empty before the new model is installed, because the model
        // loads rules only when the list is empty.
        rules.clear();
        ruleRowIndex.clear();

        ExtendedTable table = getTable();
        SuppressionRulesTableModel model = new SuppressionRulesTableModel(this);
        table.setModel(model);
        table.repaint();
        table.clearSelection();
        updateButtons();
        // Columns 3 and 5 hold the strings and notes text and wrap over several lines.
        table.getTableColumn(3).setCellRenderer(new FormattedCellRenderer());
        table.setLineWrapEnabled(3, true, false);
        table.getTableColumn(5).setCellRenderer(new FormattedCellRenderer());
        table.setLineWrapEnabled(5, true, false);
        table.sizeAllColumns();
        // Column 0, the rule number, is pinned to 40 pixels by equal minimum and maximum widths.
        table.getTableColumn(0).setMinWidth(40);
        table.getTableColumn(0).setMaxWidth(40);
        table.getTableColumn(1).setMinWidth(70);
        table.getTableColumn(2).setMinWidth(100);
        table.getTableColumn(2).setMaxWidth(305);
        table.getTableColumn(4).setMinWidth(110);

        // The severity column is hidden when no loaded rule has a severity. The author and notes
        // columns are hidden when rule annotation is off in the project settings.
        if (!model.isSeverityPresent()) {
            table.hideColumn(4);
        }

        if (!ProjectSettings.isEnableRuleAnnotation()) {
            table.hideColumn(1);
            table.hideColumn(5);
        }
    }


    @Override
    protected ExtendedTable
    createTable() {
        String name = "Suppression Rules Table";
        ExtendedTable table =
            new ExtendedTable(null, PaResourceKeys.MsgSuppressionRulesPanel_SUPPRESSION_RULES_TABLE);
        // Resizing adjusts only the last column.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        return table;
    }


    private void
    removeSelectedRules() {
        int indexes[] = getTable().getSelectedRows();

        if (indexes.length == 0) {
            return;
        }

        RemoveSuppressionRulesTask task = new RemoveSuppressionRulesTask(this, indexes);

        // The shared task status is reset before the task starts, as in the new-rule dialog.
        CommandsProcessor.getTaskStatus().setCancelled(false);

        TaskDialog manager = new TaskDialog(this, task, false);
        manager.startLongTask();
    }


    final String
    getProjectPath() {
        return m_project.getPath();
    }


    /**
     * Reverse lookup in ruleRowIndex by a linear scan of its keys. It returns null when no rule
     * sits at that row, for example an index past the last rule.
     */
    final String
    getRuleIdAt(int index) {
        Iterator iter = ruleRowIndex.keySet().iterator();
        String ruleId;

        while (iter.hasNext()) {
            ruleId = (String) iter.next();

            if (((Integer) ruleRowIndex.get(ruleId)).intValue() == index) {
                return ruleId;
            }
        }

        return null;
    }


    private void
    showNewRuleDialog() {
        // Deferred so the new dialog is built after the current button event finishes.
        SwingUtilities.invokeLater(
            () -> new NewSuppressionRuleDialog(manager).showDialog()

        );
    }

    final Project m_project;
    /**
     * Column count shared with the table model, which overwrites the initial 3 when it loads
     * rules.
     */
    static int columnCount = 3;
    ArrayList rules = new ArrayList();
    /**
     * Maps each rule id to its row in the sorted rules list, filled by the table model.
     */
    HashMap ruleRowIndex = new HashMap(10);
    SuppressionManagerDialog manager;
}
