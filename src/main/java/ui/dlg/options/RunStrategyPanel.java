/*
 * Abstract Swing panel for browsing and editing run strategies. It has a flow selector on top, a
 * tree of the chosen flow's strategies split into user-defined and predefined groups, and a
 * details grid with name and description fields. Subclasses supply the group nodes, the tree, the
 * duplicate and reference checks, the edit dialog and the commit hooks. selectedFlowName decides
 * which strategies the tree lists, and currentStrategy decides what the details grid shows.
 * Toolbar commands reach actionPerformed, which calls add, delete or copy against the
 * ExperimentManager singleton and then reselects in the tree. init must run once after
 * construction, because it builds every component and registers the panel for manager events.
 */
package ui.dlg.options;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.PlanAhead;
import ui.data.experiment.ExpFlowIter;
import ui.data.experiment.ExpInfo;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentItem;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.ExperimentStrategyIter;
import ui.data.experiment.Strategy;
import ui.dlg.PropertyDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.incremental.AbstractStrategyDialog;
import ui.dlg.settings.SettingsDialog;
import ui.dlg.strategy.listeners.OptionsTablePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.validation.NameValidator;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.HTreeUtils;

public abstract class RunStrategyPanel extends JPanel implements ActionListener, FrameworkEventListener {
   private static final String RUN_STRATEGIES_TITLE = "Run Strategies";
   protected static String strategyGroupTitle;
   protected static String strategyGroupName;
   protected static String userDefinedStrategiesLabel = "User Defined Strategies";
   /** Labels of the flow combo's group rows, which name no flow and so cannot be chosen. */
   static final String RESERVED_NAME_A = "Synthesis Strategies";
   static final String RESERVED_NAME_B = "Implementation Strategies";
   private JPanel topPanel;
   private JPanel treePanel;
   protected GridPanel optionsGrid;
   private ToolBar toolBar;
   protected ExperimentManager experiments;
   private DefaultMutableTreeNode flowRootNode;
   private DefaultTreeModel flowTreeModel;
   FlowComboBox flowCombo;
   private DefaultMutableTreeNode strategyRootNode;
   protected DefaultTreeModel treeModel;
   protected JTree tree;
   protected ResourceTextField nameField;
   protected ResourceTextField descriptionField;
   protected PropertyDialog cellEditor;
   /**
    * Strategy shown in the details grid. Null means the grid has been removed from detailsPanel,
    * and showStrategy and hideDetails both use it as that flag.
    */
   protected ExperimentItem currentStrategy;
   protected JPanel detailsPanel;
   protected DefaultMutableTreeNode predefinedStrategiesNode;
   protected DefaultMutableTreeNode userStrategiesNode;
   private JScrollPane scrollPane;
   /**
    * Name of the flow whose strategies the tree lists, compared case-insensitively. It starts as
    * the default synthesis flow's full name and is read when the flow combo is first built.
    */
   String selectedFlowName;
   /**
    * Page hosting this panel. Key releases in the fields notify it when it is an OptionsPage or a
    * SettingsPage.
    */
   protected JPanel parentPanel;
   /**
    * Cleared while delete runs and set again on a later event-dispatch turn. copy offers to commit
    * pending edits only while this is true.
    */
   protected boolean selectionEnabled;

   /**
    * Builds no components, so init must be called afterwards.
    */
   public RunStrategyPanel(JPanel parentPanel) {
      super(new BorderLayout());
      this.experiments = ExperimentManager.getInstance();
      this.selectedFlowName = ExperimentManager.getInstance().getDefaultSynthFlow().getFullName();
      this.selectionEnabled = true;
      this.parentPanel = parentPanel;
   }

   /**
    * Order matters here. The options fields create detailsPanel, the flow panel creates topPanel
    * and the combo inside it, and the tree panel reads selectedFlowName to fill the tree.
    */
   public void init() {
      this.initOptionsFields();
      this.initFlowPanel();
      this.initTreePanel();
      this.experiments.addEventListener(this);
      JPanel listPanel = new JPanel(new BorderLayout());
      listPanel.add(this.topPanel, "North");
      listPanel.add(this.treePanel);
      ThemedSplitPane splitPane = new ThemedSplitPane();
      splitPane.add(listPanel);
      splitPane.add(this.detailsPanel);
      // The divider sits 260 pixels in on Linux and 230 elsewhere.
      splitPane.setDividerLocation(0, HSystem.isLinux() ? 260 : 230);
      splitPane.setBorder(SwingUtils.createEmptyBorder());
      this.add(splitPane, "Center");
   }

