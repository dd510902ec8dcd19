/*
 * Builds a tree combo box of report strategies for one flow or for every flow of a type, split
 * into a user-defined group and an application group. When more than one flow is listed, each
 * group nests strategies under per-flow nodes. selectedStrategy holds the chosen strategy, and
 * lastAppliedStrategy holds the one last pushed through setCurrentStrategy, which skips repeat
 * applications unless forced. The popup tree, captured in setupTree, decides getSelectedStrategy,
 * while the combo text shows the display name. The listener classes in this package keep the two
 * aligned, and subclasses react through onStrategyChanged and usesFullName.
 */
package ui.dlg.options;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.combobox.TreeChooserPanel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import ui.data.experiment.ExpReportStrategyIterator;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.Strategy;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.swing.IconAlignment;
import ui.utils.swing.IconPainter;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.combobox.StrTreeComboBox;
import ui.utils.swing.tree.HTreeUtils;

/**
 * SelectionDialog is a tree combo box used to allow the user to select from
 * the currently available report strategies, grouped into user defined and
 * application strategies.
 */
public class SelectionDialog extends StrTreeComboBox {
    private ExperimentManager experimentModel = ExperimentManager.getInstance();
    /**
     * The flows whose strategies are listed. This list is empty when the single flow given to the
     * constructor is disabled.
     */
    private ArrayList experiments;
    private DefaultMutableTreeNode rootNode;
    DefaultMutableTreeNode factoryNode;
    DefaultMutableTreeNode userNode;
    private DefaultTreeModel treeModel;
    /**
     * The combo popup's tree. It is null until setupTree runs, and the selection methods check for
     * that.
     */
    JTree popupTree;
    Strategy selectedStrategy;
    /**
     * Compared by identity in setCurrentStrategy to skip re-applying the same strategy object.
     */
    private Strategy lastAppliedStrategy;
    private IconPainter iconLabel;
    /**
     * Every strategy added to the tree, in insertion order; its first entry is the default
     * selection in setupTree.
     */
    private ArrayList strategies = new ArrayList(30);
    /**
     * The toString values of the non-user strategies added, used by updateIcon to choose the
     * factory icon.
     */
    private ArrayList factoryStrategyNames = new ArrayList(10);
    private static String userStrategiesLabel = "User Defined Report Strategies";
    private static String appStrategiesLabel = HSystem.getAppName() + " Report Strategies";

    /**
     * Dialog that allows selection of the strategies of a single flow.
     *
     * @param currentFlow The flow on which strategy selection should be based
     * @param res The resource strings
     */
    public SelectionDialog(ExperimentFlow currentFlow, HResource res) {
        super(res);

        this.experiments = new ArrayList(1);

        // A disabled flow is left out, so the tree then shows only the two empty groups.
        if (currentFlow.isEnabled()) {
            this.experiments.add(currentFlow);
        }

        init();
    }

    /**
     * Dialog that should only allow selection of strategies that are valid for
     * one particular flow type.
     *
     * @param type The flow type for which strategies are to be included
     * @param res The resource strings
     */
    public SelectionDialog(int type, HResource res) {
        super(res);
        experiments = experimentModel.getFlowsForType(type);

        init();
    }

    /**
     * Clears the strategy list and both selections before rebuilding, so the tree and the default
     * selection come only from the model's current contents.
     */
    public void init() {
        strategies.clear();
        selectedStrategy = null;
        lastAppliedStrategy = null;

        rootNode = new DefaultMutableTreeNode("Report Strategies", true);
        setTreeModel(buildTreeModel());
        setEditable(false);
        iconLabel = IconPainter.forComponent(this);
        iconLabel.setIcon(HIcon.FACTORY_STRATEGY.getSmallIcon(),
                IconAlignment.LINE_START, 0);
        addActionListener(new ComboActionListener(this));
    }

    private DefaultTreeModel buildTreeModel() {
        // The model is built with asksAllowsChildren true, so group nodes created with
        // allowsChildren true show as expandable even when empty, and strategy nodes created with
        // false show as leaves.
        treeModel = new DefaultTreeModel(rootNode, true);

        userNode = new DefaultMutableTreeNode(userStrategiesLabel, true);
        rootNode.add(userNode);
        addStrategies(userNode, true);

        factoryNode = new DefaultMutableTreeNode(appStrategiesLabel, true);
        rootNode.add(factoryNode);
        addStrategies(factoryNode, false);

        return treeModel;
    }

