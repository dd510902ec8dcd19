/*
 * Builds the options panel for a block design canvas, with a checkable layer tree, a color table
 * and, under the Synthetica look and feel, a General tab of option check boxes backed by
 * Preferences. Checking a tree node reaches layerStateChanged, which pushes hidden net, interface
 * and attribute flags into the canvas's parent block, records view values for each node and its
 * ancestors, and then reloads and refreshes the canvas. Presets flow the other way: applyPreset
 * reads stored view values back into the tree, and loadColorSettings and loadOptionSettings copy a
 * named view's maps into Preferences and the check boxes. The get methods turn the current state
 * into ordered maps that use the same keys as those loaders. Check-box fields stay null whenever
 * the branch that creates them does not run, so later readers test them first.
 */
package ui.views.blockdesign;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.TreePath;

import ui.MainWindow;
import ui.PlanAhead;
import ui.actions.ContextMenu;
import ui.dlg.find.FinderDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.data.common.ProjectSettings;
import ui.data.model.AxiProtocol;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.frmwork.BoundsInfo;
import ui.frmwork.ModuleDescriptor;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.StyleInfo;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.TriState;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ToggleAllBox;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.options.BaseTreeNode;
import ui.utils.swing.options.CheckTree;
import ui.utils.swing.options.LayerType;
import ui.utils.swing.options.LayerEvent;
import ui.utils.swing.options.LayerListener;
import ui.views.device.BaseOptionsView;
import ui.utils.swing.dock.LazyComponentPanel;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BaseTab;
import ui.views.BaseView;

/**
 * Registers itself as the LayerListener of every SelectionTree model it creates, both when the
 * tree is first built and in reloadLayerTree, so tree check changes always arrive at
 * layerStateChanged.
 */
