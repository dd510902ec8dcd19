/*
 * Builds a source tree panel for one view mode and keeps it in step with the project's design
 * manager. The constructor takes its model from the design manager and stacks a message bar, a
 * used-in combo and a status banner above the tree, depending on the mode, then wraps everything
 * in an overlay panel and subscribes to Tcl and framework events. Those events drive updateStatus,
 * the per-graph warning counts and background reloads. Framework event type 221 saves expansion,
 * scroll position and selection before the model changes and restores them afterwards.
 * Right-clicks build a context menu from the shared selection, and cleanup undoes every
 * registration the constructor made.
 */
package ui.views.dragdrop;

import ui.utils.swing.tree.BaseTreeModel;
import com.google.common.collect.Iterables;
import com.jidesoft.action.CommandBar;
import com.jidesoft.tree.SortableTreeModel;
import com.jidesoft.tree.TreeUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.DropMode;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.SelectionMenu;
import ui.actions.SourceContextMenu;
import ui.actions.SubMenu;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.common.ProjectSettings;
import ui.data.design.BuildStage;
import ui.data.design.DesignFactory;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.DesignGroupVector;
import ui.data.design.FileSetVector;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.data.design.dai;
import ui.data.partition.PartitionDef;
import ui.data.partition.ReconfigModule;
import ui.dlg.common.Filterable;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.ActionCommand;
import ui.frmwork.debug.MessageSourceHandle;
import ui.frmwork.debug.ProcessGroup;
import ui.frmwork.debug.Status;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.TclEventIdentifier;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.ShortcutTarget2;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.OverlayPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ViewportPositionSaver;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.tree.FilterTree;
import ui.views.BannerLevel;
import ui.views.BannerMessage;
import ui.views.StaleBanner;
import ui.views.ViewContext2;
import ui.views.crossprobe.MessagePanel;
import ui.views.hierarchy.nodes.CountedDesignNode;
import ui.views.hierarchy.nodes.CountingNode;
import ui.views.hierarchy.nodes.TextNode;
import ui.views.save.PlanAheadTab;

/**
 * The panel is its own Tcl and framework event listener. It registers itself with the broker, the
 * project and the selection model in the constructor and removes itself again in cleanup.
 */
public class HierarchyView extends AbstractSearchablePanel implements HTclEventListener, FrameworkEventListener {
   /**
    * Wraps the whole content so a centered gray message can cover the tree. It is still null while
    * the constructor calls initStatusPanel, which is why the status code checks it for null.
    */
   private final OverlayPanel overlayPanel;
   /**
    * Supplies the project, selection, floorplan, message panel and frame. It is set to null by
    * cleanup.
    */
   transient PlanAheadTab projectTab;
   FilterTree tree;
   transient Project m_project;
   /**
    * Sortable wrapper returned by the design manager. hierarchyModel is the model inside it,
    * reached through getActualModel.
    */
   transient SortableTreeModel treeModel;
   private JScrollPane m_scrollPane;
   transient SelectionModel m_selection;
   /**
    * Matches the "_source_view" literal that registerActions appends to each command key to form
    * shortcut target ids.
    */
   private static final String sourceViewSuffix = "_source_view"; // suffix for shortcut target ids
   /**
    * Decides the layout, the listeners, the expansion policy and which context menu items appear.
    */
   ModelKind viewMode;
   /**
    * Shown above the tree to report an out-of-date hierarchy or an update in progress. Its
    * visibility is switched by updateHierarchyStatus and setWaitingVisible.
    */
   private StaleBanner statusPanel;
   /**
    * Holds the "no missing files" note. The constructor adds it above the tree, hidden, and only
    * the after-phase of event 221 in a hierarchy view makes it visible.
    */
   private JPanel noMissingPanel;
   private ToolBar messageBar;
   /**
    * Maps a design graph name to a Pair of its critical warning and warning counts. It is only
    * created by initMessageBar, so it exists only in hierarchy and partition definition views.
    */
   private transient HashMap messageCounts;
   private HyperlinkButton criticalWarningButton;
   private HyperlinkButton warningButton;
   private JPanel messagesPanel;
   /**
    * Set to true once event 221 completes with a current path, and back to false when a displayed
    * graph starts updating.
    */
   boolean treeLoaded = false;
   /** Set by HierarchyUpdateTask once the design registry is no longer busy. */
   boolean updateDone = false;
   /** True while the tree handles a mouse press or release on an expand handle. */
   boolean inExpandControl = false;
   /**
    * Saves and restores the scroll position of the tree panel across model rebuilds.
    */
   private ViewportPositionSaver treeViewState;

   /**
    * The menu currently shown, kept so that framework event 7 can hide it.
    */
   private JPopupMenu popupMenu = null;
   /**
    * The concrete model inside treeModel. Status, message, reveal and expansion logic query it
    * directly.
    */
   FileSetTreeModel hierarchyModel;
   HComboBox usedInCombo;
   boolean hasPendingUpdate = false;
   /**
    * Only created when the look-and-feel check in initMessageBar passes. When it exists,
    * updateMessageLabels shows one summary count on it instead of the two labelled buttons.
    */
   HyperlinkButton summaryButton;
   /**
    * Created lazily by getUpdatingLabel. It stays null until that is called, and each status
    * method checks for null before toggling it.
    */
   private HLabel updatingLabel;

   /**
    * The construction order matters. createTree must run before initStatusPanel, because
    * updateStatus reads hierarchyModel. createNoMissingPanel must also run first, because
    * updateStatus calls isNoMissingVisible.
    */
   public HierarchyView(PlanAheadTab projectTab, ModelKind viewMode) {
      super(PAResourceEtoH.FileSetPanel_FILE_SET_PANEL_TREE);
      this.projectTab = projectTab;
      m_project = projectTab.getProject();
      m_selection = projectTab.getSelection();
      this.viewMode = viewMode;

      createTree();

      ContentPanel panel = new ContentPanel();
      panel.setLayout(new BorderLayout(0, 0));
      panel.setOpaque(false);
      panel.add(tree, "Center");
      panel.add(createNoMissingPanel(), "North");

      JPanel wrapPanel = new JPanel(new BorderLayout());
      JPanel statusWrap = new JPanel(new BorderLayout());
      // Hierarchy and partition definition views get the message bar and the status banner. Flat
      // views get the used-in combo and the banner. Every other mode gets the banner alone.
      if (!this.viewMode.isHierarchy() && !this.viewMode.isPartitionDefinitions()) {
         if (this.viewMode.isFlat()) {
            statusWrap.add(this.createUsedInPanel(), "North");
            this.initStatusPanel();
            statusWrap.add(this.statusPanel, "Center");
            wrapPanel.add(statusWrap, "North");
         } else {
            this.initStatusPanel();
            statusWrap.add(this.statusPanel, "Center");
            wrapPanel.add(statusWrap, "North");
         }
      } else {
         this.initMessageBar();
         statusWrap.add(this.messagesPanel, "North");
         this.initStatusPanel();
         statusWrap.add(this.statusPanel, "Center");
         wrapPanel.add(statusWrap, "North");
      }

      m_scrollPane = new HScrollPane(panel);
      wrapPanel.add(m_scrollPane, "Center");
      m_scrollPane.getViewport().setBackground(Color.WHITE);
      // The position saver watches the inner panel inside the scroll pane, so handleEvent can
      // restore the relative scroll position after a rebuild.
      this.treeViewState = new ViewportPositionSaver(panel, m_scrollPane, false);
      this.overlayPanel = new OverlayPanel(wrapPanel);
      this.add(this.overlayPanel);

      // Graph-stale events are filtered to this project's design graph manager, and debug
      // constraint additions to this tab's floorplan. Both end up in handleTclEvent.
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.DG_GRAPH_STALE, m_project.getDesignGraphMgr(), this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.CS_DEBUG_XDC_ADD, this.projectTab.getFloorplan(), this);
      // Graph update notifications are only subscribed to when this project setting check returns
      // false.
      if (!ProjectSettings.isHsvElab2017Enabled()) {
         HTclEventBroker.sharedInstance().addListener(RDITclEventType.DG_UPDATE_GRAPH, null, this);
      }