   /**
    * A null flow is ignored. Before init builds the combo, only the stored name changes, and
    * initFlowCombo later preselects it. Afterwards the combo's own selection is changed.
    */
   public void selectFlow(ExperimentFlow flow) {
      if(flow == null) {
         return;
      }

      if(this.flowCombo == null) {
         this.selectedFlowName = flow.toString();
      } else {
         this.flowCombo.setSelectedItem(flow.toString());
      }

   }

   private void initOptionsFields() {
      this.detailsPanel = new JPanel(new BorderLayout());
      this.optionsGrid = new GridPanel(SwingUtils.createEmptyBorder(5, 7, 0, 0));
      // row++ places the name field on row 0 and the description field on row 1.
      int row = 0;
      this.nameField = this.optionsGrid.createTextField(0, row++, "Name: ", "", Character.valueOf('N'), ResourceStrings2.StrategyOptionsPanel_NAME, true, true);
      this.descriptionField = this.optionsGrid.createTextField(0, row, "Description: ", "", Character.valueOf('D'), ResourceStrings2.StrategyOptionsPanel_DESCRIPTION, true, true);
      // One listener serves both fields, so a key release in either can enable Apply on the parent
      // page.
      FieldKeyReleaseListener keyListener = new FieldKeyReleaseListener(this);
      if(this.nameField != null) {
         this.nameField.addKeyListener(keyListener);
      }

      this.descriptionField.addKeyListener(keyListener);
      // The subclass hook runs after both fields exist, so it can rely on optionsGrid and the
      // fields being set.
      this.addExtraOptions();
   }

   private void initFlowPanel() {
      this.topPanel = new PaddedPanel(this, new BorderLayout(5, 5));
      HLabel flowLabel = new HLabel("Flow: ", ResourceStrings2.StrategyOptionsPanel_FLOW);
      this.topPanel.add(flowLabel, "West");
      this.initFlowCombo();
      flowLabel.setLabelFor(this.flowCombo);
      flowLabel.setDisplayedMnemonic('o');
   }

   protected boolean isSelectedFlow(String flowName) {
      // The comparison ignores letter case, so names differing only in capitals count as the same
      // flow.
      return this.selectedFlowName.equalsIgnoreCase(flowName);
   }

   private void initFlowCombo() {
      this.flowRootNode = this.createFlowRootNode();
      this.initTreeModel();
      this.flowCombo = new FlowComboBox(this, this.flowTreeModel, ResourceStrings2.StrategyOptionsPanel_FLOW);
      // Preselects the name stored by the constructor or by an earlier selectFlow call. The action
      // listener is attached only afterwards, so this initial selection never reaches it.
      this.flowCombo.setSelectedItem(this.selectedFlowName);
      this.flowCombo.setMaximumRowCount(8);
      this.flowCombo.setEditable(false);
      this.flowCombo.addActionListener(new StrategyComboListener(this));
      this.topPanel.add(this.flowCombo);
   }

   protected abstract DefaultMutableTreeNode createFlowRootNode();

   protected abstract DefaultMutableTreeNode createPrimaryGroupNode();

   protected abstract DefaultMutableTreeNode createSecondaryGroupNode();

   protected abstract FilterTree createTree();

   protected abstract boolean isDuplicateName(ExperimentFlow flow, String name);

   protected abstract void addExtraOptions();

   protected abstract void afterCommit();

   protected abstract void beforeCommit();

   protected abstract boolean isStrategyReferenced(ExperimentRun run, Collection strategies);

   protected abstract AbstractStrategyDialog createEditDialog(Dialog owner, ExperimentFlow flow);

