/*
 * A combo box whose popup is a tree of run strategies, split into a user-defined group and a
 * factory group, with a node per flow when more than one flow is given. init builds the tree from
 * the flows, and setupTree hooks up the popup's JTree and picks a starting strategy. A pick goes
 * through selectedItemChanged, which may ask for confirmation and then, later on the event queue,
 * calls selectStrategy. selectStrategy records currentStrategy and lastAppliedStrategy and shows
 * the name and icon through selectByName. currentStrategy is shared with the package's listeners,
 * which put its name back whenever the combo ends up with no selected item.
 */
package ui.dlg.options;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.combobox.TreeChooserPanel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import ui.cmd.DesignCommands;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.ExperimentStrategyIter;
import ui.dlg.strategy.listeners.OptionsTablePanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.IconAlignment;
import ui.utils.swing.IconPainter;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.combobox.StrTreeComboBox;
import ui.utils.swing.tree.HTreeUtils;

/**
 * Tree combo box for choosing a run strategy, grouping user-defined and
 * factory strategies.
 */
public class ComboEditorComponent extends StrTreeComboBox{
  /**
   * Label of the first top-level group, which holds strategies whose isUserDefined is true.
   */
  private static String userStrategyGroupName = "User Defined Strategies";

  private ExperimentManager experimentManager = ExperimentManager.getInstance();
  private DefaultMutableTreeNode rootNode;
  private DefaultTreeModel treeModel;
  JTree strategyTree;
  DefaultMutableTreeNode factoryNode;
  DefaultMutableTreeNode userNode;
  /**
   * Flows whose strategies fill the tree; more than one entry makes addStrategyNodes group
   * strategies under a node per flow.
   */
  private ArrayList experiments;
  /**
   * Strategy the combo stands for; package-visible so TreeSelectionSync can restore its name and
   * tree node.
   */
  ExperimentStrategy currentStrategy;
  /**
   * Last instance that went through the apply branch of selectStrategy; a repeat with the same
   * instance and no forceUpdate is skipped.
   */
  private ExperimentStrategy lastAppliedStrategy;
  private IconPainter iconLabel;
  /**
   * Every enabled strategy placed in the tree, used by isSelectable.
   */
  private ArrayList selectableStrategies = new ArrayList(30);
  /**
   * toString values of the factory strategies placed in the tree; isFactoryStrategy matches by
   * these names.
   */
  private ArrayList factoryStrategyNames = new ArrayList(15);
  private HResource m_resource;
  /**
   * True only while the deferred apply after an "Overwrite Changes" answer runs; read through
   * isSuppressingSelection.
   */
  private boolean suppressSelectionEvents;

  /**
   * Single-flow form: a disabled flow is left out, so the tree gets only its two group nodes.
   */
  public ComboEditorComponent(ExperimentFlow flow, HResource resource) {
    super(resource);

    experiments = new ArrayList(1);
    if (flow.isEnabled()) {
      experiments.add(flow);
    }
    init();
  }

  /**
   * Fills the tree from the flows the manager lists for strategyType.
   */
  public ComboEditorComponent(int strategyType, HResource resource) {
    super(resource);

    experiments = experimentManager.getFlowsForType(strategyType);
    init();
  }

  /**
   * Receives the popup's tree and keeps it, after which getSelectedStrategy reads the tree
   * selection instead of currentStrategy.
   */
  @Override
  protected void setupTree(JTree tree) {
    super.setupTree(tree);
    strategyTree = tree;
    strategyTree.setShowsRootHandles(true);
    strategyTree.setRootVisible(false);
    HTreeUtils.expandAll(strategyTree, new ExpandAllChecker(this));
    // Nothing current yet, as after init: the first strategy in tree order becomes current.
    if (currentStrategy == null) {
      selectFirstStrategy(false);
      currentStrategy = getSelectedStrategy();
    }
    if (currentStrategy != null) {
      selectStrategy(currentStrategy, false, false, false);
    }
    // Registered last, so the expansion and selection made above are not seen by it.
    strategyTree.addPropertyChangeListener(new TreeSelectionSync(this));
  }