    /**
     * Adds each strategy of each enabled flow whose user flag equals user, and records it in
     * strategies and, for non-user ones, in factoryStrategyNames. With two flows where only the
     * first has user strategies, the user group gets one flow node; a flow node is attached only
     * if it received a strategy.
     */
    private void addStrategies(DefaultMutableTreeNode root, boolean user) {
        Iterator flows = experiments.iterator();

        while (flows.hasNext()) {
            ExperimentFlow flow = (ExperimentFlow) flows.next();

            if (!flow.isEnabled()) {
                continue;
            }

            ExpReportStrategyIterator stratIter = experimentModel.getReportStrategyIterator(flow);

            // No strategies for this flow
            if (stratIter == null || !stratIter.hasNext()) {
                continue;
            }

            DefaultMutableTreeNode flowRoot = null;

            if (experiments.size() > 1) {
                flowRoot = new DefaultMutableTreeNode(flow);
            }

            while (stratIter.hasNext()) {
                Strategy strategy = stratIter.nextStrategy();

                if (strategy.isUserDefined() != user) {
                    continue;
                }

                DefaultMutableTreeNode node = new DefaultMutableTreeNode(strategy, false);

                if (flowRoot != null) {
                    flowRoot.add(node);
                } else {
                    root.add(node);
                }

                strategies.add(strategy);

                if (!strategy.isUserDefined()) {
                    factoryStrategyNames.add(strategy.toString());
                }
            }

            if (flowRoot != null) {
                if (flowRoot.getChildCount() > 0) {
                    root.add(flowRoot);
                }
            }
        }
    }

    @Override
    protected void setupTree(JTree tree) {
        super.setupTree(tree);
        popupTree = tree;
        tree.setShowsRootHandles(true);
        tree.setRootVisible(false);
        HTreeUtils.expandAll(tree, new ExpandAllFilter(this));

        // The default is the first strategy added, but the two lookups below prefer a strategy
        // already selected in the tree, if there is one.
        if ((selectedStrategy == null) && !strategies.isEmpty()) {
            // Defaults to the first strategy added, when at least one was added.
            selectedStrategy = (Strategy) strategies.get(0);
            resolveSelection(false);
            selectedStrategy = getSelectedStrategy();
        }

        if (selectedStrategy != null) {
            // Not forced and not notifying, so this only updates the combo text unless the
            // strategy was already the last one applied.
            setCurrentStrategy(selectedStrategy, false, false, false);
        }

        // Added last, so the property changes made during the setup above do not reach it.
        popupTree.addPropertyChangeListener(new SelectionSyncListener(this));
    }

    public void setSelectedItem(Object o, boolean fireEvents) {
        super.setSelectedItem(o, fireEvents);
        // Each text update also refreshes the icon from selectedStrategy.
        updateIcon();
    }

    public TreeCellRenderer getCellRenderer() {
        return new StrategyCellRenderer(this);
    }

    public PopupPanel createPopupComponent() {
        TreeChooserPanel result = (TreeChooserPanel) super.createPopupComponent();
        result.setMaximumRowCount(15);

        return result;
    }

    /**
     * Applies the newly selected strategy, asking the user first whether to
     * keep or overwrite changes, and clears the selection when the user
     * declines.
     */
    @Override
    protected void selectedItemChanged() {
        Strategy newSelection = getSelectedStrategy();

        // The change goes ahead when any test holds: no old or new selection, the same strategy,
        // the old strategy's flow is still usable, an equivalent report strategy exists, or the
        // user answers 0. The || stops at the first true test, so the confirmation is shown only
        // when all earlier tests fail.
        if (((selectedStrategy == null) || (newSelection == null)
                || selectedStrategy.isSameAs(newSelection))
                || (!selectedStrategy.getFlow().isUnusable()
                || experimentModel.hasEquivalentReportStrategy(selectedStrategy))
                || (confirmApplyStrategy(newSelection) == 0)) {
            int answer = 0;

            String[] cnclOptions = {"Keep Changes", "Overwrite Changes",
                "Cancel"
            };

            // The question is asked only when full names are used and the combo text differs from
            // the current strategy's display name. Otherwise answer stays 0, which is Keep Changes
            // in cnclOptions.
            if ((selectedStrategy != null)
                    && usesFullName(selectedStrategy)
                    && !(selectedStrategy.getDisplayName(usesFullName(selectedStrategy)).equals(getSelectedItem()))) {
                MessageDialogs msgdlg = null;
                answer = msgdlg.showCustomOptionsDialog(getParent(),
                        "You are about to apply a new report strategy to a run on which \n"
                        + "you have made changes. Would you like to keep your changes \n or overwrite them?\n",
                        "Select Report Strategy",
                        1,
                        3, cnclOptions, Integer.valueOf(0));
            }

            // Index 2 is Cancel, so the new choice is not applied and the selection is set to
            // clear on the next list data change.
            if (answer == 2) {
                super.setClearSelectionOnListDataChanged(true);
            } else {
                Object oldVal = null;
                super.selectedItemChanged();

                boolean keepDiff = (answer == 0);
                boolean overWriteDiff = (answer == 1)
                        && (lastAppliedStrategy != null)
                        && (lastAppliedStrategy == selectedStrategy);

                // An empty combo text is refilled with the current strategy's name before the
                // deferred apply.
                if (getSelectedItem() == null) {
                    setSelectedItem(selectedStrategy.getDisplayName(usesFullName(selectedStrategy)), false);
                }

                // Runs later on the event thread and reads the tree's selection at that point. It
                // applies that strategy with model notification and isSelectedItemChange true.
                SwingUtilities.invokeLater(
                        () -> {
                            Strategy tmp = getSelectedStrategy();
                            setCurrentStrategy(tmp, true, false, true);
                            selectedItemReminder = null;

                            if (keepDiff && (oldVal != null)) {
                                setSelectedItem(selectedStrategy.getDisplayName(usesFullName(selectedStrategy)), false);
                            }
                        }
                );
            }
        } else {
            // A refused change clears the tree selection and marks the combo to clear its
            // selection on the next list data change.
            super.setClearSelectionOnListDataChanged(true);
            popupTree.setSelectionPath(null);
        }
    }