   private void initTreeModel() {
      // Passing true makes the model use allowsChildren to tell leaves apart. Group nodes show as
      // folders, and flow nodes, created with allowsChildren false, show as leaves.
      this.flowTreeModel = new DefaultTreeModel(this.flowRootNode, true);
      DefaultMutableTreeNode primaryNode = this.createPrimaryGroupNode();
      this.flowRootNode.add(primaryNode);
      this.addStrategyNodes(primaryNode, true);
      DefaultMutableTreeNode secondaryNode = this.createSecondaryGroupNode();
      this.flowRootNode.add(secondaryNode);
      this.addStrategyNodes(secondaryNode, false);
   }

   // Synthesis flows go under the primary group, all other usable flows under the secondary one.
   private void addStrategyNodes(DefaultMutableTreeNode parent, boolean synthesis) {
      ExpFlowIter flows = this.experiments.getFlowIterator();

      while(flows.hasNext()) {
         ExperimentFlow flow = flows.nextStep();
         if(!flow.isLegacy() && flow.isEnabled() && flow.isLicensed() && (flow.supportsSynthesis() || flow.supportsImplementation() || flow.supportsBitstream())) {
            DefaultMutableTreeNode flowNode = new DefaultMutableTreeNode(flow, false);
            // A flow supporting both synthesis and implementation lands only in the primary group.
            // A flow supporting only implementation or bitstream lands only in the secondary
            // group.
            if(flow.supportsSynthesis() && synthesis) {
               parent.add(flowNode);
            } else if(!flow.supportsSynthesis() && !synthesis) {
               parent.add(flowNode);
            }
         }
      }

   }

   private ExperimentFlow findStrategyByName(String name) {
      ExpFlowIter flows = this.experiments.getFlowIterator();

      while(flows.hasNext()) {
         ExperimentFlow flow = flows.nextStep();
         if(flow.toString().equals(name)) {
            return flow;
         }
      }

      return null;
   }

   /**
    * Returns the first non-legacy, enabled, licensed flow in manager order, or null when none
    * qualifies. It skips the synthesis, implementation and bitstream check that the combo applies.
    */
   private ExperimentFlow findFirstEnabledStrategy() {
      ExpFlowIter flows = this.experiments.getFlowIterator();

      while(flows.hasNext()) {
         ExperimentFlow flow = flows.nextStep();
         if(!flow.isLegacy() && flow.isEnabled() && flow.isLicensed()) {
            return flow;
         }
      }

      return null;
   }

   /**
    * Recreates the strategy tree from current manager data and selectedFlowName, re-attaches the
    * selection and mouse listeners to the new tree, and selects the first strategy. The existing
    * toolbar object is reused.
    */
   final void rebuildTree() {
      this.tree.removeAll();
      this.scrollPane.removeAll();
      this.treePanel.removeAll();
      this.treePanel.revalidate();
      // initTree assigns both a new tree and a new scroll pane, and the next lines wire and wrap
      // those.
      this.initTree();
      this.selectionListeners();
      this.addTreeMouseListener();
      this.treePanel.add(SwingUtils.createPanelWithToolBar(this.toolBar, this.scrollPane), "Center");
      this.treePanel.revalidate();
   }

   private void initTreePanel() {
      this.treePanel = new JPanel(new BorderLayout());
      this.scrollPane = new HScrollPane();
      this.initTree();
      this.createToolbar();
      this.treePanel.add(SwingUtils.createPanelWithToolBar(this.toolBar, this.scrollPane), "Center");
      this.selectionListeners();
      this.addTreeMouseListener();
   }

   /**
    * Creates the tree through the subclass and fills its model. The root is hidden so the two
    * group nodes appear at top level, and the tree is wrapped in a fresh scroll pane that replaces
    * any earlier one.
    */
   private void initTree() {
      this.strategyRootNode = new DefaultMutableTreeNode("Run Strategies", true);
      this.tree = this.createTree();
      this.buildTreeModel();
      this.tree.setRootVisible(false);
      this.tree.setShowsRootHandles(true);
      this.tree.setCellRenderer(new StrategyTreeRenderer());
      ((FilterTree)this.tree).expandAll();
      this.scrollPane = new HScrollPane(this.tree);
   }

