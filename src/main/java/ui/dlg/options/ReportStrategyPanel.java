/*
 * Specializes the run-strategy panel for report strategies. The tree groups them under synthesis
 * and implementation labels, and a ReportConfigsPanel added to the options grid holds the selected
 * strategy's configurations. The base class works through the hooks defined here: building group
 * nodes, filling version nodes from the experiment manager's report strategy iterator, checking
 * names and references, and bracketing commits. Edits in the editor reach the host page through a
 * DialogChangeListener, and framework events add user strategy nodes to, or remove them from, the
 * shared tree model.
 */
package ui.dlg.options;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.experiment.ExpReportStrategyIterator;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentItem;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.Strategy;
import ui.dlg.incremental.AbstractStrategyDialog;
import ui.dlg.incremental.ReportConfigsPanel;
import ui.dlg.incremental.ReportStrategyDialog;
import ui.frmwork.event.FrameworkEvent;
import ui.resource.ResourceStrings2;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.tree.FilterTree;

public class ReportStrategyPanel extends RunStrategyPanel {

    private static String synthesisStrategiesLabel = "Synthesis Report Strategies";
    private static String implementationStrategiesLabel = "Implementation Report Strategies";
    private static final String REPORT_STRATEGIES_TITLE = " Report Strategies";
    private ReportConfigsPanel strategyEditor;

    private PropertyChangeListener changeListener;

    public ReportStrategyPanel(JPanel panel) {
        super(panel);
        strategyGroupTitle = synthesisStrategiesLabel;
        strategyGroupName = implementationStrategiesLabel;
        // The group labels are set before init runs, and init then builds the editor and the base
        // layout.
        init();
    }

    public void init() {
        // The listener and editor are created before super.init, because addExtraOptions adds
        // strategyEditor to the grid and would add a null component without them.
        changeListener = new DialogChangeListener(this);
        strategyEditor = new ReportConfigsPanel(currentStrategy, changeListener);
        super.init();
    }

    protected void addExtraOptions() {
        optionsGrid.addToCenter(strategyEditor);
    }

    protected AbstractStrategyDialog createEditDialog(Dialog dialog,
            ExperimentFlow flow) {
        return new ReportStrategyDialog(dialog, flow);
    }

    /**
     * After the base display, the editor is first pointed at the passed experiment. When a current
     * strategy exists, the editor is re-pointed at that strategy, its configurations are loaded,
     * and its tree is refreshed only if configurations were found.
     */
    protected void showStrategy(ExperimentItem experiment) {
        super.showStrategy(experiment);

        strategyEditor.setExperiment(experiment);

        if (currentStrategy != null && strategyEditor != null) {
            strategyEditor.setExperiment(currentStrategy);
            strategyEditor.loadConfigs();

            if (strategyEditor.hasConfigs()) {
                strategyEditor.refreshTree(null, null);
            }
        }
    }

    /**
     * Returns true, after showing a message, when another report strategy of the flow already has
     * this name. A match equal to currentStrategy is the strategy itself being kept or renamed,
     * and it does not count.
     */
    protected boolean isDuplicateName(ExperimentFlow flow, String name) {
        // Disallow a duplicate report strategy name for the flow.

        Strategy otherStrategy = experiments.findReportStrategyByName(flow, name);

        if ((otherStrategy != null) && !otherStrategy.equals(currentStrategy)) {
            MessageDialogs msgdlg = null;
            msgdlg.showTypedMessage(this,
                    "A report strategy named '" + name
                    + "' already exists for this flow. Please choose another name.",
                    REPORT_STRATEGIES_TITLE,
                    0);

            return true;
        }

        return false;
    }

    /**
     * Only a user-defined current strategy can count as modified, and only when every field
     * exists. It is modified when the name text, the description text or the editor's state
     * differs.
     */
    protected boolean isModified() {
        if (currentStrategy == null || !currentStrategy.isUserDefined()
                || nameField == null || descriptionField == null
                || strategyEditor == null) {
            return false;
        }

        String oldName = currentStrategy.getName();
        String newName = nameField.getText();

        // This is a null-safe equality test, so two null values count as equal and a null on only
        // one side counts as a change.
        if (!(newName == null ? oldName == null : newName.equals(oldName))) {
            return true;
        }

        String oldDescription = currentStrategy.getDescription();
        String newDescription = descriptionField.getText();

        if (!(newDescription == null ? oldDescription == null
                : newDescription.equals(oldDescription))) {
            return true;
        }

        if (strategyEditor.isModified()) {
            return true;
        }

        return false;
    }