    /**
     * Shows an options dialog naming the flows of the new and current strategies and returns the
     * answer. selectedItemChanged treats 0 as consent.
     */
    private int confirmApplyStrategy(Strategy newSelection) {
        int answer = 0;

        String message = "Applying new report strategy \"" + newSelection.getFlow().toString() + "\" cannot be undone because the current report strategy \"" + selectedStrategy.getFlow().toString() + "\" is no longer supported.\n" + "OK to continue?\n";
        MessageDialogs msgdlg = null;
        answer = msgdlg.showOptionsDialog(getParent(),
                message,
                "Apply Report Strategy",
                0,
                3);

        return answer;
    }

    /**
     * Searches the children of parent, or the user or factory group chosen by the strategy's flag
     * when parent is null, plus one further level under any flow node. Matching uses isSameAs, the
     * first match in child order wins, and null means no match.
     */
    final DefaultMutableTreeNode findNode(Strategy strategy, DefaultMutableTreeNode parent) {
        DefaultMutableTreeNode root;

        if (parent == null) {
            root = strategy.isUserDefined() ? userNode : factoryNode;
        } else {
            root = parent;
        }

        Enumeration nodes = root.children();

        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();

            if (node.getUserObject() instanceof ExperimentFlow) {
                Enumeration subNodes = node.children();

                while (subNodes.hasMoreElements()) {
                    DefaultMutableTreeNode sub = (DefaultMutableTreeNode) subNodes.nextElement();

                    if ((sub.getUserObject() instanceof Strategy)
                            && (sub.getUserObject() instanceof Strategy)
                            && strategy.isSameAs((Strategy) sub.getUserObject())) {
                        return sub;
                    }
                }
            }

            if ((node.getUserObject() instanceof Strategy) && strategy.isSameAs((Strategy) node.getUserObject())) {
                return node;
            }
        }