   private void addTreeMouseListener() {
      this.tree.addMouseListener(new StrategyContextMenuListener(this));
   }

   private void selectionListeners() {
      // Mode 4 is TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION, so any set of nodes may be
      // selected. delete and the toolbar counts work on such multi-selections.
      this.tree.getSelectionModel().setSelectionMode(4);
      this.tree.getSelectionModel().addTreeSelectionListener(new StrategySelectionListener(this));
      // Selecting after the listener is registered sends the initial selection through that
      // listener.
      this.selectFirstStrategy();
   }

   /**
    * Returns the selected strategies in selection-path order and skips group nodes, whose user
    * objects are labels. When nothing is selected it returns an empty list, never null. copy and
    * StrategyNameValidator take element 0, so they need at least one strategy selected.
    */
   final AbstractList getSelectedStrategies() {
      ArrayList selected = new ArrayList();
      TreePath[] selectionPaths = this.tree.getSelectionModel().getSelectionPaths();
      if(selectionPaths == null) {
         return selected;
      } else {
         TreePath[] paths = selectionPaths;
         int count = selectionPaths.length;

         for(int index = 0; index < count; ++index) {
            TreePath path = paths[index];
            Object userObject = ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
            if(userObject instanceof ExperimentItem) {
               selected.add((ExperimentItem)userObject);
            }
         }

         return selected;
      }
   }

   /**
    * The user-defined group comes first, then the predefined group labelled by
    * OptionsTablePanel.getHelpKeyText(). Each group holds only strategies of the flow named by
    * selectedFlowName.
    */
   private void buildTreeModel() {
      this.treeModel = new DefaultTreeModel(this.strategyRootNode, true);
      this.userStrategiesNode = new DefaultMutableTreeNode(userDefinedStrategiesLabel, true);
      this.strategyRootNode.add(this.userStrategiesNode);
      this.addFlowStrategyNodes(this.userStrategiesNode, true);
      this.predefinedStrategiesNode = new DefaultMutableTreeNode(OptionsTablePanel.getHelpKeyText(), true);
      this.strategyRootNode.add(this.predefinedStrategiesNode);
      this.addFlowStrategyNodes(this.predefinedStrategiesNode, false);
      // initTree calls this right after createTree, so the model is installed on the new tree
      // here.
      if(this.tree != null) {
         this.tree.setModel(this.treeModel);
      }

   }

   /**
    * Adds one childless leaf for each strategy of the flow whose user-defined flag equals
    * userDefined, in iterator order.
    */
   protected void addVersionNodes(ExperimentFlow flow, DefaultMutableTreeNode parent, boolean userDefined) {
      ExperimentStrategyIter strategies = this.experiments.getStrategyIterator(flow);

      while(strategies.hasNext()) {
         ExperimentStrategy strategy = strategies.nextStrategy();
         if(strategy.isUserDefined() == userDefined) {
            parent.add(new DefaultMutableTreeNode(strategy, false));
         }
      }

   }

   private void addFlowStrategyNodes(DefaultMutableTreeNode parent, boolean userDefined) {
      ExpFlowIter flows = this.experiments.getFlowIterator();

      while(flows.hasNext()) {
         ExperimentFlow flow = flows.nextStep();
         // Matching ignores case, as in isSelectedFlow, and only usable flows are considered.
         if(!flow.isLegacy() && flow.isEnabled() && flow.isLicensed() && flow.toString().equalsIgnoreCase(this.selectedFlowName)) {
            this.addVersionNodes(flow, parent, userDefined);
         }
      }

   }

   /**
    * depthFirstEnumeration visits nodes in postorder. The first ExperimentItem met is therefore
    * the first user-defined strategy, or the first predefined one when that group is empty. With
    * no strategies at all, nothing is selected.
    */
   private void selectFirstStrategy() {
      Enumeration nodes = this.strategyRootNode.depthFirstEnumeration();

      while(nodes.hasMoreElements()) {
         DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodes.nextElement();
         if(node.getUserObject() instanceof ExperimentItem) {
            this.selectNode(node);
            break;
         }
      }

   }