    /**
     * Handles two event types, and in both the event object is the strategy involved. For 160 a
     * leaf is added and selected when its flow is already selected; otherwise the flow is selected
     * and then the strategy. For 161 its node is removed.
     */
    public void handleEvent(FrameworkEvent event) {
        int type = event.getType();

        if (type == 160) {
            Strategy strategy = (Strategy) event.getObject();
            ExperimentFlow flow = strategy.getFlow();

            // Add to user strategies only if the flow is selected, otherwise select the flow.
            if (isSelectedFlow(flow.getFullName())) {
                DefaultMutableTreeNode userStrategyNode = new DefaultMutableTreeNode(strategy, false);
                userStrategiesNode.add(userStrategyNode);
                // nodeStructureChanged tells the tree that the group's children changed, so the
                // new node is shown.
                treeModel.nodeStructureChanged(userStrategiesNode);
                selectStrategy(strategy);
            } else {
                selectFlow(flow);
                selectStrategy(strategy);
            }
        } else if (type == 161) {
            // Remove node from user strategies
            DefaultMutableTreeNode strategyNode = findTreeNode((Strategy) event.getObject());

            if (strategyNode != null) {
                userStrategiesNode.remove(strategyNode);
            }

            // The structure change is fired whether or not a node was actually removed.
            treeModel.nodeStructureChanged(userStrategiesNode);
        }
    }

    protected DefaultMutableTreeNode createFlowRootNode() {
        return new DefaultMutableTreeNode("Report Strategies", true);
    }

    protected DefaultMutableTreeNode createPrimaryGroupNode() {
        return new DefaultMutableTreeNode(synthesisStrategiesLabel, true);
    }

    protected DefaultMutableTreeNode createSecondaryGroupNode() {
        return new DefaultMutableTreeNode(implementationStrategiesLabel, true);
    }

    protected FilterTree createTree() {
        String treeName = "Report Strategies Tree";
        // The tree is created without a model.
        return new FilterTree((TreeModel) null,
                ResourceStrings2.ReportStrategyOptionsPanel_REPORT_STRATEGIES_TREE);
    }

    /**
     * Appends one leaf per report strategy of the flow whose user-defined flag matches
     * userStrategy, so user and non-user strategies can go to separate groups. A null iterator
     * adds nothing.
     */
    protected void addVersionNodes(ExperimentFlow flow,
            DefaultMutableTreeNode versionsNode, boolean userStrategy) {
        ExpReportStrategyIterator iter = experiments.getReportStrategyIterator(flow);

        while (iter != null && iter.hasNext()) {
            Strategy strategy = iter.nextStrategy();

            if (strategy.isUserDefined() != userStrategy) {
                continue;
            }

            versionsNode.add(new DefaultMutableTreeNode(strategy, false));
        }
    }

    /**
     * Selects the flow first so the strategy's node can be found. If the strategy has no node, the
     * tree keeps the selection that selectFlow left.
     */
    public void selectInTree(ExperimentFlow flow, Strategy selectedStrategy) {
        selectFlow(flow);

        DefaultMutableTreeNode versionNode = findTreeNode(selectedStrategy);

        if (versionNode != null) {
            tree.getSelectionModel().setSelectionPath(new TreePath(versionNode.getPath()));
        }
    }

    /**
     * Returns true, after warning the user, as soon as any listed item is the same as the run's
     * report strategy. An empty collection returns false before the run is queried.
     */
    protected boolean isStrategyReferenced(ExperimentRun run, Collection strategies) {
        if (strategies.size() < 1) {
            return false;
        }

        Strategy tmpStrategy = run.getReportStrategy();
        Iterator iter = strategies.iterator();

        while (iter.hasNext()) {
            ExperimentItem tmp = (ExperimentItem) iter.next();

            if (tmp.isSameAs(tmpStrategy)) {
                MessageDialogs msgdlg = null;
                msgdlg.showTypedMessage(this,
                        "Report strategy '"
                        + tmp.getName()
                        + "' is currently being used by a run ("
                        + run.getName()
                        + ") and cannot be deleted.",
                        "Report strategy '"
                        + tmp.getName()
                        + "' Cannot be Deleted",
                        0);

                return true;
            }
        }

        return false;
    }

    /**
     * The editor's tree is reset before the base class commits.
     */
    protected void beforeCommit() {
        strategyEditor.onTreeReset();
    }

    /**
     * Report strategies need no work after a commit.
     */
    protected void afterCommit() {

    }

    /**
     * The editor's tree is reset before the base class handles the action.
     */
    public void actionPerformed(ActionEvent event) {
        strategyEditor.onTreeReset();
        super.actionPerformed(event);
    }

}
