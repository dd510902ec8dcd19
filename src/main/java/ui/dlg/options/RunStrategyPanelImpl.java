/*
 * Specializes the run-strategy panel for run strategies, whose options are edited in a
 * PropertyDialog table of option pairs. The base class calls the hooks here to build the tree's
 * group nodes, show a strategy, reject duplicate names and refuse to delete strategies a run still
 * uses. It also brackets commits: beforeCommit ends any cell edit and afterCommit applies the
 * table's values against the strategy's existing pairs. Framework events add new user strategies
 * to the tree or remove deleted ones.
 */
package ui.dlg.options;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentItem;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.dlg.PropertyDialog;
import ui.dlg.incremental.AbstractStrategyDialog;
import ui.dlg.incremental.NewStrategyDialog;
import ui.frmwork.event.FrameworkEvent;
import ui.resource.ResourceStrings2;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FilterTree;

public class RunStrategyPanelImpl extends RunStrategyPanel {

    private static final String RUN_STRATEGIES_TITLE = "Run Strategies";
    private static String synthesisStrategiesLabel = "Synthesis Strategies";
    private static String implementationStrategiesLabel = "Implementation Strategies";

    public RunStrategyPanelImpl(JPanel panel) {
        super(panel);
        strategyGroupTitle = synthesisStrategiesLabel;
        strategyGroupName = userDefinedStrategiesLabel;
        init();
    }

    protected DefaultMutableTreeNode createFlowRootNode() {
        return new DefaultMutableTreeNode("Run Strategies", true);
    }

    protected DefaultMutableTreeNode createPrimaryGroupNode() {
        return new DefaultMutableTreeNode(synthesisStrategiesLabel, true);
    }

    protected DefaultMutableTreeNode createSecondaryGroupNode() {
        return new DefaultMutableTreeNode(implementationStrategiesLabel, true);
    }

    protected FilterTree createTree() {
        String treeName = "Run Strategies Tree";
        return new FilterTree((TreeModel) null,
                ResourceStrings2.RunStrategyOptionsPanel_RUN_STRATEGIES_TREE);
    }

    /**
     * Reloads the options table with the current strategy's option pairs together with its
     * user-defined flag. revalidate and repaint make the table show the new rows.
     */
    protected void showStrategy(ExperimentItem experiment) {
        super.showStrategy(experiment);

        boolean isUserDefined = currentStrategy.isUserDefined();

        cellEditor.reloadProperties(currentStrategy.getAllOptionPairs(),
                isUserDefined);

        cellEditor.revalidate();
        cellEditor.repaint();
    }

    /**
     * Another strategy of the flow, found by findStrategyByName, blocks the name; a match equal to
     * currentStrategy is the strategy itself and is allowed.
     */
    protected boolean isDuplicateName(ExperimentFlow flow, String name) {
        // Disallow a duplicate strategy name for the flow.

        ExperimentStrategy otherStrategy = experiments.findStrategyByName(flow, name);

        if ((otherStrategy != null) && !otherStrategy.equals(currentStrategy)) {
            String message = "A strategy named '" + name
                    + "' already exists for this flow. Please choose another name.";
            String genericMessage = "A strategy with the selected name already exists for this flow. Please choose another name.";

            MessageDialogs msgdlg = null;
            msgdlg.showTypedMessage(this,
                    message,
                    RUN_STRATEGIES_TITLE,
                    0);

            return true;
        }

        return false;
    }

    protected AbstractStrategyDialog createEditDialog(Dialog dialog,
            ExperimentFlow flow) {
        return new NewStrategyDialog(dialog, flow);
    }

    /**
     * Returns true, after warning the user, as soon as any listed item is the same as the run's
     * strategy handle. An empty collection returns false without querying the run.
     */
    protected boolean isStrategyReferenced(ExperimentRun run, Collection strategies) {
        if (strategies.size() < 1) {
            return false;
        }

        boolean isRefd = false;
        ExperimentStrategy tmpStrategy = run.getStrategyHandle();
        Iterator iter = strategies.iterator();

        while (iter.hasNext()) {
            ExperimentItem tmp = (ExperimentItem) iter.next();

            if (tmp.isSameAs(tmpStrategy)) {
                MessageDialogs msgdlg = null;
                String m0 = "Strategy '"
                        + tmp.getName()
                        + "' is currently being used by a run ("
                        + run.getName()
                        + ") and cannot be deleted.";
                String name = "Strategy '"
                        + tmp.getName()
                        + "' Cannot be Deleted";
                msgdlg.showTypedMessage(this,
                        m0,
                        name,
                        0);

                return true;
            }
        }

        return isRefd;
    }

    /**
     * For type 154 the new strategy's node is added and selected only when its flow is the
     * selected flow; otherwise nothing changes. For 155 the strategy's node is removed if present,
     * and the group is refreshed either way.
     */
    public void handleEvent(FrameworkEvent event) {
        int type = event.getType();

        if (type == 154) {
            ExperimentStrategy strategy = (ExperimentStrategy) event.getObject();

            if (isSelectedFlow(strategy.getFlow().getFullName())) {
                // Add to user strategies only if the flow is selected.
                DefaultMutableTreeNode userStrategyNode = new DefaultMutableTreeNode(strategy, false);
                userStrategiesNode.add(userStrategyNode);
                treeModel.nodeStructureChanged(userStrategiesNode);
                selectStrategy(strategy);
            }
        } else if (type == 155) {
            // Remove node from user strategies
            DefaultMutableTreeNode strategyNode = findTreeNode((ExperimentStrategy) event.getObject());

            if (strategyNode != null) {
                userStrategiesNode.remove(strategyNode);
            }

            treeModel.nodeStructureChanged(userStrategiesNode);
        }
    }

    /**
     * Creates the options table, with a RuleChangeListener bound to this panel, and places it in
     * the grid's center under an Options border. cellEditor stays null until this hook has run.
     */
    protected void addExtraOptions() {
        RuleChangeListener ruleListener = new RuleChangeListener(this);
        String tableName = "Options Table";
        cellEditor = new PropertyDialog(ruleListener, null,
                ResourceStrings2.RunStrategyOptionsPanel_OPTIONS_TABLE);

        optionsGrid.addToCenter(cellEditor,
                SwingUtils.createTitledBorderNoIndent("Options"));
    }

    /**
     * Ends any cell edit in progress before the commit so afterCommit reads the table's final
     * values.
     */
    protected void beforeCommit() {
        cellEditor.stopCellEditing();
    }

    /**
     * Hands applyPropertyChanges two iterators: the table's edited pairs first, then the
     * strategy's current pairs.
     */
    protected void afterCommit() {
        ArrayList tmpPairs = cellEditor.getPropertyList();
        Iterator newVals = tmpPairs.iterator();
        Iterator oldVals = currentStrategy.getAllOptionPairs();
        cellEditor.applyPropertyChanges(newVals, oldVals);
    }

}