   private void createToolbar() {
      this.toolBar = new ToolBar("Run Strategies", this, null);
      // The ids "remove" and "copy" given below are the ones updateToolbar enables, and "new",
      // "remove" and "copy" are the commands actionPerformed handles.
      this.toolBar.createCollapseAllButton((FilterTree)this.tree, this.scrollPane, new StrategyNodeFilter(this), 0, this, "_strategy_options_page");
      this.toolBar.createExpandAllButton((FilterTree)this.tree, this, "_strategy_options_page");
      this.toolBar.addButton("new", "Create Strategy", ResourceStrings2.StrategyOptionsPanel_CREATE_STRATEGY);
      this.toolBar.addIconButton("remove", HIcon.REMOVE_ROW, "Delete Strategy", ResourceStrings2.StrategyOptionsPanel_DELETE_STRATEGY);
      this.toolBar.addButton("copy", "Copy Strategy", ResourceStrings2.StrategyOptionsPanel_COPY_STRATEGY);
   }

   /**
    * Removes the grid only if it was showing, then clears currentStrategy so the next showStrategy
    * adds the grid back.
    */
   final void hideDetails() {
      if(this.currentStrategy != null) {
         this.detailsPanel.remove(this.optionsGrid);
         this.detailsPanel.invalidate();
         this.detailsPanel.doLayout();
         this.detailsPanel.repaint();
      }

      this.currentStrategy = null;
   }

   /**
    * Adds the grid only when moving from no strategy to one, then loads the stored name and
    * description. Carets go to position 0 so the start of long text is visible. Only user-defined
    * strategies get editable fields, which also stops FieldKeyReleaseListener from notifying for
    * predefined ones.
    */
   protected void showStrategy(ExperimentItem strategy) {
      if(this.currentStrategy == null) {
         this.detailsPanel.add(this.optionsGrid);
         this.detailsPanel.invalidate();
         this.detailsPanel.doLayout();
         this.detailsPanel.repaint();
      }

      this.currentStrategy = strategy;
      if(this.nameField != null) {
         this.nameField.setText(this.currentStrategy.getName());
      }

      this.descriptionField.setText(this.currentStrategy.getDescription());
      if(this.nameField != null) {
         this.nameField.setCaretPosition(0);
      }

      this.descriptionField.setCaretPosition(0);
      boolean editable = this.currentStrategy.isUserDefined();
      if(this.nameField != null) {
         this.nameField.setEditable(editable);
      }

      this.descriptionField.setEditable(editable);
   }

   /**
    * Reports false unless a strategy is shown and both fields and cellEditor exist. Otherwise it
    * compares the entered name with the stored one, then the description, then asks cellEditor
    * about the option pairs. Because equals is exact, a stored "a" against a typed "a " counts as
    * modified.
    */
   protected boolean isModified() {
      if(this.currentStrategy != null && this.nameField != null && this.descriptionField != null && this.cellEditor != null) {
         String stored = this.currentStrategy.getName();
         String entered = this.nameField.getText();
         if(entered == null) {
            if(stored != null) {
               return true;
            }
         } else if(!entered.equals(stored)) {
            return true;
         }

         stored = this.currentStrategy.getDescription();
         entered = this.descriptionField.getText();
         if(entered == null) {
            if(stored != null) {
               return true;
            }
         } else if(!entered.equals(stored)) {
            return true;
         }

         if(this.cellEditor.hasChangesFor(this.currentStrategy.getAllOptionPairs())) {
            return true;
         }
      }

      return false;
   }