      HTclEventBroker.sharedInstance().addListener(RDITclEventType.SRC_MGMT_MODE_CHANGE, null, this, false);
      projectTab.getProject().addEventListener(this);
      m_selection.addEventListener(this);
      this.registerActions();
   }

   /**
    * Builds the hidden "no missing files or instantiations" note. It keeps the panel in a field so
    * isNoMissingVisible and handleEvent can read and toggle it.
    */
   private JPanel createNoMissingPanel() {
      this.noMissingPanel = new JPanel(new BorderLayout(0, 0));
      this.noMissingPanel.setOpaque(false);
      HLabel label = new HLabel("No missing files or instantiations found.", PAResourceEtoH.FileSetPanel_NO_MISSING_FILES_OR_INSTANTIATIONS_FOUND);
      label.setBorder(SwingUtils.createEmptyBorder(7, 9, 7, 7));
      this.noMissingPanel.add(label, "Center");
      this.noMissingPanel.setVisible(false);
      return this.noMissingPanel;
   }

   /**
    * Counts the direct children of the model root. The root itself is hidden, so zero means
    * nothing is listed.
    */
   public boolean isEmpty() {
      return ((DefaultMutableTreeNode)this.treeModel.getRoot()).getChildCount() == 0;
   }

   void registerSearchButton(ToolBar toolBar) {
      AbstractSearchablePanel.registerSearchPanel(toolBar.getButton("search"), this);
   }

   /**
    * Each command gets an action in this panel's ActionMap and a shortcut target whose id is the
    * command key plus "_source_view", bound to this panel.
    */
   private void registerActions() {
      ActionMap actionMap = this.getActionMap();
      actionMap.put(ActionCommand.SRC_ENABLE.getKey(), new EnableSourceAction(this));
      HShortcutManager.sharedInstance().registerShortcutTarget(new ShortcutTarget2(ActionCommand.SRC_ENABLE.getKey() + "_source_view", ActionCommand.SRC_ENABLE.getKey(), this));
      actionMap.put(ActionCommand.SRC_DISABLE.getKey(), new DisableSourceAction(this));
      HShortcutManager.sharedInstance().registerShortcutTarget(new ShortcutTarget2(ActionCommand.SRC_DISABLE.getKey() + "_source_view", ActionCommand.SRC_DISABLE.getKey(), this));
      actionMap.put(ActionCommand.SRC_REIMPORT.getKey(), new ReimportAction(this));
      HShortcutManager.sharedInstance().registerShortcutTarget(new ShortcutTarget2(ActionCommand.SRC_REIMPORT.getKey() + "_source_view", ActionCommand.SRC_REIMPORT.getKey(), this));
      actionMap.put(ActionCommand.IMPORT_ALL_SRCS.getKey(), new ImportAllSourcesAction(this));
      HShortcutManager.sharedInstance().registerShortcutTarget(new ShortcutTarget2(ActionCommand.IMPORT_ALL_SRCS.getKey() + "_source_view", ActionCommand.IMPORT_ALL_SRCS.getKey(), this));
      actionMap.put(ActionCommand.SET_SRC_LIB.getKey(), new CoreContainerAction(this));
      HShortcutManager.sharedInstance().registerShortcutTarget(new ShortcutTarget2(ActionCommand.SET_SRC_LIB.getKey() + "_source_view", ActionCommand.SET_SRC_LIB.getKey(), this));
      // UPDATE_HIER is registered as a shortcut target like the others, but its action is a
      // DelegatingAction rather than a command-specific one.
      HShortcutManager.sharedInstance().registerShortcutTarget(new ShortcutTarget2(ActionCommand.UPDATE_HIER.getKey() + "_source_view", ActionCommand.UPDATE_HIER.getKey(), this));
      actionMap.put(ActionCommand.UPDATE_HIER.getKey(), new DelegatingAction(this));
   }

   /**
    * Asks the design manager for a model matching the view mode and unwraps its actual model. It
    * then configures the tree's renderer, selection binding, mouse handling, initial expansion,
    * expand listener and drag and drop.
    */
   private FilterTree createTree() {
      String accTreeId = "File Set Panel Tree";
      this.treeModel = m_project.getDesignMgr().createTreeModel(this.viewMode);
      this.hierarchyModel = (FileSetTreeModel)this.treeModel.getActualModel();
      this.tree = new SelectableTree(this, this.treeModel, PAResourceEtoH.FileSetPanel_FILE_SET_PANEL_TREE);
      this.tree.setExpandsSelectedPaths(false);
      this.tree.setRootVisible(false);
      this.tree.setShowsRootHandles(true);
      this.tree.setCellRenderer(new SourceTreeCellRenderer(m_project, m_selection, this.viewMode));
      this.tree.setupSelection(m_selection, this);
      this.tree.addMouseListener(new TreeMouseHandler(this));
      // Non-hierarchy views are fully expanded with ExpandPolicy. Hierarchy and partition views
      // only open the parent of the model's current path.
      if (!this.viewMode.isHierarchy() && !this.viewMode.isPartitionDefinitions()) {
         if (this.viewMode.isLibrary()) {
            // Library views re-sort to order 1 when the stored ascending preference is true and
            // the model is not already in that order. The preference defaults to false.
            boolean defaultSortOrder = Preferences.getInstance().getPreference("SOURCED_SORT_ASCENDING", false);
            if (defaultSortOrder && this.treeModel.getSortOrder() != 1) {
               this.sort(1);
            }
         }

         this.tree.expandAll(new ExpandPolicy(this));
      } else {
         this.expandToCurrentPath();
      }

      // This is an exact comparison with HIER and PARTITION_DEFS, unlike the isHierarchy and
      // isPartitionDefinitions predicates used elsewhere.
      if (this.viewMode == ModelKind.HIER || this.viewMode == ModelKind.PARTITION_DEFS) {
         this.tree.addTreeWillExpandListener(new HierTreeExpandListener(this));
      }

      this.tree.setDragEnabled(true);
      // INSERT mode reports drop locations between nodes rather than onto them.
      // TreeTransferHandler receives the model, selection and view mode to carry out the move.
      this.tree.setDropMode(DropMode.INSERT);
      this.tree.setTransferHandler(new TreeTransferHandler(this.projectTab.getActiveProjectTab(), this.tree, this.hierarchyModel, this.m_selection, this.viewMode));
      ToolTipManager.sharedInstance().registerComponent(this.tree);
      return this.tree;
   }

   /**
    * Matches a node by its display text, so only a node whose toString is exactly "Unreferenced"
    * counts.
    */
   static boolean isUnreferenced(DefaultMutableTreeNode node) {
      return node.toString().equals("Unreferenced");
   }

   /**
    * Text nodes wrap their children (a heading over the nodes beneath it).
    */
   static boolean isWrapperNode(DefaultMutableTreeNode node) {
      return node instanceof TextNode;
   }

   @Override
   public Filterable getFilterable() {
      return this.tree;
   }

   public FilterTree getTree() {
      return this.tree;
   }

   public ModelKind getViewMode() {
      return this.viewMode;
   }

   /**
    * Walks up from the lead selection path to the nearest CountedDesignNode. It returns that
    * node's user object when it is a DesignGroup. It returns null when nothing is selected, no
    * counted ancestor exists, or the ancestor holds another type. For example, a file selected
    * under a set node returns the set's DesignGroup.
    */
   public DesignGroup getSelectedFileSet() {
      TreePath path = this.tree.getSelectionPath();
      if (path == null) {
         return null;
      } else {
         while(!(path.getLastPathComponent() instanceof CountedDesignNode)) {
            path = path.getParentPath();
            if (path == null) return null;
         }

         CountedDesignNode treeNode = (CountedDesignNode)path.getLastPathComponent();
         return treeNode.getUserObject() instanceof DesignGroup ? (DesignGroup)treeNode.getUserObject() : null;
      }
   }

   /**
    * A new ContextMenu is built and filled on every right-click, so it always reflects the current
    * selection. It is stored in popupMenu so that event 7 can close it.
    */
   void showContextMenu(MouseEvent e, FilterTree tree) {
      this.popupMenu = new ContextMenu();
      this.initPopup(this.popupMenu);
      SwingUtils.showPopup(this.popupMenu, tree, e);
   }

   /**
    * Items come from SourceContextMenu and SelectionMenu over the shared selection. Each group is
    * guarded by the view mode, the project kind and the selected object types. Separators are
    * added freely and collapsed at the end by hideDuplicateSeparators.
    */
   private void initPopup(JPopupMenu menu) {
      // In standalone lab tools mode, the menu only offers properties, removal and add sources,
      // and none of the checks below run.
      if (HSystem.isLabtoolsStandaloneMode()) {
         SelectionMenu selectionMenu = new SelectionMenu(this.projectTab.getActiveProjectTab(), this.m_selection.getSelectables());
         menu.add(selectionMenu.createPropertiesItem());
         MenuItem removeItem = selectionMenu.createDeleteItem();
         removeItem.setText("Remove File from Project...");
         menu.add(removeItem);
         menu.addSeparator();
         menu.add(new MenuItem(ActionCommand.ADD_SOURCES, this.projectTab.getActiveProjectTab()));
      } else {
         SourceContextMenu sourceMenu = new SourceContextMenu(this.projectTab.getActiveProjectTab(), this.m_selection.getSelectables());
         boolean hasSourceFiles = !this.m_selection.findObjects(ObjectType.SRC_FILE).isEmpty();
         boolean hasCoreSources = !this.m_selection.findObjects(ObjectType.CORE).isEmpty();
         // When no core object is selected directly, a selected source file whose container is IP
         // also counts as a core source. The loop stops at the first match.
         if (!hasCoreSources) {
            Iterator coreIterator = this.m_selection.findObjects(ObjectType.SRC_FILE).iterator();

            while(coreIterator.hasNext()) {
               Selectable selObj = (Selectable)coreIterator.next();
               if (((SourceFile)selObj).getContainerInfo().isIp()) {
                  hasCoreSources = true;
               }

               if (hasCoreSources) {
                  break;
               }
            }
         }

         // With the partition flow enabled in the partition definition view, partition-specific
         // items come first and the general items follow below.
         if (ProjectSettings.isPRFlowEnabled() && this.viewMode.isPartitionDefinitions()) {
            SelectionMenu selectionMenu = new SelectionMenu(this.projectTab.getActiveProjectTab(), this.m_selection.getSelectables());
            menu.add(selectionMenu.createPropertiesItem());
            menu.addSeparator();
            if (hasSourceFiles && !hasCoreSources) {
               this.addMenuItem(menu, sourceMenu.getOpenSelectedSourceFilesAction());
            }

            menu.addSeparator();
            // Delete is offered only for a single selected partition definition or reconfigurable
            // module. A module also gets "set as default", which is disabled when it already is
            // the default or a long task is running.
            if (this.m_selection.getSelectables().size() == 1) {
               Selectable sel = this.m_selection.getAt(0);
               if (sel instanceof PartitionDef || sel instanceof ReconfigModule) {
                  MenuItem removeItem = selectionMenu.createDeleteItem();
                  removeItem.setText("Delete from Project...");
                  removeItem.setResource(PAResourceEtoH.FileSetPanel_DELETE_FROM_PROJECT);
                  menu.add(removeItem);
                  if (sel instanceof ReconfigModule) {
                     MenuItem setDefaultReconfigurableModuleMenuItem = new MenuItem("Set as Default Reconfigurable Module", PAResourceEtoH.FileSetPanel_SET_AS_DEFAULT_RECONFIGURABLE_MODULE);
                     setDefaultReconfigurableModuleMenuItem.addActionListener(new PartitionDefAction(this, sel));
                     setDefaultReconfigurableModuleMenuItem.setEnabled(!sel.getName().equals(((ReconfigModule)sel).getPartitionDef().getDefaultReconfigModuleName()) && !HSystem.isLongTaskRunning());
                     menu.add(setDefaultReconfigurableModuleMenuItem);
                     menu.add(new MenuItem(ActionCommand.EDIT_RECONFIGURABLE_MODULE, this.projectTab.getActiveProjectTab()));
                  } else {
                     menu.add(new MenuItem(ActionCommand.ADD_RECONFIGURABLE_MODULE, this.projectTab.getActiveProjectTab()));
                  }

                  menu.addSeparator();
               }
            }

            // If any selected source file is a block design, the menu ends here with the composite
            // file items. This return also skips the final hideDuplicateSeparators call.
            Iterator srcIterator = this.m_selection.findObjects(ObjectType.SRC_FILE).iterator();

            while(srcIterator.hasNext()) {
               Selectable sel = (Selectable)srcIterator.next();
               if (((SourceFile)sel).getContainerInfo().isBlockDesigns()) {
                  if (ProjectSettings.isEnablePRFlowIPI()) {
                     this.addMenuItem(menu, sourceMenu.getGenerateCompositeFileAction());
                  }

                  this.addMenuItem(menu, sourceMenu.getResetCompositeFileAction());
                  return;
               }
            }
         }

         // True only when no source files are selected and exactly one file set is, and that set
         // is a constraint or simulation set. It enables the delete-file-set item further down.
         boolean isFileSetContext = false;
         if (!hasSourceFiles) {
            Collection fileSets = this.m_selection.findObjects(ObjectType.FILE_SET);
            if (fileSets.size() == 1) {
               Iterator fileSetIterator = fileSets.iterator();

               while(fileSetIterator.hasNext()) {
                  Selectable selObj = (Selectable)fileSetIterator.next();
                  if (selObj != null && selObj instanceof DesignGroup && (((DesignGroup)selObj).getFileSetType().isConstraintSet() || ((DesignGroup)selObj).getFileSetType().isSimulationSet())) {
                     isFileSetContext = true;
                  }
               }
            }
         }

         this.addMenuItem(menu, sourceMenu.createPropertiesItem());
         if (hasSourceFiles && !hasCoreSources) {
            this.addMenuItem(menu, sourceMenu.getOpenSelectedSourceFilesAction());
            this.addMenuItem(menu, sourceMenu.getEditIpSourcesAction());
         }

         SubMenu simulationSetMenu = sourceMenu.getSimulationRunItem();
         if (simulationSetMenu != null) {
            menu.addSeparator();
            this.addMenuItem(menu, simulationSetMenu);
         }

         SubMenu simulationSetResetMenu = sourceMenu.getSimulationResetItem();
         if (simulationSetResetMenu != null) {
            this.addMenuItem(menu, simulationSetResetMenu);
            menu.addSeparator();
         }

         menu.addSeparator();
         // Core sources bring the core container items and the IP items. Core container items
         // require that the selection predicate matches none of the selected source files, and
         // that at least one file is selected.
         if (hasCoreSources) {
            List<Selectable> sourceFiles = this.m_selection.findObjects(ObjectType.SRC_FILE);
            boolean noConstraints = !Iterables.any(sourceFiles, new SelectablePredicate(this)) && !sourceFiles.isEmpty();
            if (noConstraints && HSystem.isCoreContainerEA()) {
               ArrayList<Selectable> enableFiles = new ArrayList();
               ArrayList<Selectable> disableFiles = new ArrayList();
               Iterator fileIterator = sourceFiles.iterator();

               while(fileIterator.hasNext()) {
                  Object o = fileIterator.next();
                  if (o instanceof SourceFile) {
                     SourceFile sf = (SourceFile)o;
                     // Only managed composite files without a parent composite are eligible. Files
                     // already in a core container go to the disable list and the rest to the
                     // enable list.
                     if (sf.getCompositeFile().isManaged() && null == sf.getParentCompFile()) {
                        if (sf.isInCoreContainer()) {
                           disableFiles.add(sf);
                        } else {
                           enableFiles.add(sf);
                        }
                     }
                  }
               }

               if (this.m_project.getIpMgr() != null && this.m_project.getIpMgr().isCoreContainerAvailable()) {
                  if (enableFiles.size() > 0) {
                     MenuItem enableCoreContainerMenuItem = new MenuItem("Enable Core Container", PAResourceEtoH.FileSetPanel_ENABLE_CORE_CONTAINER);
                     enableCoreContainerMenuItem.addActionListener(new EnableItemsAction(this, enableFiles));
                     // Both core container items are disabled while the experiment manager reports
                     // any running experiment, that is, while countRunning is nonzero.
                     enableCoreContainerMenuItem.setEnabled(0 == this.m_project.getExperimentMgr().countRunning());
                     this.addMenuItem(menu, enableCoreContainerMenuItem);
                  }

                  if (disableFiles.size() > 0) {
                     MenuItem disableCoreContainerMenuItem = new MenuItem("Disable Core Container", PAResourceEtoH.FileSetPanel_DISABLE_CORE_CONTAINER);
                     disableCoreContainerMenuItem.addActionListener(new DisableItemsAction(this, disableFiles));
                     disableCoreContainerMenuItem.setEnabled(0 == this.m_project.getExperimentMgr().countRunning());
                     this.addMenuItem(menu, disableCoreContainerMenuItem);
                  }
               }
            }

            this.addMenuItem(menu, sourceMenu.getRecustomizeCoreAction());
            MenuItem editInIpPackagerMenuItem = sourceMenu.getEditInIpPackagerAction();
            // This item is added only when it is enabled. Other items pass through addMenuItem,
            // which only filters on visibility.
            if (editInIpPackagerMenuItem.isEnabled()) {
               this.addMenuItem(menu, editInIpPackagerMenuItem);
            }

            this.addMenuItem(menu, sourceMenu.getGenerateCompositeFileAction());
            this.addMenuItem(menu, sourceMenu.getResetCompositeFileAction());
            this.addMenuItem(menu, sourceMenu.getExportForSimulationAction());
            this.addMenuItem(menu, sourceMenu.getExportForSynthesisAction());
            this.addMenuItem(menu, sourceMenu.getUpgradeIpAction());
            this.addMenuItem(menu, sourceMenu.getCopyIpAction());
            this.addMenuItem(menu, sourceMenu.getOpenIpExampleDesignAction());
            this.addMenuItem(menu, sourceMenu.getIpDocumentationMenu());
            if (ProjectSettings.isEnableLinkIP()) {
               menu.addSeparator();
               this.addMenuItem(menu, sourceMenu.getUnlinkCoreAction());
               this.addMenuItem(menu, sourceMenu.getRelinkCoreAction());
            }
         }

         if (this.viewMode.isIpSources()) {
            menu.addSeparator();
            this.addMenuItem(menu, sourceMenu.getCopySharedLogicFilesAction());
            this.addMenuItem(menu, sourceMenu.getReportIpStatusAction());
         }

         menu.addSeparator();
         this.addMenuItem(menu, sourceMenu.getCreateTopHdlAction());
         this.addMenuItem(menu, sourceMenu.getViewInstTemplateAction());
         this.addMenuItem(menu, sourceMenu.getCreateTestbenchAction());
         // When core sources are present, these four composite and export items were already added
         // in the core block above, so they are not repeated here.
         if (!hasCoreSources) {
            this.addMenuItem(menu, sourceMenu.getGenerateCompositeFileAction());
            this.addMenuItem(menu, sourceMenu.getResetCompositeFileAction());
            this.addMenuItem(menu, sourceMenu.getExportForSimulationAction());
            this.addMenuItem(menu, sourceMenu.getExportForSynthesisAction());
         }

         // Reordering is only offered in flat views. Any selected constraint file removes all four
         // move items.
         if (hasSourceFiles && this.viewMode.isFlat()) {
            List<Selectable> sourceFiles = this.m_selection.findObjects(ObjectType.SRC_FILE);
            boolean moveable = true;
            Iterator moveIterator = sourceFiles.iterator();

            while(moveIterator.hasNext()) {
               Selectable sel = (Selectable)moveIterator.next();
               if (sel instanceof SourceFile && ((SourceFile)sel).getContainerInfo().isConstraints()) {
                  moveable = false;
                  break;
               }
            }

            if (moveable) {
               menu.addSeparator();
               this.addMenuItem(menu, sourceMenu.getMoveToTopAction());
               this.addMenuItem(menu, sourceMenu.getMoveUpAction());
               this.addMenuItem(menu, sourceMenu.getMoveDownAction());
               this.addMenuItem(menu, sourceMenu.getMoveToBottomAction());
            }
         }

         if (hasSourceFiles) {
            menu.addSeparator();
            // Replace, add, import and enable or disable need a project that is not IP-only.
            // Delete is skipped for diskless projects.
            if (!this.m_project.isIpOnlyProject()) {
               this.addMenuItem(menu, sourceMenu.getReplaceSourceFileAction());
               this.addMenuItem(menu, sourceMenu.getAddToProjectAction());
               this.addMenuItem(menu, sourceMenu.getImportSourceAction());
               this.addMenuItem(menu, sourceMenu.getImportAllSourcesAction());
            }

            if (!this.m_project.isDiskless()) {
               this.addMenuItem(menu, sourceMenu.getDeleteAction());
            }

            if (!this.m_project.isIpOnlyProject()) {
               this.addMenuItem(menu, sourceMenu.getEnableSourceAction());
               this.addMenuItem(menu, sourceMenu.getDisableSourceAction());
               if (!this.viewMode.isPartitionDefinitions()) {
                  this.addMenuItem(menu, sourceMenu.getMoveToSimSetAction());
                  this.addMenuItem(menu, sourceMenu.getMoveToDesignSetAction());
               } else {
                  this.addMenuItem(menu, sourceMenu.getMoveFromReconfigModuleAction());
               }
            }

            // The diff item needs exactly two selected source files, each available, viewable and
            // readable on disk.
            if (this.m_selection.findObjects(ObjectType.SRC_FILE).size() == 2) {
               ArrayList<Selectable> srcFiles = this.m_selection.findObjects(ObjectType.SRC_FILE);
               SourceFile srcA = (SourceFile)srcFiles.get(0);
               SourceFile srcB = (SourceFile)srcFiles.get(1);
               if (srcA.isAvailable() && srcA.isViewable() && srcA.getFile().canRead() && srcB.isAvailable() && srcB.isViewable() && srcB.getFile().canRead()) {
                  this.addMenuItem(menu, new MenuItem(new CompareFilesAction(this, "Diff Selected Files...", srcA, srcB), PAResourceEtoH.FileSetPanel_DIFF_SELECTED_FILES));
               }
            }
         } else if (isFileSetContext && sourceMenu.getDeleteFileSetAction().isEnabled()) {
            this.addMenuItem(menu, sourceMenu.getDeleteFileSetAction());
         }

         menu.addSeparator();
         if (this.viewMode.isHierarchy()) {
            this.addMenuItem(menu, sourceMenu.getAutoUpdateHierMenu());
            this.addMenuItem(menu, sourceMenu.getRefreshHierarchyAction());
            this.addMenuItem(menu, sourceMenu.getIpHierarchyMenu());
         }

         // Hierarchy views set the top node. Other views except IP sources set the top module and
         // manage includes, and partition views get both.
         if (hasSourceFiles) {
            if (this.viewMode.isHierarchy()) {
               this.addMenuItem(menu, sourceMenu.getSetTopNodeAction());
               this.addMenuItem(menu, sourceMenu.getSetGlobalIncludeAction());
               this.addMenuItem(menu, sourceMenu.getClearGlobalIncludeAction());
            } else if (!this.viewMode.isIpSources()) {
               if (this.viewMode.isPartitionDefinitions()) {
                  this.addMenuItem(menu, sourceMenu.getSetTopNodeAction());
               }

               this.addMenuItem(menu, sourceMenu.getSetTopModuleAction());
               this.addMenuItem(menu, sourceMenu.getAddIncludeFilesAction());
               this.addMenuItem(menu, sourceMenu.getAutoFileOrderAction());
               this.addMenuItem(menu, sourceMenu.getSetGlobalIncludeAction());
               this.addMenuItem(menu, sourceMenu.getClearGlobalIncludeAction());
            }
         }

         menu.addSeparator();
         this.addMenuItem(menu, sourceMenu.getMakeActiveConstraintsSetAction());
         this.addMenuItem(menu, sourceMenu.getMakeActiveSimulationSetAction());
         this.addMenuItem(menu, sourceMenu.getUnsetOutOfContextFilesetAction());
         // When the selection resolves to a single SourceFile, a constraint file that is not of
         // the debug XDC type can be made the target constraints file. Any other file can be added
         // to a block design if that action exists.
         SourceFile sfile = (SourceFile)this.m_selection.getSingleOfClass(SourceFile.class);
         if (null != sfile) {
            if (sfile.getContainerInfo().isConstraints() && sfile.getAttrs().getXdcType() != dai.get_HDDASrcAttrs_XdcType_XDC_DEBUG()) {
               this.addMenuItem(menu, sourceMenu.getSetTargetConstraintsFileAction());
            } else if (null != sourceMenu.getAddModuleToBdAction()) {
               this.addMenuItem(menu, sourceMenu.getAddModuleToBdAction());
               menu.addSeparator();
            }
         } else if (this.viewMode.isHierarchy() && this.m_selection.size2() == 2) {
            Selectable sel = this.m_selection.getAt(1);
            if (sel instanceof SourceFile && !((SourceFile)sel).getContainerInfo().isConstraints() && null != sourceMenu.getAddModuleToBdAction()) {
               this.addMenuItem(menu, sourceMenu.getAddModuleToBdAction());
               menu.addSeparator();
            }
         }

         if (hasSourceFiles) {
            this.addMenuItem(menu, sourceMenu.getCreateOutOfContextFilesetAction());
            this.addMenuItem(menu, sourceMenu.getSetLibraryAction());
            if (this.m_project == null || !this.m_project.isDiskless()) {
               this.addMenuItem(menu, sourceMenu.getSetFileTypeAction());
            }

            this.addMenuItem(menu, sourceMenu.getSetUsedInPropertyAction());
         }

         // Partition items need the partition flow setting, a partition-flow project, a hierarchy
         // view and at least one selected design graph node.
         if (ProjectSettings.isPRFlowEnabled() && this.m_project.isPrFlowProject() && this.viewMode.isHierarchy() && this.m_selection.findObjects(ObjectType.DESIGN_GRAPH_NODE).size() > 0) {
            boolean noTopGraph = false;
            Iterator nodeIterator = this.m_selection.findObjects(ObjectType.DESIGN_GRAPH_NODE).iterator();

            while(nodeIterator.hasNext()) {
               Selectable sel = (Selectable)nodeIterator.next();
               DesignFileObject dfo = (DesignFileObject)sel;
               // If any selected graph node is the top or already partitioned, noTopGraph becomes
               // true and all partition items are skipped.
               if (dfo.isTop() || dfo.isPartitioned()) {
                  noTopGraph = true;
                  break;
               }
            }

            if (!noTopGraph) {
               menu.addSeparator();
               this.addMenuItem(menu, sourceMenu.getCreatePartitionDefinitionAction());
               // This loop leaves the flag true only when at least one source file is selected and
               // every one of them is IP. An empty selection leaves it false.
               boolean enableMoveToRm = false;
               Iterator srcFileIterator = this.m_selection.findObjects(ObjectType.SRC_FILE).iterator();

               while(srcFileIterator.hasNext()) {
                  Selectable sel = (Selectable)srcFileIterator.next();
                  SourceFile sf = (SourceFile)sel;
                  enableMoveToRm = true;
                  if (!sf.getContainerInfo().isIp()) {
                     enableMoveToRm = false;
                     break;
                  }
               }

               if (!enableMoveToRm && ProjectSettings.isEnablePRFlowIPI()) {
                  // Trace for two selected block design files: the first pass sets the flag to
                  // true, and the second pass sees it already true, clears it and breaks.
                  srcFileIterator = this.m_selection.findObjects(ObjectType.SRC_FILE).iterator();

                  // only a single block design source may be moved
                  while(srcFileIterator.hasNext()) {
                     Selectable sel = (Selectable)srcFileIterator.next();
                     if (!((SourceFile)sel).getContainerInfo().isBlockDesigns() || enableMoveToRm) {
                        enableMoveToRm = false;
                        break;
                     }

                     enableMoveToRm = true;
                  }
               }

               // Moving into a reconfigurable module is refused when any selected graph node is
               // already inside one.
               if (enableMoveToRm) {
                  Iterator graphNodeIterator = this.m_selection.findObjects(ObjectType.DESIGN_GRAPH_NODE).iterator();

                  while(graphNodeIterator.hasNext()) {
                     Selectable sel = (Selectable)graphNodeIterator.next();
                     DesignFileObject dfo = (DesignFileObject)sel;
                     if (dfo.isInReconfigModule()) {
                        enableMoveToRm = false;
                        break;
                     }
                  }
               }

               DesignGroupVector reconfigFileSets = new DesignGroupVector();
               this.m_project.getPartitionMgr().fillRmFilesets(reconfigFileSets);
               // The action also needs at least one reconfigurable module file set, as gathered by
               // the partition manager.
               if (enableMoveToRm && reconfigFileSets.size() > 0) {
                  this.addMenuItem(menu, sourceMenu.getMoveToReconfigModuleAction());
               }
            }
         }

         menu.addSeparator();
         this.addMenuItem(menu, sourceMenu.getEditConstraintsSetsAction());
         this.addMenuItem(menu, sourceMenu.getEditSimulationSetsAction());
         // The ELF association item is added once, for the first selected file that is of ELF type
         // or a block design.
         Iterator elfIterator = this.m_selection.findObjects(ObjectType.SRC_FILE).iterator();

         while(elfIterator.hasNext()) {
            Selectable sel = (Selectable)elfIterator.next();
            SourceFile sf = (SourceFile)sel;
            if (sf.getContainerInfo().equals(SrcFileType.getElf()) || sf.getContainerInfo().isBlockDesigns()) {
               this.addMenuItem(menu, sourceMenu.getElfFileAssociationAction());
               break;
            }
         }

         menu.addSeparator();
         // IP-only projects offer adding existing IP. Other projects offer adding sources, except
         // in the partition definition view.
         if (this.m_project.isIpOnlyProject()) {
            this.addMenuItem(menu, sourceMenu.getAddExistingIpAction());
         } else if (!this.viewMode.isPartitionDefinitions()) {
            this.addMenuItem(menu, sourceMenu.getAddSourcesAction());
         }

         menu.addSeparator();
         if (this.viewMode.isHierarchy() && this.m_project.getDesignMgr().hasIpNodes()) {
            menu.addSeparator();
            this.addMenuItem(menu, sourceMenu.getReportIpStatusAction());
         }

         this.addMenuItem(menu, sourceMenu.getGotoInstantiationAction());
         // Collapses the repeated separators left by groups that added no items.
         SwingUtils.hideDuplicateSeparators(menu);
      }
   }

   /** Adds the items in order, each as addMenuItem does, so invisible ones are dropped. */
   void addMenuItems(JPopupMenu menu, Collection items) {
      for (Object item : items) {
         addMenuItem(menu, (JMenuItem) item);
      }
   }

   /**
    * Items that are not visible are silently dropped. The assert only checks the arguments when
    * assertions are enabled.
    */
   private void addMenuItem(JPopupMenu menu, JMenuItem item) {
      assert menu != null && item != null;

      if (item.isVisible()) {
         menu.add(item);
      }

   }

   /**
    * Finds the first tree node the hierarchy model maps to the object, then expands its ancestors
    * and scrolls to it. Returns false for a null object or one with no node.
    */
   public boolean revealObject(Selectable obj) {
      if (obj != null) {
         CountingNode treeNode = (CountingNode) this.hierarchyModel.getFirstNodeFor(obj);
         if (treeNode != null) {
            this.tree.expandAndScrollTo(treeNode, this.m_scrollPane);
            return true;
         }
      }

      return false;
   }

   /**
    * Builds the "Messages:" toolbar with critical warning and warning links. The holding panel
    * stays hidden until refreshMessageCounts finds a nonzero count. The button texts start at zero
    * and are replaced by updateMessageLabels.
    */
   private void initMessageBar() {
      this.messagesPanel = new JPanel(new BorderLayout(0, 0));
      this.messagesPanel.setOpaque(false);
      this.messageBar = new ToolBar("sources_msg_bar", null, this.projectTab.getActiveProjectTab());
      this.messageBar.setOpaque(false);
      this.messageBar.setPaintBackground(false);
      CommandBar firstBar = this.messageBar.getBar(0);
      firstBar.add(new HLabel("Messages:", PAResourceEtoH.FileSetPanel_MESSAGES));
      this.criticalWarningButton = new HyperlinkButton("0 critical warning", HIcon.CRITICAL_WARNING.getSmallIcon(), new FilterOffAction(this), PAResourceEtoH.FileSetPanel_0_CRITICAL_WARNING);
      firstBar.add(this.criticalWarningButton);
      this.warningButton = new HyperlinkButton("0 warning", HIcon.WARNING.getSmallIcon(), new FilterOnAction(this), PAResourceEtoH.FileSetPanel_0_WARNING);
      firstBar.add(this.warningButton);
      this.messageCounts = new HashMap();
      this.messagesPanel.add(this.messageBar, "Center");
      this.messageBar.setVisible(true);
      this.messagesPanel.setVisible(false);
      // Under this look and feel, a single summary button is created as well. updateMessageLabels
      // then updates only that button and leaves the toolbar buttons alone.
      if (HLookAndFeel.isSyntheticaLNF()) {
         String msgTooltip = "Messages";
         this.summaryButton = new HyperlinkButton("", PAResourceEtoH.FileSetPanel_MESSAGES);
         this.summaryButton.addActionListener(new ToggleWarningFilterAction(this));
      }

      this.refreshMessageCounts();
   }

   /**
    * Sets six severity filter flags on the message panel, with warnOnly in third place. The group
    * refresh and the switch to the messages view are deferred to a later event-dispatch turn.
    */
   final void runAnalysis(boolean warnOnly) {
      final MessagePanel messagePanel = this.projectTab.getMessagePanel();
      if (messagePanel != null) {
         messagePanel.setSeverityFilters(true, true, warnOnly, false, false, false);
         SwingUtilities.invokeLater(() -> {
            messagePanel.refreshGroup(ProcessGroup.ANALYSIS_GROUP.getName());
            this.projectTab.showMessagesView();
         });
      }

   }

   /**
    * Rebuilds each graph's counts from its message handle, then totals them into the labels.
    * Counts are only replaced for graphs that pass the filter. Entries for graphs no longer
    * current are not removed here.
    */
   public void refreshMessageCounts() {
      if (this.m_project != null && this.m_project.getDesignMgr() != null) {
         for (Object graph : this.m_project.getDesignMgr().getCurrentGraphs()) {
            DesignFactory dg = (DesignFactory)graph;
            MessageSourceHandle msgHandle = dg.getMessageHandle();
            boolean isHier = this.m_project.getDesignMgr().isGraphIncluded(dg);
            // In a hierarchy view, graphs the design manager reports as included are skipped. In a
            // partition view, graphs it does not include are skipped. All other combinations are
            // counted.
            if (isHier && this.viewMode.isHierarchy() || !isHier && this.viewMode.isPartitionDefinitions()) {
               continue;
            }

            Pair countPair = new Pair(msgHandle.getMessageCount(Status.CRITICAL_WARNING), msgHandle.getMessageCount(Status.WARNING));
            this.messageCounts.put(dg.getName(), countPair);
         }

         this.updateMessageLabels();
      }
   }

   /**
    * Updates one graph's entry and the labels. The condition is the negation of the skip test in
    * refreshMessageCounts, so the same graphs are counted in both places.
    */
   private void updateGraphCounts(DesignFactory designGraph) {
      MessageSourceHandle msgHandle = designGraph.getMessageHandle();
      boolean isHier = this.m_project.getDesignMgr().isGraphIncluded(designGraph);
      if ((!isHier || !this.viewMode.isHierarchy()) && (isHier || !this.viewMode.isPartitionDefinitions())) {
         Pair countPair = new Pair(msgHandle.getMessageCount(Status.CRITICAL_WARNING), msgHandle.getMessageCount(Status.WARNING));
         this.messageCounts.put(designGraph.getName(), countPair);
         this.updateMessageLabels();
      }
   }

   /**
    * Sums the stored pairs. For example, the entries (2, 0) and (0, 1) give "2 critical warnings"
    * and "1 warning", and the panel becomes visible. Zero totals hide both buttons and the panel.
    */
   private void updateMessageLabels() {
      long criticalWarningCount = 0L;
      long warningCount = 0L;

      for (Object value : this.messageCounts.values()) {
         Pair pair = (Pair)value;
         criticalWarningCount += (Long)pair.getObj1();
         warningCount += (Long)pair.getObj2();
      }

      long displayCount;
      // The summary shows the critical count with the critical icon when it is positive, and
      // otherwise the warning count with the warning icon. It is disabled at zero, so three
      // warnings and no critical ones show "3" with the warning icon.
      if (this.summaryButton != null) {
         Icon defaultIcon = HIcon.CRITICAL_WARNING.getIcon();
         displayCount = 0L;
         if (criticalWarningCount > 0L) {
            displayCount = criticalWarningCount;
         } else if (warningCount > 0L) {
            defaultIcon = HIcon.WARNING.getIcon();
            displayCount = warningCount;
         }

         this.summaryButton.setIcon(defaultIcon);
         this.summaryButton.setText(String.valueOf(displayCount));
         this.summaryButton.setEnabled(displayCount > 0L);
      } else {
         // The plural form is used only for counts above one, so a count of 1 reads "1 critical
         // warning".
         String suffix = criticalWarningCount > 1L ? "warnings" : "warning";
         this.criticalWarningButton.setText(criticalWarningCount + " critical " + suffix);
         this.criticalWarningButton.setVisible(criticalWarningCount > 0L);
         suffix = warningCount > 1L ? "warnings" : "warning";
         this.warningButton.setText(warningCount + " " + suffix);
         this.warningButton.setVisible(warningCount > 0L);
         displayCount = criticalWarningCount + warningCount;
         if (displayCount > 0L) {
            this.messagesPanel.setVisible(true);
         } else {
            this.messagesPanel.setVisible(false);
         }

         this.messageBar.revalidate();
      }
   }

   /**
    * The banner starts hidden. updateStatus then decides whether to show it, while overlayPanel
    * and updatingLabel may still be null.
    */
   private void initStatusPanel() {
      this.statusPanel = new StaleBanner(false);
      this.statusPanel.setVisible(false);
      this.updateStatus();
   }

   /**
    * Hierarchy views compute whether the hierarchy is stale and pass that to
    * updateHierarchyStatus. Other views only show or hide the "waiting" overlay, depending on
    * whether the design manager has a refresh countdown.
    */
   public void updateStatus() {
      if (this.projectTab != null && this.projectTab.getProject() != null && this.projectTab.getProject().getDesignMgr() != null) {
         if (this.viewMode != null && this.viewMode.isHierarchy()) {
            // Stale when a graph refresh is needed, the hierarchy is still the initial one, the
            // compile order is dirty, a top update is pending, graphs are filtered, or no graphs
            // can be shown. It is also stale when the root is empty while the no-missing note is
            // hidden.
            boolean old = this.projectTab.getProject().getDesignMgr().needsGraphRefresh() || this.projectTab.getProject().getDesignMgr().isInitialHierarchy() || this.projectTab.getProject().getDesignMgr().isCompileOrderDirty() || this.projectTab.getProject().getDesignMgr().isTopUpdatePending() || this.projectTab.getProject().getDesignMgr().hasFilteredGraphs() || !this.projectTab.getProject().getDesignMgr().hasGraphsToShow() || this.hierarchyModel.getRootNode2().getChildCount() == 0 && !this.isNoMissingVisible();
            this.updateHierarchyStatus(old);
         } else {
            this.setWaitingVisible(this.projectTab.getProject().getDesignMgr().hasRefreshCountdown());
         }

      }
   }

   private JComponent createMessageComponent(String message, HResource tip) {
      JPanel msgPanel = OverlayPanel.createCenteredPanel();
      msgPanel.add(OverlayPanel.createGrayLabel(message, tip));
      return msgPanel;
   }

   /**
    * The overlay's message is only replaced when it is being shown. The updating label and the
    * status banner are toggled opposite to each other, but only when the label exists.
    */
   private void setWaitingVisible(boolean visible) {
      if (visible) {
         String message = "Waiting to update...";
         String tip = "Waiting to update...";
         if (this.overlayPanel != null) {
            this.overlayPanel.setOverlayComponent(this.createMessageComponent(message, PAResourceEtoH.FileSetPanel_WAITING_TO_UPDATE));
         }
      }

      if (this.overlayPanel != null) {
         this.overlayPanel.setOverlayVisible(visible);
      }

      if (this.updatingLabel != null) {
         this.updatingLabel.setVisible(visible);
         this.statusPanel.setVisible(!visible);
      }

   }

   /**
    * When pendingUpdate is true, picks one banner message and level from the project and manager
    * state, optionally adds a Reload link, and then shows the banner or the empty-tree overlay.
    * When it is false, hides all of them.
    */
   private void updateHierarchyStatus(boolean pendingUpdate) {
      DesignIndex manager = this.m_project.getDesignMgr();
      if (pendingUpdate) {
         this.statusPanel.setLevel(BannerLevel.WARNING);
         List<BannerMessage> banners = new ArrayList();
         String message = "Hierarchy is Out-of-date.";
         String tip = "Hierarchy is Out-of-date.";
         boolean emptyHier = false;
         boolean busy = false;
         PAResourceEtoH resource = PAResourceEtoH.FileSetPanel_HIERARCHY_OUT_OF_DATE;
         // For source-managed projects, the level starts as BUSY and the first matching state
         // chooses the text. Only the compiling, waiting-for-command and updating branches keep
         // emptyHier, so only they can cover an empty tree with the overlay.
         if (this.m_project.isSourceManaged()) {
            this.statusPanel.setLevel(BannerLevel.BUSY);
            emptyHier = this.getTree().getModel().getChildCount(this.getTree().getModel().getRoot()) == 0;
            if (this.m_project.getDesignMgr().isInitialHierarchy()) {
               message = "Displaying initial hierarchy. Analyzing ...";
               tip = message;
               resource = PAResourceEtoH.FileSetPanel_DISPLAYING_INITIAL_HIERARCHY_ANALYZING;
               emptyHier = false;
               busy = true;
            } else if (this.m_project.getDesignMgr().hasFilteredGraphs()) {
               message = "Hierarchy out-of-date. Analyzing ...";
               tip = message;
               resource = PAResourceEtoH.FileSetPanel_HIERARCHY_OUT_OF_DATE_ANALYZING;
               emptyHier = false;
               busy = true;
            } else if (this.m_project.getDesignMgr().isGuiUpdateActive()) {
               message = "Compiling Source File Hierarchy...";
               tip = message;
               resource = PAResourceEtoH.FileSetPanel_COMPILING_SOURCE_FILE_HIERARCHY;
               busy = true;
            } else if (this.m_project.getDesignMgr().isGuiUpdating()) {
               this.statusPanel.setLevel(BannerLevel.WARNING);
               message = "Hierarchy Update was Cancelled...";
               tip = message;
               resource = PAResourceEtoH.FileSetPanel_HIERARCHY_UPDATE_WAS_CANCELLED;
               emptyHier = false;
               busy = false;
            } else if (HSystem.isCommandRunning()) {
               message = "Waiting to Update Source File Hierarchy...";
               tip = message;
               resource = PAResourceEtoH.FileSetPanel_WAITING_TO_UPDATE_SOURCE_FILE_HIERARCHY;
               busy = true;
            } else {
               message = "Updating Hierarchy...";
               tip = message;
               resource = PAResourceEtoH.FileSetPanel_UPDATING_HIERARCHY;
               busy = true;
            }
         } else if (manager.isTopUpdatePending() || manager.isCompileOrderDirty()) {
            if (this.m_project.getDesignMgr().hasFilteredGraphs()) {
               message = "Hierarchy out-of-date. Analyzing ...";
               tip = message;
               resource = PAResourceEtoH.FileSetPanel_HIERARCHY_OUT_OF_DATE_ANALYZING;
               emptyHier = false;
            } else {
               message = "Updating Hierarchy...";
               tip = message;
               resource = PAResourceEtoH.FileSetPanel_UPDATING_HIERARCHY;
            }
         }

         banners.add(new BannerMessage(message, resource));
         // Reload is offered when a source-managed project's GUI update is still flagged. It is
         // also offered when a project that is not source managed has no pending top update and a
         // clean compile order.
         if (this.m_project.isSourceManaged() && this.m_project.getDesignMgr().isGuiUpdating() || !this.m_project.isSourceManaged() && !manager.isTopUpdatePending() && !this.m_project.getDesignMgr().isCompileOrderDirty()) {
            banners.add(this.createReloadItem());
         }

         this.statusPanel.setItems(banners);
         // An empty tree is covered by the overlay message instead of showing the banner.
         // Otherwise a busy state with an updating label shows the label in place of the banner.
         if (emptyHier && this.overlayPanel != null) {
            this.overlayPanel.setOverlayComponent(this.createMessageComponent(message, PAResourceEtoH.FileSetPanel_WAITING_TO_UPDATE));
            this.overlayPanel.setOverlayVisible(true);
         } else {
            this.statusPanel.setVisible(true);
            if (null != this.overlayPanel) {
               this.overlayPanel.setOverlayVisible(false);
            }

            if (busy && this.updatingLabel != null) {
               this.updatingLabel.setVisible(true);
               this.statusPanel.setVisible(false);
            }
         }
      } else {
         this.statusPanel.setVisible(false);
         if (null != this.overlayPanel) {
            this.overlayPanel.setOverlayVisible(false);
         }

         if (this.updatingLabel != null) {
            this.updatingLabel.setVisible(false);
         }
      }

   }

   private BannerMessage createReloadItem() {
      BannerMessage reloadItem = new BannerMessage("Reload...", new ReloadAction(this), PAResourceEtoH.FileSetPanel_RELOAD);
      return reloadItem;
   }

   protected HyperlinkButton getSummaryButton() {
      return this.summaryButton;
   }

   /**
    * Created lazily, and only under this look and feel in a hierarchy view. Every other case
    * returns null, which leaves updatingLabel null for the status code.
    */
   protected HLabel getUpdatingLabel() {
      if (HLookAndFeel.isSyntheticaLNF() && this.viewMode.isHierarchy()) {
         if (this.updatingLabel == null) {
            this.updatingLabel = new HLabel("Updating", HIcon.REFRESH_ANIMATED.getIcon(), PAResourceEtoH.FileSetPanel_UPDATING);
            // Leading places the text before the icon.
            this.updatingLabel.setHorizontalTextPosition(SwingConstants.LEADING);
            this.updatingLabel.setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 7));
            this.updatingLabel.setVisible(false);
         }

         return this.updatingLabel;
      } else {
         return null;
      }
   }

   protected HComboBox getUsedInCombo() {
      return this.usedInCombo;
   }

   /**
    * Fills the combo with the build stages for the project's RTL setting and selects the design
    * manager's current mode. It then widens the combo by a gap of 10, scaled for the screen.
    */
   private JPanel createUsedInPanel() {
      GridPanel panel = new GridPanel(false, new Insets(0, 0, 0, 0));
      BuildStage[] buildStages = BuildStage.getStages(projectTab.getProject().isRtlDesign());
      String toolTip = "Used in";
      this.usedInCombo = new HComboBox(null, buildStages, PAResourceEtoH.FileSetPanel_USED_IN);
      usedInCombo.addActionListener(new OptionChangeAction(this));
      usedInCombo.setSelectedItem(projectTab.getProject().getDesignMgr().getMode());
      Dimension d = usedInCombo.getPreferredSize();
      int gap = SwingUtils.scaleSize(10.0f);
      usedInCombo.setPreferredSize(new Dimension(d.width+gap, d.height));
      panel.add(usedInCombo);
      return panel;
   }

   /**
    * On the event dispatch thread, the update action runs at once. From any other thread, this
    * only marks the compile order dirty, which updateStatus then reports as stale.
    */
   final void refreshHierarchy() {
      if (SwingUtilities.isEventDispatchThread()) {
         UpdateHierarchyAction action = new UpdateHierarchyAction(this.projectTab.getActiveProjectTab());
         action.invokeAction();
      } else {
         this.m_project.getDesignMgr().markCompileOrderDirty();
      }

   }

   /**
    * Only library views re-sort. Expansion and selection are saved by tree path and reapplied
    * after sort, because sorting reorders the nodes under them.
    */
   void sort(int mode) {
      if (this.viewMode.isLibrary()) {
         Enumeration e = TreeUtils.saveExpansionStateByTreePath(this.tree);
         TreePath[] path = TreeUtils.saveSelection(this.tree);
         this.treeModel.sort(mode);
         TreeUtils.loadExpansionStateByTreePath(this.tree, e);
         TreeUtils.loadSelection(this.tree, path);
      }

   }

   @Override
   public void handleTclEvent(HTclEvent event) {
      // Only hierarchy and partition definition views react to Tcl events.
      if (this.viewMode.isHierarchy() || this.viewMode.isPartitionDefinitions()) {
         TclEventIdentifier eventId = event.getType();
         // After a graph goes stale, the event's native pointer is wrapped in a DesignFactory. The
         // status is refreshed only if the design manager knows that graph.
         if (eventId == RDITclEventType.DG_GRAPH_STALE && event.isAfter()) {
            DesignFactory graph = new DesignFactory(event.getDataCPtr());
            DesignFactory currentGraph = this.projectTab.getProject().getDesignMgr().hasGraph(graph);
            if (currentGraph != null) {
               this.updateStatus();
            }
         } else {
            // For a displayed graph, the before-phase marks the tree unloaded and schedules a
            // background reload. The after-phase refreshes the status and that graph's message
            // counts. Nothing happens while the project is closing.
            if (eventId == RDITclEventType.DG_UPDATE_GRAPH) {
               if (this.projectTab.getProject().isClosing()) {
                  return;
               }

               DesignFactory graphKey = new DesignFactory(event.getKey());
               if (this.projectTab.getProject().getDesignMgr().isDisplayedGraph(graphKey)) {
                  if (event.isAfter()) {
                     this.updateStatus();
                     this.updateGraphCounts(graphKey);
                  } else {
                     this.treeLoaded = false;
                     this.scheduleReload();
                  }
               }
            } else if (eventId == RDITclEventType.SRC_MGMT_MODE_CHANGE && event.isAfter() || eventId == RDITclEventType.CS_DEBUG_XDC_ADD) {
               if (this.m_project.getSourceMgmtMode().isGraphUpdate()) {
                  this.refreshHierarchy();
               }

            }
         }
      }
   }

   /**
    * No reload is started while another long task runs. Otherwise a HierarchyUpdateTask runs in a
    * TaskDialog with an initial delay of 1000, reporting through the status bar.
    */
   private void scheduleReload() {
      if (!HSystem.isLongTaskRunning()) {
         HierarchyUpdateTask task = new HierarchyUpdateTask(this);
         TaskDialog dialog = new TaskDialog(this.projectTab.getTopLevelFrame(), task);
         dialog.setInitDelay(1000);
         dialog.startLongTask();
         dialog.useStatusBar();
      }

   }

   /**
    * Runs the core container change for the given objects as a long task. toLock is passed through
    * to the task.
    */
   final void runInBackground(Component parentComp, boolean toLock, Collection selectedObjects) {
      CoreContainerTask task = new CoreContainerTask(this, this.projectTab, selectedObjects, toLock);
      TaskDialog dialog = new TaskDialog(parentComp, task);
      dialog.startLongTask();
   }

   public boolean isNoMissingVisible() {
      return this.noMissingPanel.isVisible();
   }

   public boolean hasNoEntries() {
      return this.hierarchyModel.isMissingMode();
   }

   /**
    * True only for the exact HIER mode, where it returns whether the hierarchy model is truncated.
    * All other modes return false.
    */
   public boolean isHierarchyMode() {
      if (this.viewMode.equals(ModelKind.HIER)) {
         return ((HierarchyModel)this.hierarchyModel).isTruncated();
      } else {
         return false;
      }
   }

   /**
    * Only a HierarchyModel can report a pending update. Any other model returns false.
    */
   public boolean hasUnresolvedSource() {
      return this.hierarchyModel instanceof HierarchyModel ? ((HierarchyModel)this.hierarchyModel).isPendingUpdate() : false;
   }

   @Override
   public void handleEvent(FrameworkEvent event) {
      // updateStatus runs for every type 221 event. Events that carry a different ModelKind stop
      // right after it, so only matching or untyped events touch this tree.
      if (event.getType() == 221) {
         Object eventObj = event.getObject();
         this.updateStatus();
         if (eventObj != null && eventObj instanceof ModelKind && !eventObj.equals(this.viewMode)) {
            return;
         }

         // The before-phase saves expansion, relative scroll position and selection as name paths,
         // so they survive the node objects being replaced. A hierarchy view still showing its
         // initial hierarchy saves nothing.
         if (event.isBefore()) {
            List oldExpandedState = this.tree.getExpandedState();
            if (this.viewMode.isHierarchy() && this.m_project.getDesignMgr().isInitialHierarchy()) {
               return;
            }

            if (oldExpandedState.size() > 0) {
               this.tree.saveExpandedState(oldExpandedState);
            }

            this.treeViewState.saveRelativePosition();
            ArrayList<String[]> oldSelectedState = this.tree.getStringSelectionPaths();
            if (oldSelectedState.size() > 0) {
               this.tree.setSelectionState(oldSelectedState);
            }
         } else {
            // The after-phase only runs once the model has a current path. It restores expansion
            // and scroll, except for the initial hierarchy, and re-selects the saved objects.
            if (this.hierarchyModel.getCurrentPath() != null) {
               this.treeLoaded = true;
               if (!this.viewMode.isHierarchy() || !this.m_project.getDesignMgr().isInitialHierarchy()) {
                  this.tree.restoreExpandedState();
               }

               if (this.viewMode.isHierarchy()) {
                  DesignIndex projectMgr = this.m_project.getDesignMgr();
                  // In missing mode with a non-empty hierarchy, everything is expanded. Otherwise
                  // only the current path is opened. The no-missing note appears when the root has
                  // no children in missing mode.
                  if (this.hierarchyModel.isMissingMode() && !projectMgr.isHierEmpty()) {
                     this.expandAll();
                  } else {
                     this.expandToCurrentPath();
                  }

                  this.noMissingPanel.setVisible(this.treeModel.getChildCount(this.treeModel.getRoot()) == 0 && this.hierarchyModel.isMissingMode());
               } else if (!this.viewMode.isIpSources() && !this.viewMode.isPartitionDefinitions()) {
                  // Other views open the parent of each tracked path, or the path itself when it
                  // ends in a non-leaf. A path ending at the "Unreferenced" node is left closed.
                  Iterator pathIterator = this.hierarchyModel.getTrackedSelectables().iterator();

                  while(pathIterator.hasNext()) {
                     TreePath parentPath = (TreePath)pathIterator.next();
                     if (this.tree.getModel().isLeaf(parentPath.getLastPathComponent())) {
                        parentPath = parentPath.getParentPath();
                     }

                     if (!parentPath.getLastPathComponent().toString().equals("Unreferenced")) {
                        this.tree.expandPath(parentPath);
                     }
                  }
               } else {
                  this.tree.expandFirstLevel();
               }

               if (!this.viewMode.isHierarchy() || !this.m_project.getDesignMgr().isInitialHierarchy()) {
                  this.treeViewState.restoreViewPosition(false);
               }

               this.restoreSelection();
            }
         }
      } else if (event.getType() == 227) {
         if (event.isBefore()) {
            this.tree.saveExpandedState();
         } else if (this.hierarchyModel.getCurrentPath() != null) {
            this.tree.restoreExpandedState();
         }
      } else if (event.getType() == 7) {
         // Type 7 closes any open context menu, drops it and repaints the tree.
         if (this.popupMenu != null && this.popupMenu.isVisible()) {
            this.popupMenu.setVisible(false);
         }

         this.popupMenu = null;
         this.tree.repaint();
      } else if (event.getType() == 159 && (this.viewMode.isHierarchy() || this.viewMode.isPartitionDefinitions())) {
         Iterator graphIterator = ((ArrayList)event.getObject()).iterator();

         while(graphIterator.hasNext()) {
            DesignFactory graph = (DesignFactory)graphIterator.next();
            if (this.projectTab.getProject().getDesignMgr().isDisplayedGraph(graph)) {
               this.updateGraphCounts(graph);
            }
         }
      }

   }

   /**
    * Maps each saved name path back to a node in the current model and collects the Selectable
    * user objects. Collection stops once more than 100 are gathered, that is at 101. The saved
    * state is cleared afterwards, unless there was none.
    */
   private void restoreSelection() {
      ArrayList<Selectable> objects = new ArrayList();
      ArrayList<String[]> selectionState = this.tree.getSelectedState();
      if (selectionState == null) {
         return;
      }

      for (String[] paths : selectionState) {
         TreePath treePath = this.tree.getTreePathFromNames((DefaultMutableTreeNode)this.tree.getModel().getRoot(), paths);
         if (treePath == null) {
            continue;
         }

         DefaultMutableTreeNode node = (DefaultMutableTreeNode)treePath.getLastPathComponent();
         if (node.getUserObject() instanceof Selectable) {
            objects.add((Selectable)node.getUserObject());
         }

         if (objects.size() > 100) {
            break;
         }
      }

      if (objects.size() > 0) {
         // Property view updates are suspended during the bulk add and resumed afterwards, so the
         // view can skip reacting to each object added.
         this.projectTab.getActiveProjectTab().getPropertiesView().setUpdatesSuspended(true);
         this.m_selection.addAllFromIterator(objects.iterator(), this);
         this.projectTab.getActiveProjectTab().getPropertiesView().setUpdatesSuspended(false);
      }

      this.tree.clearSelectedState();
   }

   /**
    * Expands the parent of the model's current path so that the current node is shown. Nothing
    * happens when there is no current path.
    */
   private void expandToCurrentPath() {
      TreePath treePath = this.hierarchyModel.getCurrentPath();
      if (treePath != null) {
         TreePath parentPath = treePath.getParentPath();
         this.tree.expandPath(parentPath);
      }

   }

   public void expandAll() {
      this.tree.expandAll(new ExpandPolicy2(this));
   }

   /**
    * Moves the panel to another selection model. The renderer and transfer handler are rebuilt
    * because both are constructed with the selection they use.
    */
   public void rebind(ViewContext2 vc) {
      if (this.m_selection != null) {
         this.m_selection.removeEventListener(this);
      }

      this.m_selection = vc.getSelection();
      this.m_selection.addEventListener(this);
      this.tree.setupSelection(this.m_selection, this);
      this.tree.setCellRenderer(new SourceTreeCellRenderer(this.m_project, this.m_selection, this.viewMode));
      this.tree.setTransferHandler(new TreeTransferHandler(this.projectTab.getActiveProjectTab(), this.tree, this.hierarchyModel, this.m_selection, this.viewMode));
   }

   public boolean attachModel(boolean wantsElab) {
      return this.m_project.getDesignMgr().attachModel(this.hierarchyModel, wantsElab);
   }

   /**
    * Detaches from the design manager, the event broker, the project, the selection and the
    * shortcut manager. Listeners are removed before the fields holding their sources are set to
    * null.
    */
   @Override
   public void cleanup() {
      this.m_project.getDesignMgr().removeTreeModel(this.treeModel);
      HTclEventBroker.sharedInstance().removeListener(this);
      this.m_project.removeEventListener(this);
      this.m_project = null;
      this.m_selection.removeEventListener(this);
      this.m_selection = null;
      this.projectTab = null;
      if (this.tree != null) {
         ToolTipManager.sharedInstance().unregisterComponent(this.tree);
         this.tree.cleanup();
      }

      this.tree = null;
      this.hierarchyModel = null;
      this.treeModel = null;
      this.statusPanel = null;
      if (this.messageBar != null) {
         this.messageBar.cleanup();
      }

      this.messageBar = null;
      this.popupMenu = null;
      HShortcutManager.sharedInstance().unregisterShortcutTargets(this);
      super.cleanup();
   }
}