        return null;
    }

    /**
     * Returns the strategy on the first selected path that holds one, and falls back to
     * selectedStrategy when there is no tree or no selection. If only group or flow nodes are
     * selected, selectedStrategy is reselected in the tree before it is returned.
     */
    private Strategy resolveSelection(boolean currentDialogAction) {
        // NPE hack - we can be here before the tree is created
        if (popupTree == null) {
            return selectedStrategy;
        }

        TreePath[] selects = popupTree.getSelectionModel().getSelectionPaths();

        if (selects == null) {
            return selectedStrategy;
        }

        for (TreePath select : selects) {
            Object select0 = ((DefaultMutableTreeNode) select.getLastPathComponent()).getUserObject();
            if (select0 instanceof Strategy) {
                return (Strategy) select0;
            }
        }

        // Current selection is no longer valid
        if (selectedStrategy != null) {
            selectStrategy(selectedStrategy);
        }

        return selectedStrategy;
    }

    /**
     * The tree's current choice, which can differ from selectedStrategy until setCurrentStrategy
     * stores it.
     */
    public Strategy getSelectedStrategy() {
        // NPE hack - we can be here before the tree is created
        if (popupTree == null) {
            return selectedStrategy;
        }

        TreePath[] selects = popupTree.getSelectionModel().getSelectionPaths();

        if (selects == null) {
            return selectedStrategy;
        }

        for (TreePath select : selects) {
            Object select0 = ((DefaultMutableTreeNode) select.getLastPathComponent()).getUserObject();
            if (select0 instanceof Strategy) {
                return (Strategy) select0;
            }
        }

        // Current selection is no longer valid
        if (selectedStrategy != null) {
            selectStrategy(selectedStrategy);
        }

        return selectedStrategy;
    }

    public void setCurrentStrategy(Strategy strategy, boolean notifyModel,
            boolean forceUpdate, boolean isSelectedItemChange) {
        // A null argument means "take the tree's selection".
        selectedStrategy = (strategy == null) ? getSelectedStrategy() : strategy;

        // Without forceUpdate, applying the same object twice returns at this check, e.g. a second
        // selectStrategy(s) with the same s sets no text and calls no hook.
        if (!forceUpdate && (lastAppliedStrategy != null) && (lastAppliedStrategy == selectedStrategy)) {
            return;
        } else {
            lastAppliedStrategy = selectedStrategy;
        }

        if (notifyModel) {
            onStrategyChanged(isSelectedItemChange);
        }

        // The text is set without firing events, which also refreshes the icon through
        // setSelectedItem.
        setSelectedItem(selectedStrategy.getDisplayName(usesFullName(selectedStrategy)), false);
    }

    /**
     * Stores the strategy, then expands, selects and scrolls to its node, searching the user group
     * before the factory group. Before setupTree there is no tree, so only the text is applied.
     * Both paths end with a non-forced, non-notifying apply.
     */
    public void selectStrategy(Strategy strategy) {
        selectedStrategy = strategy;

        if (popupTree == null) {
            // NPE hack - we can be here before the tree is created
            setCurrentStrategy(strategy, false, false, false);

            return;
        }

        DefaultMutableTreeNode node = findNode(strategy, userNode);

        if (node == null) {
            node = findNode(strategy, factoryNode);
        }

        if (node != null) {
            TreePath treePath = new TreePath(node.getPath());
            popupTree.expandPath(treePath);
            popupTree.getSelectionModel().setSelectionPath(treePath);
            popupTree.scrollPathToVisible(treePath);
        }

        setCurrentStrategy(strategy, false, false, false);
    }

    /**
     * The icon is chosen by toString name against the recorded application names, not by the
     * user-defined flag.
     */
    private void updateIcon() {
        if (selectedStrategy != null) {
            ImageIcon icon = null;
            if (factoryStrategyNames.contains(
                    selectedStrategy.toString())) {
                icon = HIcon.FACTORY_STRATEGY.getSmallIcon();
            } else {
                icon = HIcon.USER_STRATEGY.getSmallIcon();
            }

            // iconLabel is null until init assigns it.
            if (iconLabel != null) {
                iconLabel.setIcon(icon, IconAlignment.LINE_START, 0);
            }
        }
    }

    /**
     * Returns null when the strategy already has a node in either group, or when its flow is
     * unusable. Otherwise it returns the model's copy made under the strategy's own name.
     */
    public Strategy copyToUser(Strategy strategy) {
        Object o = treeModel.getRoot();
        DefaultMutableTreeNode node = findNode(strategy, factoryNode);

        if (node == null) {
            node = findNode(strategy, userNode);
        }

        if (node != null) {
            return null;
        }

        Strategy copy = null;

        if (!strategy.getFlow().isUnusable()) {
            copy = experimentModel.copyReportStrategy(strategy, strategy.getName());
        }

        return copy;
    }

    /**
     * The derived class can override this routine to react to a change in
     * strategy.
     */
    public void onStrategyChanged(boolean reportError) {
    }

    /**
     * The derived class can override this routine to display the path of the
     * strategy in the combo box.
     *
     * @return Whether to use the full path of the strategy or just the name
     */
    public boolean usesFullName(Strategy strategy) {
        return false;
    }

    /**
     * This will refresh the list of user strategies shown based on current
     * contents of the experiment model.
     */
    public void refreshUserStrategies() {
        // Removing children directly sends no model events, so updateUI is called afterwards to
        // refresh the combo.
        userNode.removeAllChildren();
        addStrategies(userNode, true);
        updateUI();
    }

    /**
     * Removes the strategy from the user node if it exists in the tree.
     */
    public void removeUserStrategy(Strategy strategy) {
        // The node is removed through the tree model, which fires the removal event.
        DefaultMutableTreeNode node = findNode(strategy, userNode);

        if (node != null) {
            treeModel.removeNodeFromParent(node);
        }
    }
}