   /**
    * Returns false and keeps the typed text when validation fails. Returns true when nothing is
    * shown or the changes were stored.
    */
   public boolean commitChanges() {
      // The hook runs before validation, so it runs even when the commit is rejected.
      this.beforeCommit();
      // Re-enables automatic Enter handling on the dialog in use. In merged mode that is the
      // current SettingsDialog, if one is open; otherwise it is the active HostSettingsDialog. add
      // and delete turn this handling off.
      if(HSystem.showMergedSettings()) {
         if(SettingsDialog.getCurrentDialog() != null) {
            SettingsDialog.getCurrentDialog().setAutoProcessEnterEvent(true);
         }
      } else {
         HostSettingsDialog.getActiveDialog().setAutoProcessEnterEvent(true);
      }

      if(this.currentStrategy == null) {
         return true;
      } else {
         String name = this.nameField.getText();
         StringBuffer message = new StringBuffer();
         // Checks run in order: NameValidator rules, then English-only text, then the subclass
         // duplicate check within the strategy's flow. The duplicate check shows no message from
         // this method.
         if(!NameValidator.isValidName(name, message)) {
            message.append(" Illegal strategy name: \'" + name + "\'");
            MessageDialogs.showMessageDialog(this, message, "Run Strategies", 0);
            return false;
         } else if(!Strings.isStringEnglishLanguage(name)) {
            SwingUtils.issueUseASCIIMessage(this, "Run Strategies", "for the strategy name");
            return false;
         } else {
            ExperimentFlow flow = this.currentStrategy.getFlow();
            if(this.isDuplicateName(flow, name)) {
               return false;
            } else {
               String description = this.descriptionField.getText();
               if(!this.currentStrategy.getName().equals(name)) {
                  // The node is looked up before renaming, by equals on the strategy object. The
                  // tree is then rebuilt and the renamed strategy reselected within its flow.
                  DefaultMutableTreeNode node = this.findTreeNode(this.currentStrategy);
                  this.experiments.renameStrategy(this.currentStrategy, name);
                  this.treeModel.nodeChanged(node);
                  this.rebuildTree();
                  this.selectFlowAndStrategy(flow, this.currentStrategy);
               }

               // The description is written only when it differs, and always after any rename.
               if(!this.currentStrategy.getDescription().equals(description)) {
                  this.currentStrategy.setDescription(description);
               }

               // afterCommit runs first, then showStrategy reloads the fields from the stored
               // values.
               this.afterCommit();
               this.repaint();
               this.showStrategy(this.currentStrategy);
               return true;
            }
         }
      }
   }

   /**
    * Restores Enter handling as commitChanges does and reloads the stored name and description,
    * discarding typed text. cellEditor is not touched here.
    */
   public void onCancel() {
      if(HSystem.showMergedSettings()) {
         if(SettingsDialog.getCurrentDialog() != null) {
            SettingsDialog.getCurrentDialog().setAutoProcessEnterEvent(true);
         }
      } else {
         HostSettingsDialog.getActiveDialog().setAutoProcessEnterEvent(true);
      }

      if(this.currentStrategy != null) {
         this.showStrategy(this.currentStrategy);
      }

   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // Any open cell edit is ended first, so the editor's current value is what isModified and
      // the commands see.
      if(this.cellEditor != null) {
         this.cellEditor.stopCellEditing();
      }

      switch(event.getActionCommand()) {
      case "new":
         this.add();
         break;
      case "remove":
         this.delete();
         break;
      case "copy":
         // Pending edits to the current strategy are offered for commit first, unless delete has
         // suspended selection. A dialog result of 0 commits. The copy proceeds whether or not the
         // commit succeeds.
         if(this.selectionEnabled && this.isModified() && MessageDialogs.showConfirmDialog(this, "Would you like to commit changes to the strategy?", "Changes Found in " + this.currentStrategy.getName(), 0) == 0) {
            this.commitChanges();
         }

         this.copy();
         break;
      case "collapse_all":
         HTreeUtils.collapseAll(this.tree, this.scrollPane, new AcceptAllNodesFilter(this));
         break;
      case "expand_all":
         HTreeUtils.expandAll(this.tree, new ExpandDefaultNodes(this));
         break;
      default:
         break;
      }

   }

   /**
    * Opens the subclass edit dialog for the flow of the lead selection, owned by the current
    * settings dialog. Automatic Enter handling is turned off only when that owner is a
    * HostSettingsDialog. After showDialog returns, currentStrategy follows the first selected
    * strategy, if any.
    */
   protected void add() {
      ExperimentFlow flow = this.findSelectedFlow();
      JDialog dialog;
      if(HSystem.showMergedSettings()) {
         dialog = SettingsDialog.getCurrentDialog();
      } else {
         dialog = HostSettingsDialog.getActiveDialog();
      }

      AbstractStrategyDialog editDialog = this.createEditDialog(dialog, flow);
      if(dialog instanceof HostSettingsDialog) {
         ((HostSettingsDialog)dialog).setAutoProcessEnterEvent(false);
      }

      editDialog.showDialog();
      if(!this.getSelectedStrategies().isEmpty()) {
         this.currentStrategy = (ExperimentItem)this.getSelectedStrategies().get(0);
      }

   }