  public TreeCellRenderer getCellRenderer() {
    return new StrategyTreeCellRenderer(this);
  }

  @Override
  public PopupPanel createPopupComponent() {
    // Limits the popup to 15 visible rows.
    TreeChooserPanel popup = (TreeChooserPanel) super.createPopupComponent();
    popup.setMaximumRowCount(15);
    return popup;
  }

  @Override
  protected void selectedItemChanged() {
    ExperimentStrategy newStrategy = getSelectedStrategy();
    // Leaving a strategy whose flow is unusable and has no equivalent asks first; any answer but 0
    // clears the tree selection and keeps the current strategy.
    if ((currentStrategy != null) && (newStrategy != null) && !currentStrategy.isSameAs(newStrategy)
        && currentStrategy.getFlow().isUnusable()
        && !experimentManager.hasEquivalentStrategy(currentStrategy)) {
      if (confirmUnsupportedApply(newStrategy) != 0) {
        super.setClearSelectionOnListDataChanged(true);
        strategyTree.setSelectionPath(null);
        return;
      }
    }
    // answer is an index into values: 0 keep, 1 overwrite, 2 cancel; it stays 0 when no dialog is
    // shown.
    int answer = 0;
    String[] values = { "Keep Changes", "Overwrite Changes", "Cancel" };

    boolean isCurrentStrategyModified = false;
    // The dialog needs unsaved changes and a shown item that differs from the current strategy's
    // name; hasUnsavedChanges always returns false in this class.
    if ((currentStrategy != null) && hasUnsavedChanges(currentStrategy)
        && !currentStrategy.getDisplayName(hasUnsavedChanges(currentStrategy))
            .equals(getSelectedItem())) {
      isCurrentStrategyModified = true;
      // Interactive mode keeps the changes without asking.
      if (DesignCommands.isSDXInteractiveMode()) {
        answer = 0;
      } else {
        answer = MessageDialogs.showCustomOptionsDialog(getParent(),
            "You are about to apply a new strategy to a run on which \n"
                + "you have made changes. Would you like to keep your changes \n"
                + " or overwrite them?\n",
            "Select Strategy", 1, 3,
            values, Integer.valueOf(0));
      }
    }
    // Cancel: the superclass is not told of the new item and nothing is applied.
    if (answer == 2) {
      super.setClearSelectionOnListDataChanged(true);

    } else {
      ArrayList changes = null;
      // Keep: pending changes are taken from the old strategy before the superclass handles the
      // new item.
      if (answer == 0) {
        changes = getPendingChanges(currentStrategy);
      }
      super.selectedItemChanged();

      // Restore only when a modified strategy was kept; suppress events only for Overwrite when
      // the current strategy is the very instance last applied.
      final boolean restoreChanges = isCurrentStrategyModified && (answer == 0);
      final boolean suppressEvents = (answer == 1)
          && ((lastAppliedStrategy != null) && (lastAppliedStrategy == currentStrategy));

      // If the superclass left no item, the current strategy's name is shown again.
      if (getSelectedItem() == null) {
        selectByName(currentStrategy.getDisplayName(hasUnsavedChanges(currentStrategy)), false);
      }
      final ArrayList changesCopy = changes;

      // Deferred so the apply runs after the current selection event is done; the suppress flag
      // covers only the selectStrategy call.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          suppressSelectionEvents = suppressEvents;
          // forceUpdate is false, so reapplying the instance already applied does nothing;
          // showSelection true runs onSelectionConfirmed.
          selectStrategy(getSelectedStrategy(), true, false, true);
          suppressSelectionEvents = false;
          // Clears the previous-item reminder that JComboBox keeps for its change events.
          selectedItemReminder = null;
          // The name is set again after restoring, since the display name takes the
          // unsaved-changes state.
          if (restoreChanges && (changesCopy != null)) {
            restoreChanges(changesCopy);
            selectByName(
                currentStrategy.getDisplayName(hasUnsavedChanges(currentStrategy)), false);
          }
        }
      });
    }
  }

  /**
   * True only inside the deferred apply that follows an Overwrite answer.
   */
  public boolean isSuppressingSelection() {
    return suppressSelectionEvents;
  }

  @Override
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    super.popupMenuWillBecomeInvisible(e);
    // Closing the popup without a pick can leave no item; the current strategy's name is put back.
    if ((getSelectedItem() == null) && (currentStrategy != null)) {
      selectByName(currentStrategy.getDisplayName(hasUnsavedChanges(currentStrategy)), false);
    }
  }

  /**
   * A null toSelect falls back to getSelectedStrategy. Example: setupTree calls this with
   * forceUpdate false; the first call applies, and a second call with the same object is skipped.
   */
  public void selectStrategy(ExperimentStrategy toSelect, boolean showSelection,
      boolean forceUpdate, boolean forwardInteraction) {
    currentStrategy = toSelect == null ? getSelectedStrategy() : toSelect;

    // Compares by identity, so an equal but distinct instance is applied again.
    if (((!forceUpdate) && (lastAppliedStrategy != null)) && (lastAppliedStrategy == currentStrategy)) {

    } else {
      lastAppliedStrategy = currentStrategy;
      if (showSelection) {
        onSelectionConfirmed(forwardInteraction);
      }
      selectByName(currentStrategy.getDisplayName(hasUnsavedChanges(currentStrategy)), false);
    }
  }

  public void selectByName(String name, boolean fireListeners) {
    // The icon is refreshed afterwards and follows currentStrategy, not the given name.
    super.setSelectedItem(name, fireListeners);
    updateIcon();
  }

  public void init() {
    // Clears selection state so the next setupTree picks the first strategy again.
    selectableStrategies.clear();
    currentStrategy = null;
    lastAppliedStrategy = null;
    rootNode = new DefaultMutableTreeNode("Run Strategies", true);
    setTreeModel(buildTreeModel());
    setEditable(false);

    iconLabel = IconPainter.forComponent(this);
    // Starts with the factory icon until updateIcon runs for a real strategy.
    iconLabel.setIcon(HIcon.FACTORY_STRATEGY.getSmallIcon(), IconAlignment.LINE_START, 0);
    addActionListener(new SelectionRestoreListener(this));
  }

  /**
   * Returns the dialog's option index; the caller treats only 0 as yes.
   */
  private int confirmUnsupportedApply(ExperimentStrategy newStrategy) {
    // These are plain strings, not resource strings.
    String s = "Applying new strategy \"" + newStrategy.getFlow().toString()
        + "\" cannot be undone because the current " + "strategy \""
        + currentStrategy.getFlow().toString() + "\" is no longer supported.\n" + "OK to continue?\n";

    return MessageDialogs.showOptionsDialog(getParent(), s, "Apply Strategy",
        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
  }

  /**
   * Before setupTree, or with an empty tree selection, returns currentStrategy. Otherwise it
   * returns the first selected node holding a strategy. If only group or flow nodes are selected,
   * the tree selection is moved back to currentStrategy's node.
   */
  public ExperimentStrategy getSelectedStrategy() {
    if (strategyTree == null) {
      return currentStrategy;
    }
    TreePath[] paths = strategyTree.getSelectionModel().getSelectionPaths();
    if (paths == null) {
      // No selection
      return currentStrategy;
    }
    for (TreePath path : paths) {
      Object entry = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
      if (entry instanceof ExperimentStrategy) {
        return (ExperimentStrategy) entry;
      }
    }
    if (currentStrategy != null) {
      setCurrentStrategy(currentStrategy);
    }
    return currentStrategy;
  }

  public void setCurrentStrategy(ExperimentStrategy currentStrategy) {
    this.currentStrategy = currentStrategy;

    // Without a tree only the applied state and displayed name are updated.
    if (strategyTree == null) {
      selectStrategy(currentStrategy, false, false, false);
      return;
    }
    // Looks in the user group first, then the factory group; a strategy found in neither leaves
    // the tree selection as it was.
    DefaultMutableTreeNode node = findNode(currentStrategy, userNode);
    if (node == null) {
      node = findNode(currentStrategy, factoryNode);
    }
    if (node != null) {
      TreePath path = new TreePath(node.getPath());
      strategyTree.expandPath(path);
      strategyTree.getSelectionModel().setSelectionPath(path);
      strategyTree.scrollPathToVisible(path);
    }
    selectStrategy(currentStrategy, false, false, false);
  }

  private DefaultTreeModel buildTreeModel() {
    // asksAllowsChildren is true, so group nodes show as folders even when empty and strategy
    // nodes, built without children, show as leaves.
    treeModel = new DefaultTreeModel(rootNode, true);
    userNode = new DefaultMutableTreeNode(userStrategyGroupName, true);
    rootNode.add(userNode);
    addStrategyNodes(userNode, true);
    // The factory group comes second, labelled by the text from OptionsTablePanel.
    factoryNode = new DefaultMutableTreeNode(OptionsTablePanel.getHelpKeyText(), true);
    rootNode.add(factoryNode);
    addStrategyNodes(factoryNode, false);
    return treeModel;
  }

  public boolean hasUnsavedChanges(ExperimentStrategy strategy) {
    // Always false in this class, so display names use the unmodified form.
    return false;
  }

  public boolean isFactoryStrategy(ExperimentStrategy strategy) {
    // Matches by toString, so any strategy whose string equals a factory name counts as factory.
    return factoryStrategyNames.contains(strategy.toString());
  }

  public void setAutoPopup(boolean autoPopup) {
    // Adds a listener that shows the popup whenever the popup button fires.
    getPopupButton().addActionListener(new PopupButtonListener(this));
  }

  /**
   * Adds each enabled strategy of each enabled flow that has strategies when its isUserDefined
   * equals forUserDefinedFlag, and records it for isSelectable and, if factory, by name.
   */
  private void addStrategyNodes(DefaultMutableTreeNode parent, boolean forUserDefinedFlag) {
    boolean hasStrategies;
    ExperimentFlow flow;
    for (Iterator iter = experiments.iterator(); iter.hasNext();) {
      flow = (ExperimentFlow) iter.next();
      if (!flow.isEnabled()) {
        continue;
      }
      ExperimentStrategyIter strategyIter = experimentManager.getStrategyIterator(flow);
      hasStrategies = strategyIter.hasNext();
      if (!hasStrategies) {
        continue;
      }
      DefaultMutableTreeNode flowNode = null;
      // The count includes disabled flows: with two flows, one disabled, the other's strategies
      // still go under a flow node.
      if (experiments.size() > 1) {
        flowNode = new DefaultMutableTreeNode(flow);
      }
      ExperimentStrategy strategy;
      while (strategyIter.hasNext()) {
        strategy = strategyIter.nextStrategy();
        if (!strategy.isEnabled()) {
          continue;
        }
        if (strategy.isUserDefined() == forUserDefinedFlag) {
          DefaultMutableTreeNode strategyNode = new DefaultMutableTreeNode(strategy, false);
          if (flowNode != null) {
            flowNode.add(strategyNode);
          } else {
            parent.add(strategyNode);
          }
          selectableStrategies.add(strategy);
          if (!strategy.isUserDefined()) {
            factoryStrategyNames.add(strategy.toString());
          }
        }
        // Runs on each pass; add on a node already under parent moves it to the end, so the flow
        // node appears once, and a flow with no matching strategies gets none.
        if ((flowNode != null) && (flowNode.getChildCount() > 0)) {
          parent.add(flowNode);
        }
      }
    }
  }

  public ExperimentStrategy selectFirstStrategy(boolean showSelection) {
    Object obj;
    // Postorder visits leaves before their parents, so the first strategy found is the first one
    // in tree order, user group before factory group; with no strategies the result is null.
    Enumeration e = rootNode.depthFirstEnumeration();
    DefaultMutableTreeNode node;
    while (e.hasMoreElements()) {
      node = (DefaultMutableTreeNode) e.nextElement();
      obj = node.getUserObject();
      if (obj instanceof ExperimentStrategy) {
        ExperimentStrategy strategy = (ExperimentStrategy) obj;
        setCurrentStrategy(strategy);
        if (showSelection) {
          selectStrategy(strategy, true, false, true);
        }
        return strategy;
      }
    }
    return null;
  }

  public void onSelectionConfirmed(boolean forwardInteraction) {
  }

  /**
   * Returns an empty list in this class, so Keep has nothing to restore.
   */
  public ArrayList getPendingChanges(ExperimentStrategy currentStrategy) {
    return new ArrayList();
  }

  public void restoreChanges(ArrayList changes) {
  }

  /**
   * Searches only parent's children and one level below flow nodes, matching by isSameAs; a null
   * parent picks the group from isUserDefined.
   */
  final DefaultMutableTreeNode findNode(ExperimentStrategy strategy, DefaultMutableTreeNode parent) {
    if (parent == null) {
      parent = strategy.isUserDefined() ? userNode : factoryNode;
    }
    Enumeration e = parent.children();
    DefaultMutableTreeNode node;
    Enumeration e2;
    DefaultMutableTreeNode node2;
    while (e.hasMoreElements()) {
      node = (DefaultMutableTreeNode) e.nextElement();
      if (node.getUserObject() instanceof ExperimentFlow) {
        e2 = node.children();
        while (e2.hasMoreElements()) {
          node2 = (DefaultMutableTreeNode) e2.nextElement();
          if (node2.getUserObject() instanceof ExperimentStrategy) {
            if (node2.getUserObject() instanceof ExperimentStrategy) {
              if (strategy.isSameAs((ExperimentStrategy) node2.getUserObject())) {
                return node2;
              }
            }
          }
        }
      }
      if (node.getUserObject() instanceof ExperimentStrategy) {
        if (strategy.isSameAs((ExperimentStrategy) node.getUserObject())) {
          return node;
        }
      }
    }
    return null;
  }

  public void removeUserStrategy(ExperimentStrategy strategy) {
    DefaultMutableTreeNode node = findNode(strategy, userNode);
    if (node != null) {
      // Removed through the model so the tree is told of the change; only the user group is
      // searched.
      treeModel.removeNodeFromParent(node);
    }
  }

  public boolean isSelectable(ExperimentStrategy strategy) {
    // Uses the list's contains, that is equals, not isSameAs.
    return (strategy != null) && selectableStrategies.contains(strategy);
  }

  private void updateIcon() {
    ImageIcon icon = null;
    // With no current strategy the previous icon stays.
    if (currentStrategy != null) {
      if (isFactoryStrategy(currentStrategy)) {
        icon = HIcon.FACTORY_STRATEGY.getSmallIcon();
      } else {
        icon = HIcon.USER_STRATEGY.getSmallIcon();
      }
      if (iconLabel != null) {
        iconLabel.setIcon(icon, IconAlignment.LINE_START, 0);
      }
    }
  }

  /**
   * Returns null when a matching strategy is already in either group or its flow is unusable;
   * otherwise the manager's copy under the same name.
   */
  public ExperimentStrategy copyForUserStrategy(ExperimentStrategy strategy) {
    ExperimentStrategy copyForUse = null;
    treeModel.getRoot();
    DefaultMutableTreeNode node = findNode(strategy, factoryNode);
    if (node == null) {
      node = findNode(strategy, userNode);
    }
    if (node != null) {
      // The strategy is already in the tree.
      return null;
    }

    // Only strategies whose flow is still usable are copied.
    if (!strategy.getFlow().isUnusable()) {
      copyForUse = experimentManager.copyStrategy(strategy, strategy.getName());
    }
    return copyForUse;
  }

  public void rebuildUserNodes() {
    // The nodes change directly, not through treeModel, so no model events fire; updateUI is
    // called afterwards.
    userNode.removeAllChildren();
    addStrategyNodes(userNode, true);
    updateUI();
  }

}