public class LayersPanel extends BaseOptionsView
  implements LayerListener
{
  private static final String SETTINGS_CATEGORY = "_system_builder_layers";
  private static final String LAYERS_TITLE = "Layers";
  private static final String INTERFACE_CONNECTIONS_TITLE = "Interface Connections";
  private static final String NETS_TITLE = "Nets";
  private static final String ATTRIBUTES_TITLE = "Attributes";
  BaseTab m_baseTab;
  /**
   * Canvas whose parent block receives the hidden-net, interface and flag updates, and which
   * stores the per-node view values that presets read back.
   */
  BlockCanvas blockDesignTab;
  private ColorTableModel colorTableModel;
  CheckTree layerTree;
  private ToolBar toolBar;
  /**
   * Receives attribute visibility changes from AttributeNode checks, and reapplies tie-offs and
   * markers after the layer tree is reloaded.
   */
  DisplayAttributeTableModel netsManager;
  /**
   * The option check boxes below exist only once createOptionsPanel has run, which happens only
   * under the Synthetica look and feel; some are also conditional on pin adjustment or on
   * showEmotionalViews.
   */
  ResourceCheckBox hierarchyNavCheck;
  ResourceCheckBox dragPinnedCheck;
  ResourceCheckBox adjustPinsCheck;
  ResourceCheckBox movePinsCheck;
  ResourceCheckBox blocksWithoutInterfacesCheck;
  /**
   * Tri-state summary of the four "without connections" boxes; updateBlocksCheckboxes keeps it
   * consistent with them.
   */
  ToggleAllBox visibleConnectionsCheck;
  ResourceCheckBox blocksCheck;
  ResourceCheckBox subBlocksCheck;
  ResourceCheckBox externalPortsCheck;
  ResourceCheckBox blockPinsCheck;
  ResourceCheckBox elideLongTextCheck;
  ResourceCheckBox displayFunctionsCheck;
  ResourceCheckBox evaluatedFunctionsCheck;
  FinderDialog extraPanel;
  HashMap preferenceCache = new HashMap();

  /**
   * Builds the whole panel at once through init. The preferred width is 60 scaled units for a
   * compact wrapper and 280 otherwise, and the height is always 150.
   */
  public LayersPanel(LazyComponentPanel wrapperPanel, BaseTab tab, BlockCanvas blockDesignTab)
  {
    super("Layers", wrapperPanel);
    this.m_baseTab = tab;
    this.blockDesignTab = blockDesignTab;

    init();
    setPreferredSize(SwingUtils.scaleSize(wrapperPanel.isCompact() ? 60 : 280, 150));
  }

  /**
   * Chooses between two layouts. Outside Synthetica, a titled header carrying the dismiss and
   * close buttons goes north. Under Synthetica, no header is built here, and createTabbedPane adds
   * a General tab and a trailing component instead.
   */
  private void init()
  {
    JPanel northPanel = new JPanel(new VerticalFlowLayout());

    if (!HLookAndFeel.isSyntheticaLNF())
    {
      ResourceTitledPanel optionsPanel = new ResourceTitledPanel("Block Design Options", new HLabel(ResourceStrings2.SystemBuilderLayersView_BLOCK_DESIGN_OPTIONS));
      optionsPanel.setBorder(null);

      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
      buttonPanel.setOpaque(false);
      buttonPanel.add(createLeftButton());
      buttonPanel.add(createRightButton());

      optionsPanel.setRightDecoration(buttonPanel);
      northPanel.add(optionsPanel);
      add(northPanel, "North");
    }

    createTabbedPane();
  }

  /**
   * Always adds the Layers and Colors tabs. The General tab, and with it every option check box,
   * exists only under Synthetica. The layer tree is built first, so the tool bar and search wiring
   * are ready before the other tabs.
   */
  private void createTabbedPane()
  {
    String name = "Tabbed Pane";
    TabbedPane tabbedPane = new TabbedPane(1, ResourceStrings2.SystemBuilderLayersView_TABBED_PANE);

    tabbedPane.addResourceTab("Layers", createLayerTreePanel(), ResourceStrings2.SystemBuilderLayersView_LAYERS);
    tabbedPane.addResourceTab("Colors", createColorsPanel(), ResourceStrings2.SystemBuilderLayersView_COLORS);

    if (HLookAndFeel.isSyntheticaLNF())
    {
      tabbedPane.addResourceTab("General", createOptionsPanel(), ResourceStrings2.SystemBuilderLayersView_GENERAL);
      tabbedPane.setTabTrailingComponent(createTrailingPanel());
    }

    JPanel tabbedPanel = new JPanel(new BorderLayout(0, 0));
    tabbedPanel.add(tabbedPane, "Center");
    add(tabbedPanel, "Center");
  }

  /**
   * Assigns colorTableModel, which getColorSettings and loadColorSettings later use as the list of
   * color keys. Column 1 gets a preferred width of 125 scaled units.
   */
  private GridPanel createColorsPanel()
  {
    GridPanel colorsPanel = new GridPanel(false);

    this.colorTableModel = new ColorTableModel(this);
    ExtendedTable table = new ExtendedTable(this.colorTableModel, ResourceStrings2.SystemBuilderLayersView_COLORS);
    table.sizeAllColumns();
    HTableUtils.setPreferredColumnWidth(table, 1, SwingUtils.scaleSize(125.0F));
    colorsPanel.addToCenter(wrapTable(table));

    return colorsPanel;
  }

  /**
   * Builds the General tab. The row counter advances once for each box added, so the rows stay
   * contiguous when optional boxes are skipped. For example, with pin adjustment disabled the
   * elide box lands on row 2 instead of row 4. Each box starts from its stored preference and
   * writes changes back through its own listener.
   */
  private GridPanel createOptionsPanel() {
    GridPanel panel = new GridPanel(false);
    int row = 0;

    boolean layout = Preferences.getInstance().getPreference("RSB_SHOW_HIERARCHY_NAVIGATION_BAR", false);
    this.hierarchyNavCheck = panel.createCheckBox(0, row++, "Show hierarchy navigation bar", layout, ResourceStrings2.SystemBuilderLayersView_SHOW_HIERARCHY_NAVIGATION_BAR, true, true);

    this.hierarchyNavCheck.addActionListener(new ShowHierarchyNavBarListener(this));

    boolean moving = Preferences.getInstance().getPreference("RSB_ALLOW_MOVING_PINNED_OBJ", true);
    this.dragPinnedCheck = panel.createCheckBox(0, row++, "Allow drag and drop of pinned objects", moving, ResourceStrings2.SystemBuilderLayersView_ALLOW_DRAG_AND_DROP_OF_PINNED_OBJECTS, true, true);

    this.dragPinnedCheck.addActionListener(new MovePinnedObjListener(this));

    // Read before the pin-adjustment test, but only used when that test passes.
    boolean flex = Preferences.isFlexiblePinGaps();
    if (ProjectSettings.isPinAdjustmentEnabled()) {
      this.adjustPinsCheck = panel.createCheckBox(0, row++, "Adjust pins to reduce jogs for connections", flex, (HResource) null, true, true);

      this.adjustPinsCheck.addActionListener(new FlexiblePinGapsListener(this));

      boolean avoid = Preferences.isAvoidLoops();
      this.movePinsCheck = panel.createCheckBox(0, row++, "Move pins to avoid loops for connections", avoid, (HResource) null, true, true);

      this.movePinsCheck.addActionListener(new AvoidLoopsListener(this));

    }

    boolean elide = Preferences.getInstance().getPreference("IPI_ELIDE_LONG_TEXT", false);
    this.elideLongTextCheck = panel.createCheckBox(0, row++, "Elide long text", elide, (HResource) null, true, true);

    this.elideLongTextCheck.addActionListener(new ElideLongTextListener(this));

    boolean displayDisplayNames = Preferences.getInstance().getPreference("SHOW_DISPLAY_STRING_NAMES", true);

    boolean displayEvaluatedNames = Preferences.getInstance().getPreference("DISPLAY_SIGNAL_NAMES", false);

    this.displayFunctionsCheck = panel.createCheckBox(0, row++, "Display functions on output pins", displayDisplayNames, (HResource) null, true, true);

    // A blank label fills column 0 of the current row without advancing it. The
    // evaluated-functions box then sits one column to the right, on the same row, and shows as
    // indented under the display-functions box.
    panel.addComponent(0, row, new JLabel("    "), false);

    this.evaluatedFunctionsCheck = panel.createCheckBox(1, row++, "Evaluated functions on ouptut pins", displayEvaluatedNames, (HResource) null, true, false);

    this.displayFunctionsCheck.addActionListener(new DisplayNamesListener(this));

    this.evaluatedFunctionsCheck.addActionListener(new SignalNamesListener(this));

    // The connection-visibility group is created only in this branch, so blocksCheck,
    // subBlocksCheck, externalPortsCheck, blockPinsCheck and visibleConnectionsCheck are all null
    // otherwise.
    if (HSystem.showEmotionalViews()) {
      boolean show = Preferences.getInstance().getPreference("RSB_SHOW_BLOCKS_WITHOUT_INTERFACES", true);
      this.blocksWithoutInterfacesCheck = panel.createCheckBox(0, row++, "Show blocks without interfaces", show, (HResource) null, true, true);

      this.blocksWithoutInterfacesCheck.addActionListener(new ShowBlocksListener(this));

      // Starts in state 1; updateBlocksCheckboxes below replaces this with the state derived from
      // the four sub-boxes once they exist.
      this.visibleConnectionsCheck = panel.createTristateCheckBox(0, row++, "Show objects with no visible connections", 1, (HResource) null, true);

      this.visibleConnectionsCheck.addActionListener(new SelectAllStateListener(this));

      // Nested panel with a 20 pixel left inset, so the four boxes read as children of the
      // tri-state box above them.
      GridPanel pinPanel = new GridPanel(BorderFactory.createEmptyBorder(0, 20, 0, 0));
      int pinRow = 0;

      // One refresh listener instance is shared by all four sub-boxes. Each box also gets its own
      // change listener for its own preference.
      RefreshListener refreshListener = new RefreshListener(this);

      boolean showUnconnectedBlock = Preferences.getInstance().getPreference("RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS", true);
      this.blocksCheck = pinPanel.createCheckBox(0, pinRow++, "blocks", showUnconnectedBlock, (HResource) null, true, true);

      this.blocksCheck.addChangeListener(new ShowBlocksWithoutConnectionsListener(this));

      this.blocksCheck.addActionListener(refreshListener);

      boolean showUnconnectedElement = Preferences.getInstance().getPreference("RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS", true);
      this.subBlocksCheck = pinPanel.createCheckBox(0, pinRow++, "sub-blocks", showUnconnectedElement, (HResource) null, true, true);

      this.subBlocksCheck.addChangeListener(new ShowSubBlocksWithoutConnectionsListener(this));

      this.subBlocksCheck.addActionListener(refreshListener);

      boolean showUnconnectedElementTag = Preferences.getInstance().getPreference("RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS", true);

      this.externalPortsCheck = pinPanel.createCheckBox(0, pinRow++, "external ports", showUnconnectedElementTag, (HResource) null, true, true);

      this.externalPortsCheck.addChangeListener(new ShowExternalPortsWithoutConnectionsListener(this));

      this.externalPortsCheck.addActionListener(refreshListener);

      boolean showUnconnectedPin = Preferences.getInstance().getPreference("RSB_SHOW_UNCONNECTED_BLOCK_PINS", true);

      this.blockPinsCheck = pinPanel.createCheckBox(0, pinRow++, "block pins", showUnconnectedPin, (HResource) null, true, true);

      this.blockPinsCheck.addChangeListener(new UnconnectedPinsListener(this));

      this.blockPinsCheck.addActionListener(refreshListener);

      // Must run after all four sub-boxes and the tri-state box are created, because it reads
      // every one of them.
      updateBlocksCheckboxes();

      panel.addComponent(0, row++, pinPanel, true);
    }

    return panel;
  }

  /**
   * Derives the tri-state value from the four sub-boxes: 1 when all are selected, 0 when none are,
   * and 2 for any mix. For example, blocks and block pins on with sub-blocks and external ports
   * off gives 2. All five fields must be non-null, so callers reach this only after the
   * connection-visibility group is built.
   */
  final void updateBlocksCheckboxes()
  {
    if ((this.blocksCheck.isSelected()) && (this.subBlocksCheck.isSelected()) && (this.blockPinsCheck.isSelected()) && (this.externalPortsCheck.isSelected()))
      this.visibleConnectionsCheck.setState(1);
    else if ((!this.blocksCheck.isSelected()) && (!this.subBlocksCheck.isSelected()) && (!this.blockPinsCheck.isSelected()) && (!this.externalPortsCheck.isSelected()))
      this.visibleConnectionsCheck.setState(0);
    else
      this.visibleConnectionsCheck.setState(2);
  }

  /**
   * Stores the flag on the canvas as the string "true" or "false", and only when
   * showEmotionalViews holds. Otherwise the call has no effect.
   */
  final void saveOption(String optionName, boolean state)
  {
    if (HSystem.showEmotionalViews())
      this.blockDesignTab.putViewFlag(optionName, Boolean.toString(state));
  }

  /**
   * Builds the Layers tab: a tool bar on top and, below it, a searchable scroll pane holding the
   * check tree. expandAll runs while the root is still visible, and the root is hidden afterwards
   * so only its children show as top-level rows. The tree, not this panel, is made the focus cycle
   * root.
   */
  private JPanel createLayerTreePanel() {
    JPanel layersButtonPanel = new JPanel(new BorderLayout());

    SelectionTree model = new SelectionTree(this);
    String name = "Layer Tree";
    this.layerTree = new OptionsTree(this, model, ResourceStrings2.SystemBuilderLayersView_LAYER_TREE);
    this.layerTree.setCellRenderer(new SelectionTreeCellRenderer());
    this.layerTree.setCellEditor(new BusyAwareTreeRenderer(this, new SelectionTreeCellRenderer()));
    this.layerTree.setRootVisible(true);
    this.layerTree.setRootCheckable(false);
    this.layerTree.setDragEnabled(false);
    this.layerTree.expandAll();
    this.layerTree.setRootVisible(false);
    setFocusCycleRoot(false);
    this.layerTree.setFocusCycleRoot(true);

    AbstractSearchablePanel searchPanel = new SearchableTreePanel(this, ResourceStrings2.SystemBuilderLayersView_LAYER_TREE);
    HScrollPane scrollPane;
    searchPanel.add(scrollPane = new HScrollPane(this.layerTree));

    // createToolBar assigns the toolBar field, and getSearchButton on the next line reads that
    // field, so these two calls must stay in this order.
    layersButtonPanel.add(createToolBar(), "North");
    AbstractSearchablePanel.registerSearchPanel(getSearchButton(), searchPanel);
    layersButtonPanel.add(searchPanel, "Center");

    // Without this registration, checking a node would never reach layerStateChanged.
    model.addLayerListener(this);

    return layersButtonPanel;
  }

  private AbstractButton getSearchButton()
  {
    return this.toolBar.getButton("search");
  }

  /**
   * Both the collapse and expand buttons share one action instance and the same settings category.
   * The search button is added last, after a separator, and getSearchButton finds it under the key
   * "search".
   */
  private ToolBar createToolBar()
  {
    this.toolBar = new ToolBar("Layers", null, this.m_baseTab);

    ExpandCollapseAction2 expandCollapse = new ExpandCollapseAction2(this);

    this.toolBar.addButton("collapse_all", "Collapse All", ResourceStrings2.SystemBuilderLayersView_COLLAPSE_ALL, this, expandCollapse, "_system_builder_layers");

    this.toolBar.addButton("expand_all", "Expand All", ResourceStrings2.SystemBuilderLayersView_EXPAND_ALL, this, expandCollapse, "_system_builder_layers");

    if (HSystem.showEmotionalViews())
    {
      new OpenProfileAction(this);

    }

    this.toolBar.addSeparator();

    this.toolBar.addSearchButton();

    return this.toolBar;
  }

  /**
   * Returns null when the selected rows contain no filter-layer members, so the caller can skip
   * showing a menu. Otherwise both actions receive the same member collection.
   */
  final JPopupMenu createPopupMenu()
  {
    JPopupMenu popup = new ContextMenu();

    Collection layers = getSelectedLayers(this.layerTree);

    if (layers.size() == 0)
      return null;

    popup.add(new AddToSelectionAction(this, this.layerTree, layers));
    popup.add(new RemoveFromSelectionAction(this, this.layerTree, layers));

    return popup;
  }

  /**
   * Gathers the members of every selected FilterTreeNode into one HashSet, so a layer reached
   * through two selected paths appears only once. Other node types are ignored. With no selection,
   * getSelectionPaths returns null and the result is an empty set.
   */
  private Collection getSelectedLayers(CheckTree tree)
  {
    Collection nLayers = new HashSet();

    TreePath[] paths = this.layerTree.getSelectionPaths();

    if (paths != null) {
      TreePath[] pathArray = paths; int count = pathArray.length; for (int i = 0; i < count; ++i) { TreePath element = pathArray[i];

        Object obj = element.getLastPathComponent();

        if (obj instanceof FilterTreeNode) {
          FilterTreeNode filterTreeNode = (FilterTreeNode)obj;

          filterTreeNode.collectMembers((HashSet) nLayers);
        }
      }
    }

    return nLayers;
  }

  /**
   * Selection layers only; getUnselectedLayerStates returns the other filter layers. Both map node
   * text to a state string.
   */
  public HashMap getSelectedLayerStates()
  {
    return getLayerStates(true);
  }

  public HashMap getUnselectedLayerStates() {
    return getLayerStates(false);
  }

  /**
   * Keys are render element names and values are color strings, kept in color-table order by the
   * LinkedHashMap. loadColorSettings looks colors up by these same names.
   */
  public HashMap getColorSettings()
  {
    HashMap settings = new LinkedHashMap();

    ArrayList<RenderElement> renderElements = (ArrayList<RenderElement>) this.colorTableModel.getColorKeys();

    for (RenderElement re : renderElements) {
      Color color = Preferences.getInstance().getColor(re);

      settings.put(re.getName(), HColorUtils.colorToString(color));
    }

    return settings;
  }

  /**
   * Reads the values from Preferences rather than from the boxes, and keys each one by its check
   * box's label text. loadOptionSettings matches on the same labels, so changing a label's text
   * makes earlier saved settings stop applying. It calls getText on the navigation and drag boxes
   * directly, so those boxes must already exist.
   */
  public HashMap getOptionSettings()
  {
    HashMap settings = new LinkedHashMap();

    boolean newLayout = Preferences.getInstance().getPreference("RSB_SHOW_HIERARCHY_NAVIGATION_BAR", false);

    settings.put(this.hierarchyNavCheck.getText(), newLayout ? "true" : "false");

    boolean moving = Preferences.getInstance().getPreference("RSB_ALLOW_MOVING_PINNED_OBJ", true);

    settings.put(this.dragPinnedCheck.getText(), moving ? "true" : "false");

    boolean flex = Preferences.isFlexiblePinGaps();

    if (ProjectSettings.isPinAdjustmentEnabled()) {
      settings.put(this.adjustPinsCheck.getText(), flex ? "true" : "false");

      boolean avoid = Preferences.isAvoidLoops();

      settings.put(this.movePinsCheck.getText(), avoid ? "true" : "false");

    }

    if (HSystem.showEmotionalViews()) {
      boolean no = Preferences.getInstance().getPreference("RSB_SHOW_BLOCKS_WITHOUT_INTERFACES", true);

      settings.put(this.blocksWithoutInterfacesCheck.getText(), no ? "true" : "false");

      boolean useBlocks = Preferences.getInstance().getPreference("RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS", true);

      settings.put(this.blocksCheck.getText(), useBlocks ? "true" : "false");

      boolean useSubBlocks = Preferences.getInstance().getPreference("RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS", true);

      settings.put(this.subBlocksCheck.getText(), useSubBlocks ? "true" : "false");

      boolean useExternalPorts = Preferences.getInstance().getPreference("RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS", true);

      settings.put(this.externalPortsCheck.getText(), useExternalPorts ? "true" : "false");

      boolean useBlockPins = Preferences.getInstance().getPreference("RSB_SHOW_UNCONNECTED_BLOCK_PINS", true);

      settings.put(this.blockPinsCheck.getText(), useBlockPins ? "true" : "false");
    }

    return settings;
  }

  /**
   * Looks only at leaves, so parent nodes are never recorded here. A leaf in the Partial state, or
   * in any state other than True or False, maps to an empty string.
   */
  private HashMap getLayerStates(boolean getSelected)
  {
    HashMap selectedLayers = new LinkedHashMap();
    ArrayList leafNodes = getAllLeafNodes();

    for (Iterator it = leafNodes.iterator(); it.hasNext(); ) { BaseTreeNode node = (BaseTreeNode)it.next();

      if ((node instanceof FilterTreeNode)) {
        FilterTreeNode filterTreeNode = (FilterTreeNode)node;

        // keep only nodes whose selection-layer flag matches the requested one
        if (((!getSelected) || (!filterTreeNode.isSelectionLayer())) && ((getSelected) || ((filterTreeNode.isSelectionLayer()))))
        {
          continue;
        }

        String key = node.toString();
        String value = "";

        if (node.getState() == TriState.True) {
          value = "true";
        } else if (node.getState() == TriState.False) {
          value = "false";
        }

        selectedLayers.put(key, value);
      } }

    return selectedLayers;
  }

  /**
   * Returns the leaves in depth-first order. For example, a root with children A (holding a1 and
   * a2) and B gives [a1, a2, B]. A root with no children is returned as the only entry.
   */
  public ArrayList getAllLeafNodes()
  {
    ArrayList leafNodes = new ArrayList();

    BaseTreeNode root = (BaseTreeNode)this.layerTree.getModel().getRoot();

    if (root.getChildCount() == 0)
    {
      leafNodes.add(root);
    }
    else {
      for (int ii = 0; ii < root.getChildCount(); ++ii) {
        leafNodes.addAll(collectLeafNodes(root.getLayerChild(ii)));
      }
    }

    return leafNodes;
  }

  /**
   * Recursive helper: a node with no children is its own leaf; otherwise the leaves of each child
   * are appended in child order.
   */
  private ArrayList collectLeafNodes(BaseTreeNode node)
  {
    ArrayList leafNodes = new ArrayList();

    if (node.getChildCount() == 0)
    {
      leafNodes.add(node);
    }
    else {
      for (int ii = 0; ii < node.getChildCount(); ++ii) {
        leafNodes.addAll(collectLeafNodes(node.getLayerChild(ii)));
      }

    }

    return leafNodes;
  }

  /**
   * Only Viewable events change design state. An event of any other type skips the branch but
   * still reaches the reload, refresh and GUI update at the end. A Viewable event whose old and
   * new values match returns early and skips even those.
   */
  @Override
  public void layerStateChanged(LayerEvent event)
  {
    if (event.getType() == LayerType.Viewable) {
      // Comparing by reference against Boolean.TRUE means null, or any value that is not that
      // instance, counts as false.
      boolean before = Boolean.TRUE == event.getOldValue();
      boolean after = Boolean.TRUE == event.getNewValue();

      if (before == after) return;
      // The type tests form a single else-if chain, so each layer object is handled by the first
      // branch it matches. The FilterTreeNode block further down runs in addition to that branch.
      Iterator it = event.getLayers().iterator(); Object nodeObject;
      while (it.hasNext()) { nodeObject = it.next();

        if ((nodeObject instanceof NetLeafNode)) {
          NetLeafNode netNode = (NetLeafNode)nodeObject;

          // The last argument is true only when the node is fully checked; both False and Partial
          // pass false.
          this.blockDesignTab.getBlock().getParent().setHiddenNet(this.blockDesignTab.getDesignModel(), netNode.getNet(), netNode.getState() == TriState.True);

          if (netNode.getState() == TriState.True)
          {
            this.blockDesignTab.getBlock().getParent().setHiddenNet(this.blockDesignTab.getDesignModel(), (Net)null, true);
          }
        }
        else if ((nodeObject instanceof InterfaceTypeNode)) {
          InterfaceTypeNode type = (InterfaceTypeNode)nodeObject;

          this.blockDesignTab.getBlock().getParent().setBlockFlag(this.blockDesignTab.getDesignModel(), type.getGroup(), type.getState() == TriState.True);

          if (type.getState() == TriState.True) {
            this.blockDesignTab.getBlock().getParent().setHiddenIntfNet(this.blockDesignTab.getDesignModel(), (InterfaceNet)null, true);

            // The Generic group gets one more call, passing a null VLNV, beyond the interface call
            // that every checked group makes.
            if (type.getGroup().equals(AxiProtocol.Generic))
            {
              this.blockDesignTab.getBlock().getParent().setHiddenIntfVlnv(this.blockDesignTab.getDesignModel(), (String)null, true);
            }
          }
        }
        else if ((nodeObject instanceof InterfaceLeafNode)) {
          InterfaceLeafNode ifnode = (InterfaceLeafNode)nodeObject;

          this.blockDesignTab.getBlock().getParent().setHiddenIntfNet(this.blockDesignTab.getDesignModel(), ifnode.getInterfaceNet(), ifnode.getState() == TriState.True);

          if (ifnode.getState() == TriState.True)
          {
            this.blockDesignTab.getBlock().getParent().setHiddenIntfNet(this.blockDesignTab.getDesignModel(), (InterfaceNet)null, true);
          }
        }
        else if ((nodeObject instanceof NetNode)) {
          NetNode netNode = (NetNode)nodeObject;

          this.blockDesignTab.getBlock().getParent().setHiddenNet(this.blockDesignTab.getDesignModel(), netNode.getMember(), netNode.getState() == TriState.True);

          ArrayList<Net> hiddenChildren = new ArrayList<Net>();
          if (netNode.getState() == TriState.True) {
            // Every sibling under the parent is cast to NetNode, so the parent must hold only
            // NetNode children.
            for (Enumeration en = netNode.getParentNode().children(); en.hasMoreElements(); ) {
              NetNode child = (NetNode)en.nextElement();

              if (child.getState() == TriState.False) {
                hiddenChildren.add(child.getMember());
              }
            }
            // Clears the hidden flag on each unchecked sibling's net, but only when at least one
            // sibling is unchecked and this node's own child count equals that number plus one.
            // For example, two unchecked siblings and a node with three children gives 3 == 2 + 1,
            // so both nets get false.
            if ((hiddenChildren.size() > 0) && (netNode.getChildCount() == hiddenChildren.size() + 1)) {
              for (Net n : hiddenChildren)
              {
                this.blockDesignTab.getBlock().getParent().setHiddenNet(this.blockDesignTab.getDesignModel(), n, false);
              }
            }
          }
        }
        else if ((nodeObject instanceof InterfaceNode)) {
          InterfaceNode ifNode = (InterfaceNode)nodeObject;

          this.blockDesignTab.getBlock().getParent().setHiddenIntfNet(this.blockDesignTab.getDesignModel(), ifNode.getNet(), ifNode.getState() == TriState.True);

          ArrayList<InterfaceNet> hiddenIfs = new ArrayList<InterfaceNet>();
          // Same rule as the net branch, applied to InterfaceNode siblings and their interface
          // nets; every sibling must be an InterfaceNode.
          if (ifNode.getState() == TriState.True) {
            for (Enumeration en = ifNode.getParentNode().children(); en.hasMoreElements(); ) {
              InterfaceNode childIf = (InterfaceNode)en.nextElement();

              if (childIf.getState() == TriState.False) {
                hiddenIfs.add(childIf.getNet());
              }
            }
            if ((hiddenIfs.size() > 0) && (ifNode.getChildCount() == hiddenIfs.size() + 1)) {
              for (InterfaceNet ifn : hiddenIfs)
              {
                this.blockDesignTab.getBlock().getParent().setHiddenIntfNet(this.blockDesignTab.getDesignModel(), ifn, false);
              }
            }
          }
        }
        else if ((nodeObject instanceof AttributeNode)) {
          AttributeNode attrNode = (AttributeNode)nodeObject;

          this.netsManager.setAttribute(attrNode.getId(), attrNode.getState() == TriState.True);

          ArrayList<String> shownChildren = new ArrayList<String>();
          // Unlike the two branches above, this one acts when the attribute node becomes
          // unchecked. It collects the unchecked AttributeNode siblings and sets each of their
          // attributes to false under the same count rule.
          if (attrNode.getState() == TriState.False) {
            for (Enumeration en = attrNode.getParentNode().children(); en.hasMoreElements(); ) {
              AttributeNode child = (AttributeNode)en.nextElement();

              if (child.getState() == TriState.False) {
                shownChildren.add(child.getId());
              }
            }
            if ((shownChildren.size() > 0) && (attrNode.getChildCount() == shownChildren.size() + 1)) {
              for (String attribute : shownChildren)
              {
                this.netsManager.setAttribute(attribute, false);
              }
            }
          }
        }
        // Records the node's state on the canvas, tagged with its selection-layer flag. It then
        // walks up through every ancestor below the root and records each one with the flag false.
        // Ancestors can be stored as "partial", while the node itself stores an empty string in
        // that case.
        if ((HSystem.showEmotionalViews()) && ((nodeObject instanceof FilterTreeNode))) {
          FilterTreeNode filterNode = (FilterTreeNode)nodeObject;

          String state = "";
          if (filterNode.getState() == TriState.True) {
            state = "true";
          } else if (filterNode.getState() == TriState.False) {
            state = "false";
          }
          this.blockDesignTab.setViewValue(filterNode.toString(), state, filterNode.isSelectionLayer());

          Object root = this.layerTree.getModel().getRoot();
          if ((root instanceof BaseTreeNode)) {
            BaseTreeNode rootNode = (BaseTreeNode)root;
            BaseTreeNode node = filterNode;

            // Stops at the root's direct child, so the root itself is never recorded. For a leaf
            // inside a group inside a category, the leaf, the group and the category are written,
            // in that order.
            while (node.getParentNode() != rootNode) {
              node = node.getParentNode();

              if (node.getState() == TriState.True) {
                state = "true";
              } else if (node.getState() == TriState.False) {
                state = "false";
              } else if (node.getState() == TriState.Partial) {
                state = "partial";
              }

              this.blockDesignTab.setViewValue(node.toString(), state, false);
            }
          }
        }
      }
    }

    // The canvas reloads before it refreshes, and the main window's GUI is updated last so it sees
    // the reloaded design.
    this.blockDesignTab.reload();
    this.blockDesignTab.refresh();
    this.blockDesignTab.getDesignWindow().getMainWindow().updateGUI();
  }

  /**
   * Puts the table in a single-cell scroll pane whose viewport takes the table's background, so
   * the empty area below the last row matches the rows.
   */
  private JPanel wrapTable(JTable table)
  {
    JPanel updatePanel = new JPanel();
    updatePanel.setLayout(new GridLayout(1, 1, 5, 5));
    JScrollPane scroller = new HScrollPane(table);
    scroller.getViewport().setBackground(table.getBackground());
    updatePanel.add(scroller);

    table.setCellSelectionEnabled(true);

    // Single selection for both rows and columns. Together with cell
    // selection this allows exactly one selected cell.
    table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    TableCellEditor tce = table.getDefaultEditor(Integer.class);

    // Integer cells start editing on the first click instead of the default click count.
    if ((tce != null) && ((tce instanceof DefaultCellEditor)))
    {
      ((DefaultCellEditor)tce).setClickCountToStart(1);
    }

    return updatePanel;
  }

  /**
   * Both header buttons use a CloseOptionsAction, and they are only created in init's
   * non-Synthetica branch.
   */
  @Override
  protected ResourceButton createRightButton()
  {
    return super.createCloseButton(new CloseOptionsAction(this));
  }

  @Override
  protected ResourceButton createLeftButton()
  {
    return super.createDismissButton(new CloseOptionsAction(this));
  }

  /**
   * Colors are held in the shared Preferences instance, so every BlockCanvas in the active project
   * tab of every main window is refreshed, not only this panel's canvas. Each window is expected
   * to have an active project tab.
   */
  final void updateColors()
  {
    Collection mainWins = PlanAhead.sharedInstance().getAllMainWindows();

    for (Iterator it = mainWins.iterator(); it.hasNext(); ) { MainWindow window = (MainWindow)it.next();

      Collection<BaseView> views = window.getActiveProjectTab().getViewManager().getAllViews();

      for (BaseView view : views)
        if ((view instanceof BlockCanvas)) {
          BlockCanvas blockDesignTab = (BlockCanvas)view;

          blockDesignTab.refresh();
        }
    }
  }

  /**
   * Replaces the tree model wholesale. The listener must be added to the new model, or check
   * changes would stop reaching layerStateChanged. Collapsing then expanding resets the expansion
   * to fully open. Tie-offs and markers are then reapplied to the nets.
   */
  public void reloadLayerTree()
  {
    SelectionTree newModel = new SelectionTree(this);

    this.layerTree.setModel(newModel);

    newModel.addLayerListener(this);

    this.layerTree.collapseAll();
    this.layerTree.expandAll();

    this.netsManager.applyTieOffToAll();
    this.netsManager.applyMarkers();
  }

  /**
   * Expands everything first because rowIndexOf scans only visible rows, and a node inside a
   * collapsed parent would get -1 and be skipped. Collapsing and re-expanding afterwards repaints
   * the tree fully open. The root is never looked up; only its children and their descendants are.
   */
  public void applyPreset(String preset, boolean overwriteExisting)
  {
    this.layerTree.expandAll();

    Object root = this.layerTree.getModel().getRoot();
    if ((root instanceof BaseTreeNode)) {
      BaseTreeNode rootNode = (BaseTreeNode)root;
      for (int ii = 0; ii < rootNode.getChildCount(); ++ii) {
        applyPresetToNode(rootNode.getLayerChild(ii), preset, overwriteExisting);
      }
    }

    this.layerTree.collapseAll();
    this.layerTree.expandAll();
  }

  /**
   * Asks the canvas for the node's stored value under the preset. A node with children and a value
   * of "true" or "false" is set as a whole row, and its children are not visited. Any other value,
   * such as "partial" or an empty string, makes each child look up its own value. A leaf is set
   * only on "true" or "false". getViewValue must return a non-null string.
   */
  private void applyPresetToNode(BaseTreeNode node, String preset, boolean overwriteExisting)
  {
    boolean applyToChildren = false;
    String key = node.getUserObject().toString();

    String state = this.blockDesignTab.getViewValue(preset, key, overwriteExisting);

    if (node.getChildCount() > 0) {
      if ((state.equals("true")) || (state.equals("false"))) {
        int nRow = rowIndexOf(node);
        if (nRow != -1) {
          this.layerTree.setCheckedAtRow(Boolean.parseBoolean(state), nRow);
        }
      }
      else {
        applyToChildren = true;
      }
    } else if (node.isLeaf()) {
      if ((state.equals("true")) || (state.equals("false"))) {
        int nRow = rowIndexOf(node);
        if (nRow != -1)
          this.layerTree.setCheckedAtRow(Boolean.parseBoolean(state), nRow);
      }
    }
    else {
      applyToChildren = true;
    }

    if (applyToChildren)
      for (int ii = 0; ii < node.getChildCount(); ++ii)
        applyPresetToNode(node.getLayerChild(ii), preset, overwriteExisting);
  }

  /**
   * Linear search over the currently visible rows, comparing with equals. It returns -1 when the
   * node is hidden inside a collapsed parent or is absent.
   */
  private int rowIndexOf(BaseTreeNode node)
  {
    for (int nRow = 0; nRow < this.layerTree.getRowCount(); ++nRow) {
      if (node.equals(this.layerTree.getNodeAtRow(nRow))) {
        return nRow;
      }
    }
    return -1;
  }

  /**
   * overwriteExisting selects the style's secondary map, and false selects the primary map. Only
   * colors whose render element name is present in that map change; others keep their current
   * color. A missing view or map leaves everything as it was. Otherwise every canvas and the whole
   * GUI are refreshed.
   */
  public void loadColorSettings(String preset, boolean overwriteExisting)
  {
    ModuleDescriptor desc = Preferences.getInstance().getView(preset);

    if (desc != null) {
      StyleInfo styleInfo = desc.getStyle();
      HashMap settings = overwriteExisting ? styleInfo.getSecondaryMap() : styleInfo.getPrimaryMap();

      if (settings != null) {
        Preferences prefs = Preferences.getInstance();
        ArrayList<RenderElement> renderElements = (ArrayList<RenderElement>) this.colorTableModel.getColorKeys();

        for (RenderElement re : renderElements) {
          if (settings.containsKey(re.getName())) {
            prefs.setColor(re, HColorUtils.stringToColor((String)settings.get(re.getName())));

          }

        }

        updateColors();
        PlanAhead.sharedInstance().updateGUI();
      }
    }
  }

  /**
   * Chooses between the bounds info's secondary and primary maps in the same way. Each box is
   * updated only if it exists and its label text is a key in the map. parseBoolean turns any value
   * other than a case-insensitive "true" into false.
   */
  public void loadOptionSettings(String preset, boolean overwriteExisting) {
    ModuleDescriptor desc = Preferences.getInstance().getView(preset);

    if (desc != null) {
      BoundsInfo boundsInfo = desc.getBounds();
      HashMap settings = overwriteExisting ? boundsInfo.getSecondaryMap() : boundsInfo.getPrimaryMap();

      if (settings != null) {
        boolean saved;
        if ((this.hierarchyNavCheck != null) && (settings.containsKey(this.hierarchyNavCheck.getText()))) {
          saved = Boolean.parseBoolean((String)settings.get(this.hierarchyNavCheck.getText()));
          // Calling setSelected does not fire the box's ActionListeners, so the preference is
          // written directly on the next line instead of through the box's listener.
          this.hierarchyNavCheck.setSelected(saved);

          Preferences.getInstance().setPreference("RSB_SHOW_HIERARCHY_NAVIGATION_BAR", this.hierarchyNavCheck.isSelected());
        }

        if ((this.dragPinnedCheck != null) && (settings.containsKey(this.dragPinnedCheck.getText()))) {
          saved = Boolean.parseBoolean((String)settings.get(this.dragPinnedCheck.getText()));
          this.dragPinnedCheck.setSelected(saved);

          Preferences.getInstance().setPreference("RSB_ALLOW_MOVING_PINNED_OBJ", this.dragPinnedCheck.isSelected());
        }

        if ((this.adjustPinsCheck != null) && (settings.containsKey(this.adjustPinsCheck.getText()))) {
          saved = Boolean.parseBoolean((String)settings.get(this.adjustPinsCheck.getText()));
          this.adjustPinsCheck.setSelected(saved);

          Preferences.getInstance().setPreference("RSB_FLEXIBLE_PIN_GAPS", this.adjustPinsCheck.isSelected());
        }

        if ((this.movePinsCheck != null) && (settings.containsKey(this.movePinsCheck.getText()))) {
          saved = Boolean.parseBoolean((String)settings.get(this.movePinsCheck.getText()));
          this.movePinsCheck.setSelected(saved);

          Preferences.getInstance().setPreference("RSB_AVOID_LOOPS", this.movePinsCheck.isSelected());
        }

        if ((this.blocksWithoutInterfacesCheck != null) && (settings.containsKey(this.blocksWithoutInterfacesCheck.getText()))) {
          saved = Boolean.parseBoolean((String)settings.get(this.blocksWithoutInterfacesCheck.getText()));
          this.blocksWithoutInterfacesCheck.setSelected(saved);

          Preferences.getInstance().setPreference("RSB_SHOW_BLOCKS_WITHOUT_INTERFACES", this.blocksWithoutInterfacesCheck.isSelected());
        }

        if ((this.blocksCheck != null) && (settings.containsKey(this.blocksCheck.getText()))) {
          saved = Boolean.parseBoolean((String)settings.get(this.blocksCheck.getText()));
          this.blocksCheck.setSelected(saved);

          Preferences.getInstance().setPreference("RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS", this.blocksCheck.isSelected());
        }

        if ((this.subBlocksCheck != null) && (settings.containsKey(this.subBlocksCheck.getText()))) {
          saved = Boolean.parseBoolean((String)settings.get(this.subBlocksCheck.getText()));
          this.subBlocksCheck.setSelected(saved);

          Preferences.getInstance().setPreference("RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS", this.subBlocksCheck.isSelected());
        }

        if ((this.externalPortsCheck != null) && (settings.containsKey(this.externalPortsCheck.getText()))) {
          saved = Boolean.parseBoolean((String)settings.get(this.externalPortsCheck.getText()));
          this.externalPortsCheck.setSelected(saved);

          Preferences.getInstance().setPreference("RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS", this.externalPortsCheck.isSelected());
        }

        if ((this.blockPinsCheck != null) && (settings.containsKey(this.blockPinsCheck.getText()))) {
          saved = Boolean.parseBoolean((String)settings.get(this.blockPinsCheck.getText()));
          this.blockPinsCheck.setSelected(saved);

          Preferences.getInstance().setPreference("RSB_SHOW_UNCONNECTED_BLOCK_PINS", this.blockPinsCheck.isSelected());
        }

        if ((this.elideLongTextCheck != null) && (settings.containsKey(this.elideLongTextCheck.getText()))) {
          saved = Boolean.parseBoolean((String)settings.get(this.elideLongTextCheck.getText()));
          this.elideLongTextCheck.setSelected(saved);

          Preferences.getInstance().setPreference("IPI_ELIDE_LONG_TEXT", this.elideLongTextCheck.isSelected());
        }

        if ((this.displayFunctionsCheck != null) && (settings.containsKey(this.displayFunctionsCheck.getText()))) {
          saved = Boolean.parseBoolean((String)settings.get(this.displayFunctionsCheck.getText()));
          this.displayFunctionsCheck.setSelected(saved);

          Preferences.getInstance().setPreference("SHOW_DISPLAY_STRING_NAMES", this.displayFunctionsCheck.isSelected());
        }

        if ((this.evaluatedFunctionsCheck != null) && (settings.containsKey(this.evaluatedFunctionsCheck.getText()))) {
          saved = Boolean.parseBoolean((String)settings.get(this.evaluatedFunctionsCheck.getText()));
          this.evaluatedFunctionsCheck.setSelected(saved);

          Preferences.getInstance().setPreference("DISPLAY_SIGNAL_NAMES", this.evaluatedFunctionsCheck.isSelected());
        }

        // Re-derives the tri-state box after any of the four sub-boxes may have changed above.
        if (this.visibleConnectionsCheck != null)
          updateBlocksCheckboxes();
      }
    }
  }

  /**
   * Pulls the current Preferences values into the boxes, the reverse of loadOptionSettings. It
   * calls setSelected only when a value differs, so unchanged boxes fire no change events. Boxes
   * that were never created are skipped.
   */
  public void refreshOptionCheckboxes()
  {
    if ((this.hierarchyNavCheck != null)) {
      boolean flag = Preferences.getInstance().getPreference("RSB_SHOW_HIERARCHY_NAVIGATION_BAR", false);

      if (flag != this.hierarchyNavCheck.isSelected())
      {
        this.hierarchyNavCheck.setSelected(flag);
      }
    }
    boolean flag = Preferences.getInstance().getPreference("RSB_ALLOW_MOVING_PINNED_OBJ", true);

    if ((this.dragPinnedCheck != null) && (flag != this.dragPinnedCheck.isSelected()))
    {
      this.dragPinnedCheck.setSelected(flag);
    }

    if (this.adjustPinsCheck != null) {
      boolean optionFlag = Preferences.isFlexiblePinGaps();
      if (optionFlag != this.adjustPinsCheck.isSelected())
      {
        this.adjustPinsCheck.setSelected(optionFlag);
      }
    }
    if (this.movePinsCheck != null) {
      boolean optionFlag = Preferences.isAvoidLoops();
      if (optionFlag != this.movePinsCheck.isSelected())
      {
        this.movePinsCheck.setSelected(optionFlag);
      }
    }
    if (this.blocksWithoutInterfacesCheck != null) {
      flag = Preferences.getInstance().getPreference("RSB_SHOW_BLOCKS_WITHOUT_INTERFACES", true);

      if (flag != this.blocksWithoutInterfacesCheck.isSelected())
      {
        this.blocksWithoutInterfacesCheck.setSelected(flag);
      }
    }
    if (this.blocksCheck != null) {
      flag = Preferences.getInstance().getPreference("RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS", true);

      if (flag != this.blocksCheck.isSelected())
      {
        this.blocksCheck.setSelected(flag);
      }
    }
    if (this.subBlocksCheck != null) {
      flag = Preferences.getInstance().getPreference("RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS", true);

      if (flag != this.subBlocksCheck.isSelected())
      {
        this.subBlocksCheck.setSelected(flag);
      }
    }
    if (this.externalPortsCheck != null) {
      flag = Preferences.getInstance().getPreference("RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS", true);

      if (flag != this.externalPortsCheck.isSelected())
      {
        this.externalPortsCheck.setSelected(flag);
      }
    }
    if (this.blockPinsCheck != null) {
      flag = Preferences.getInstance().getPreference("RSB_SHOW_UNCONNECTED_BLOCK_PINS", true);

      if (flag != this.blockPinsCheck.isSelected())
      {
        this.blockPinsCheck.setSelected(flag);
      }
    }
  }
}