   private void delete() {
      AbstractList selected = this.getSelectedStrategies();
      // With nothing selected, only an information message is shown.
      if(selected.size() == 0) {
         MessageDialogs.showTypedMessage(this, "Nothing to delete. Please select the strategy you want to delete.", "Nothing to Delete", 1);
      } else {
         if(HSystem.showMergedSettings()) {
            if(SettingsDialog.getCurrentDialog() != null) {
               SettingsDialog.getCurrentDialog().setAutoProcessEnterEvent(false);
            }
         } else {
            HostSettingsDialog.getActiveDialog().setAutoProcessEnterEvent(false);
         }

         // For one strategy the prompt reads like "OK to delete strategy 'x'?", and for three like
         // "OK to delete these 3 selected strategies?".
         String question = "OK to delete ";
         if(selected.size() == 1) {
            question = question + "strategy \'" + ((ExperimentItem)selected.get(0)).getName() + "\'";
         } else {
            question = question + "these " + selected.size() + " selected strategies";
         }

         if(MessageDialogs.showOptionsDialog(this, question + "?", "Delete Strategy", 0, 3) == 0) {
            Iterator projects = PlanAhead.sharedInstance().getAllProjects().iterator();

            // Abort when a run of any open project still uses one of the strategies.
            while(projects.hasNext()) {
               Project project = (Project)projects.next();
               Iterator runs = project.getExperimentMgr().getRuns().iterator();

               while(runs.hasNext()) {
                  ExperimentRun run = (ExperimentRun)runs.next();
                  // The whole selection is checked together. One referenced strategy stops the
                  // deletion of all of them, and nothing is deleted.
                  if(this.isStrategyReferenced(run, selected)) {
                     return;
                  }
               }
            }

            // currentStrategy is cleared and selection is suspended for the duration of the
            // removals and the reselect below.
            this.currentStrategy = null;
            this.selectionEnabled = false;
            Iterator strategies = selected.iterator();

            while(strategies.hasNext()) {
               ExperimentItem strategy = (ExperimentItem)strategies.next();
               this.experiments.deleteStrategy(strategy);
            }

            // The first remaining strategy is selected and becomes current.
            this.selectFirstStrategy();
            this.currentStrategy = (ExperimentItem)this.getSelectedStrategies().get(0);
            // invokeLater restores selectionEnabled only after the events already queued on the
            // event-dispatch thread have run.
            SwingUtilities.invokeLater(() -> {
               this.selectionEnabled = true;
            });
         }
      }

   }

   /**
    * Copies the first selected strategy under a name from Strings.createCopyName, which asks
    * StrategyNameValidator whether each candidate is free in that flow. Report strategies
    * (Strategy) go through copyReportStrategy, and any other item type leaves currentStrategy
    * unchanged. Focusing and selecting the name field lets a new name be typed at once.
    */
   private void copy() {
      ExperimentItem source = (ExperimentItem)this.getSelectedStrategies().get(0);
      StrategyNameValidator nameValidator = new StrategyNameValidator(this);
      String copyName = Strings.createCopyName(source.getName(), nameValidator::matches, true);
      if(source instanceof ExperimentStrategy) {
         this.currentStrategy = this.experiments.copyStrategy(source, copyName);
      } else if(source instanceof Strategy) {
         this.currentStrategy = this.experiments.copyReportStrategy((Strategy)source, copyName);
      }

      this.nameField.requestFocus();
      this.nameField.selectAll();
   }

   /**
    * Resolves the flow for a new strategy from the lead selected node. A strategy gives its flow
    * and a flow node gives itself. Any other node, such as a group label, gives the default
    * FLOW_TYPE_IMPL_ENTIRE_FP flow. With no lead selection, the first enabled flow is used.
    */
   private ExperimentFlow findSelectedFlow() {
      TreePath leadPath = this.tree.getSelectionModel().getLeadSelectionPath();
      if(leadPath == null) {
         return this.findFirstEnabledStrategy();
      } else {
         Object userObject = ((DefaultMutableTreeNode)leadPath.getLastPathComponent()).getUserObject();
         return userObject instanceof ExperimentStrategy?((ExperimentStrategy)userObject).getFlow():(userObject instanceof Strategy?((Strategy)userObject).getFlow():(userObject instanceof ExperimentFlow?(ExperimentFlow)userObject:this.experiments.getDefaultFlow(ExpInfo.FLOW_TYPE_IMPL_ENTIRE_FP)));
      }
   }

   /**
    * Does nothing when the strategy has no node in the current tree.
    */
   protected void selectStrategy(ExperimentItem strategy) {
      this.selectNode(this.findTreeNode(strategy));
   }

   private void selectNode(DefaultMutableTreeNode node) {
      if(node == null) {
         return;
      }

      // The predefined group is expanded on every selection, even when the target is a
      // user-defined strategy.
      if(this.predefinedStrategiesNode != null && this.predefinedStrategiesNode.getPath() != null) {
         ((FilterTree)this.tree).expandPath(new TreePath(this.predefinedStrategiesNode.getPath()));
      }

      // Clearing first makes this a single selection despite the discontiguous mode.
      this.tree.getSelectionModel().clearSelection();
      TreePath path = new TreePath(node.getPath());
      this.tree.getSelectionModel().addSelectionPath(path);
      ((FilterTree)this.tree).expandAndScrollTo(node, this.scrollPane);
   }

   /**
    * Delete needs at least one user-defined and no predefined strategy selected, and copy needs
    * exactly one. For example, 2 user-defined plus 1 predefined disables both, while 1 predefined
    * alone enables only copy.
    */
   final void updateToolbar() {
      this.toolBar.setButtonEnabled("remove", this.canDelete());
      this.toolBar.setButtonEnabled("copy", this.canCopy());
   }

   final boolean canDelete() {
      int userDefined = this.countSelectedStrategies()[0];
      int predefined = this.countSelectedStrategies()[1];
      return userDefined > 0 && predefined == 0;
   }

   final boolean canCopy() {
      return this.countSelectedStrategies()[0] + this.countSelectedStrategies()[1] == 1;
   }

   // Returns the number of selected user-defined and predefined strategies, in that order.
   private int[] countSelectedStrategies() {
      AbstractList selected = this.getSelectedStrategies();
      int userDefined = 0;
      int predefined = 0;
      int[] counts = new int[2];
      Iterator strategies = selected.iterator();

      while(strategies.hasNext()) {
         ExperimentItem strategy = (ExperimentItem)strategies.next();
         if(strategy.isUserDefined()) {
            ++userDefined;
         } else {
            ++predefined;
         }
      }

      counts[0] = userDefined;
      counts[1] = predefined;
      return counts;
   }

   /**
    * Subclasses receive manager events here, because init registers this panel as a listener.
    */
   @Override
   public abstract void handleEvent(FrameworkEvent event);

   /**
    * Searches only the direct children of the group that matches the strategy's user-defined flag.
    * A strategy of a flow other than the selected one therefore yields null.
    */
   protected DefaultMutableTreeNode findTreeNode(ExperimentItem strategy) {
      Enumeration children = (strategy.isUserDefined()?this.userStrategiesNode:this.predefinedStrategiesNode).children();

      while(children.hasMoreElements()) {
         DefaultMutableTreeNode node = (DefaultMutableTreeNode)children.nextElement();
         if(strategy.equals(node.getUserObject())) {
            return node;
         }
      }

      return null;
   }

   /**
    * Unlike selectNode, this sets the path through the selection model without calling
    * expandAndScrollTo. Nothing is selected when the strategy has no node in the tree.
    */
   public void selectFlowAndStrategy(ExperimentFlow flow, ExperimentItem strategy) {
      this.selectFlow(flow);
      DefaultMutableTreeNode node = this.findTreeNode(strategy);
      if(node != null) {
         this.tree.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));
      }

   }
}
