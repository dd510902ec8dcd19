/*
 * Builds and runs a tabbed dialog that adds or edits a bus interface of the IP being packaged,
 * with a General tab, a Port Mapping tab and a Parameters tab. When an interface is given, the
 * constructor records its port maps and bus parameters, and onCancel writes those records back.
 * onOK checks the tabs in a fixed order and then saves through the General panel and whichever
 * port-mapping panel was built. On the Parameters tab, a tree of recommended parameters not yet on
 * the interface sits beside the parameter table, and refreshRecommendedTree and updateButtonStates
 * keep the two sides and the four move buttons in step. showDialog calls EventGate.prevent(), and
 * both onOK and onCancel call EventGate.allow() until it reports ready before they save or
 * restore.
 */
package ui.dlg.definition.create;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import net.miginfocom.swing.MigLayout;

import ui.PlanAhead;
import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusParameter;
import ui.data.coregen.BusParameterIterator;
import ui.data.coregen.EventGate;
import ui.data.coregen.ParameterAbstractionMap;
import ui.data.coregen.PortMap;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.componenttasks.PortMapProperties;
import ui.dlg.coregen.icon.IconEditorModel;
import ui.dlg.coregen.icon.InterfaceConfigPanel;
import ui.dlg.coregen.icon.InterfacePortMappingPanel;
import ui.dlg.definition.base.CoregenLookup;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.tree.FilterTree;
import ui.views.ViewType;
import ui.views.packager.IpPackagerView;
import ui.views.packager2.BusParameterFacetTable;

public class BusDialog extends AbstractInfoDialog {

  private static final String DIALOG_TITLE = "Edit Interface";
  private static final String AUTO_CALCULATED_TEXT = "Auto-calculated";
  private static final String USER_SETTING_TEXT = "Requires User Setting";
  private static final String OPTIONAL_TEXT = "Optional";
  protected InterfaceConfigPanel customizationPanel;
  protected InterfacePortMappingPanel portMapPanelBasic;
  protected BusParameterFacetTable parameterTreeTable;
  protected IconEditorModel portMapPanel;
  /**
   * Supplies the top-level frame, the packager tab and the current IP that the tabs and the save
   * and restore steps work on.
   */
  IpPackagerView parentDialog;
  BusInterface busInterface;
  /**
   * True when the dialog was opened without an interface, so onCancel discards the interface
   * instead of restoring its values.
   */
  private boolean isNew;
  /**
   * Maps each logical port name to the physical name it had when the dialog opened; it stays null
   * for a new interface, which makes onCancel skip the port-map restore.
   */
  private HashMap originalValues;
  /**
   * Maps each bus parameter name to the ParameterSnapshot taken at construction; it stays null for
   * a new interface, and restorePortEditors reads it on cancel.
   */
  private HashMap portEditors;
  FilterTree recommendedTree;
  private DefaultTreeModel treeModel;
  private ResourceJideButton moveRightButton;
  private ResourceJideButton moveLeftButton;
  private ResourceJideButton moveAllRightButton;
  private ResourceJideButton moveAllLeftButton;
  /**
   * The three category nodes sit under a hidden root; refreshRecommendedTree refills them, and
   * updateButtonStates counts their children.
   */
  DefaultMutableTreeNode optionalNode;
  DefaultMutableTreeNode userSettingNode;
  DefaultMutableTreeNode autoCalculatedNode;

  /**
   * The records are taken only for an existing interface, so a cancel can roll back edits made
   * while the dialog was open.
   */
  public BusDialog(IpPackagerView parentDialog, BusInterface busInterface) {
    super(parentDialog.getTopLevelFrame(), (busInterface == null) ? "Add Interface" : "Edit Interface");
    this.parentDialog = parentDialog;
    this.busInterface = busInterface;
    isNew = (busInterface == null);

    if (busInterface != null) {
      originalValues = new HashMap();
      // Keys are logical names, so if two entries share a logical name, the later physical name
      // replaces the earlier one.
      for (final Iterator i = CoregenLookup.getComponentEntries(this.busInterface).iterator(); i.hasNext();) {
        PortMap entry = (PortMap) i.next();
        originalValues.put(entry.getLogicalName(), entry.getPhysicalName());
      }

      portEditors = new HashMap();
      // Each parameter is stored under the snapshot's m_name; if two parameters share a name, the
      // later snapshot replaces the earlier one.
      BusParameterIterator iter = this.busInterface.getAllBusParameter().createIterator();
      while (iter.hasNext()) {
        BusParameter param = iter.nextParameter();
        ParameterSnapshot snapshot = new ParameterSnapshot(this, param);
        portEditors.put(snapshot.m_name, snapshot);
      }
    }
  }

  @Override
  protected String getInfoText() {
    return "Use the tabs and fields below to modify the Bus Interface on your IP.";
  }

  @Override
  protected HResource getInfoResource() {
    return PAResourceEtoH.EditInterfaceDialog_USE_TABS_AND_FIELDS_BELOW_TO_MODIFY;
  }

  @Override
  protected Component createActionContent() {
    String generalName = "General";
    String portMappingName = "Port Mapping";
    String parametersName = "Parameters";
    String tabbedPaneName = "Tabbed Pane";
    TabbedPane tabs = new IpSettingsTabs(this, 1, true, PAResourceEtoH.EditInterfaceDialog_TABBED_PANE);
    tabs.addResourceTab(generalName, createGeneralContent(), PAResourceEtoH.EditInterfaceDialog_GENERAL);
    // Only one port-mapping panel is built: IconEditorModel in GUI development mode, otherwise
    // InterfacePortMappingPanel. The other field stays null, and onOK checks the same mode to
    // choose which panel to validate and save through.
    if (ProjectSettings.isIpsGuiDevelopment())
      tabs.addResourceTab(portMappingName, createPortMapContent(), PAResourceEtoH.EditInterfaceDialog_PORT_MAPPING);
    else
      tabs.addResourceTab(portMappingName, createPortMapBasicContent(), PAResourceEtoH.EditInterfaceDialog_PORT_MAPPING);

    tabs.addResourceTab(parametersName, createParametersContent(), PAResourceEtoH.EditInterfaceDialog_PARAMETERS);
    return tabs;
  }

  @Override
  public void showDialog() {
    // init() runs before the preferred size is set and before the base class shows the dialog;
    // 750x700 under Synthetica, otherwise 550x500, both passed through SwingUtils.scaleSize.
    init();
    setPreferredSize(HLookAndFeel.isSyntheticaLNF() ? SwingUtils.scaleSize(750, 700) : SwingUtils.scaleSize(550, 500));
    // This pairs with the allow() loops in onOK and onCancel, which reopen the gate before changes
    // are saved or restored.
    EventGate.prevent();
    super.showDialog();
  }

  // Builds the Parameters tab
  private Component createParametersContent() {
    final GridPanel parametersPanel = new GridPanel();
    final ThemedSplitPane splitPane = new ThemedSplitPane();

    // The table has to exist before the tree is filled, because refreshRecommendedTree leaves out
    // every name that the table already holds.
    parameterTreeTable = new TclEventView(this, parentDialog.getPackagerTab(), parentDialog);
    if (busInterface != null) {
      parameterTreeTable.setBusInterface(busInterface);
    }

    // Create the recommended parameter tree and its filter
    initRecommendedTree();

    HPanel transferPanel = new HPanel();
    transferPanel.setBorder(new TitledBorder2("Choose Parameters to Override", false));
    transferPanel.setBackground(
        UIManager.getColor("TextField.inactiveBackground"));

    HScrollPane transferScrollPane = new HScrollPane();

    transferPanel.setLayout(new MigLayout("insets 0, fill"));
    transferScrollPane.setBackground(
        UIManager.getColor("TextField.inactiveBackground"));

    transferScrollPane.setViewportView(this.recommendedTree);

    ToolBar toolBar = new ToolBar(ViewType.IP_PACKAGER_VIEW,
        PlanAhead.sharedInstance().getActiveMainWindow().getActiveBaseTab(), 1);
    final String SEARCHABLE_NAME = "Edit Interface Optional Searchable Panel";
    AbstractSearchablePanel searchPanel = new FilterablePanel(this, PAResourceEtoH.EditInterfaceDialog_EDIT_INTERFACE_OPTIONAL_SEARCHABLE_PANEL);
    searchPanel.setBackground(null);
    searchPanel.setSearchPanelShowing(true);
    AbstractSearchablePanel.createSearchButton(searchPanel, toolBar, recommendedTree, "_add_Parameters");

    // The first fill happens here, after the table has received the interface; with no interface
    // the categories stay empty.
    refreshRecommendedTree();

    HPanel scrollPanel = new HPanel(new MigLayout("insets 0, fill"));
    scrollPanel.add(transferScrollPane, "span, grow");
    transferPanel.add(searchPanel, "wrap");
    transferPanel.add(scrollPanel, "pushy, grow");

    // All four buttons must exist before updateButtonStates runs below, because it enables each
    // one.
    this.moveRightButton = new ResourceJideButton("", HIcon.MOVE_TO_RIGHT.getIcon(),
        "Move selected parameters to right", PAResourceEtoH.EditInterfaceDialog_MOVE_SELECTED_PARAMETERS_TO_RIGHT);
    this.moveRightButton.addActionListener(new RemoveSelectedPathsListener(this));

    this.moveLeftButton = new ResourceJideButton("", HIcon.MOVE_TO_LEFT.getIcon(),
        "Move selected bus parameters to left", PAResourceEtoH.EditInterfaceDialog_MOVE_SELECTED_BUS_PARAMETERS_TO_LEFT);
    this.moveLeftButton.addActionListener(new RemoveSelectedObjectsListener(this));

    this.moveAllRightButton = new ResourceJideButton("", HIcon.MOVE_MULTI_TO_RIGHT.getIcon(),
        "Move all parameters to right", PAResourceEtoH.EditInterfaceDialog_MOVE_ALL_PARAMETERS_TO_RIGHT);
    this.moveAllRightButton.addActionListener(new ClearAllChildrenListener(this));

    this.moveAllLeftButton = new ResourceJideButton("", HIcon.MOVE_MULTI_TO_LEFT.getIcon(),
        "Move all bus parameters to left", PAResourceEtoH.EditInterfaceDialog_MOVE_ALL_BUS_PARAMETERS_TO_LEFT);
    this.moveAllLeftButton.addActionListener(new RemoveAllParametersListener(this));

    GridPanel pushButtons = new GridPanel(false);
    pushButtons.addComponent(0, 0, this.moveRightButton, true);
    pushButtons.addComponent(0, 1, this.moveLeftButton, true);
    pushButtons.addComponent(0, 2, this.moveAllRightButton, true);
    pushButtons.addComponent(0, 3, this.moveAllLeftButton, true);
    transferPanel.add(pushButtons, "span");

    splitPane.setShowGripper(true);
    splitPane.setProportionalLayout(true);
    splitPane.add(transferPanel);
    splitPane.add(SwingUtils.createPanelWithToolBar(this.parameterTreeTable.getToolBar(),
        this.parameterTreeTable, true));
    // The transfer side starts at 40% of the split, and the table side gets the rest.
    splitPane.setProportions(new double[] {0.4});
    this.parameterTreeTable.getTreeTable().addMouseListener(new ChannelController(this));
    // This sets the starting enabled states; later changes depend on the listeners registered on
    // the tree and the table.
    updateButtonStates();
    parametersPanel.add(splitPane, "Center");
    return parametersPanel;
  }

  /**
   * The tree has three fixed category nodes under a root that is hidden, so the user sees only the
   * categories and their parameter leaves.
   */
  private void initRecommendedTree() {
    final DefaultMutableTreeNode root = new DefaultMutableTreeNode("");
    this.autoCalculatedNode = new DefaultMutableTreeNode(AUTO_CALCULATED_TEXT);
    this.userSettingNode = new DefaultMutableTreeNode(USER_SETTING_TEXT);
    this.optionalNode = new DefaultMutableTreeNode(OPTIONAL_TEXT);
    root.add(this.autoCalculatedNode);
    root.add(this.userSettingNode);
    root.add(this.optionalNode);
    this.treeModel = new DefaultTreeModel(root);
    // Now initialize the new tree

    final String SEARCHABLE_NAME = "Recommended parameters tree";
    this.recommendedTree = new CustomTree(this, treeModel,
        PAResourceEtoH.EditInterfaceDialog_RECOMMENDED_PARAMETERS_TREE);
    this.recommendedTree.addTreeSelectionListener(new TreeSelectionHandler(this));

    // Filter the tree
    FilterTextFilter icFilter = new FilterTextFilter(this, "Search Parameter Filter");
    this.recommendedTree.addFilter(icFilter);
    this.recommendedTree.setRootVisible(false);
    this.recommendedTree.setShowsRootHandles(true);
    this.recommendedTree.expandAll();
  }

  /**
   * Each call rebuilds all three categories from the parameter names of the interface's bus type,
   * so a name moved into the table leaves the tree on the next refresh.
   */
  final void refreshRecommendedTree() {
    // A new interface has no bus type to look up, so the tree is left as it is.
    if (this.busInterface == null) {
      return;
    }
    // reload() fires a structure change that resets the tree's expansion, so the expanded paths
    // are saved here and restored after the reload.
    this.recommendedTree.saveExpandedState();
    this.userSettingNode.removeAllChildren();
    this.autoCalculatedNode.removeAllChildren();
    this.optionalNode.removeAllChildren();
    ArrayList parameterNames = this.parameterTreeTable.collectParameterNames();
    StringIterator iter = ParameterAbstractionMap.getParameterNames(this.busInterface.getBusTypeVlnv().getKey()).createIter();
    while (iter.hasNext()) {
      String name = iter.next();
      // Names already overridden in the table are skipped, so a name never shows on both sides.
      if (parameterNames.contains(name)) {
        continue;
      }
      // The checks run in priority order, so each name lands in one category only: a name that
      // both requires an override and is required goes under "Requires User Setting". A name that
      // fails all three checks is not shown.
      if (ParameterAbstractionMap.requiresOverride(this.busInterface.getBusTypeVlnv().getKey(), name)) {
        this.userSettingNode.add(new DefaultMutableTreeNode(name));

      } else if (ParameterAbstractionMap.isRequired(this.busInterface.getBusTypeVlnv().getKey(), name)) {
        this.autoCalculatedNode.add(new DefaultMutableTreeNode(name));

      } else if (ParameterAbstractionMap.isVisible(this.busInterface.getBusTypeVlnv().getKey(), name)) {
        this.optionalNode.add(new DefaultMutableTreeNode(name));
      }
    }
    this.treeModel.reload();
    this.recommendedTree.restoreExpandedState();
  }

  /**
   * Move-right needs a selection in the tree, move-left needs a selected row in the table,
   * move-all-right needs at least one child in any category, and move-all-left needs at least one
   * parameter name in the table.
   */
  final void updateButtonStates() {
    this.moveRightButton.setEnabled((this.recommendedTree.getSelectionModel() != null)
        && (this.recommendedTree.getSelectionModel().getSelectionCount() > 0));
    this.moveLeftButton.setEnabled(this.parameterTreeTable.getSelectedObjects().size() > 0);
    this.moveAllRightButton.setEnabled((this.userSettingNode.getChildCount() > 0)
        || (this.autoCalculatedNode.getChildCount() > 0) || (this.optionalNode.getChildCount() > 0));
    this.moveAllLeftButton.setEnabled(this.parameterTreeTable.collectParameterNames().size() > 0);
  }

  /**
   * With no interface, the panel is returned without a module name or a loaded interface.
   */
  private Component createPortMapBasicContent() {
    portMapPanelBasic = new InterfacePortMappingPanel();
    if (busInterface != null) {
      portMapPanelBasic.setModuleName(busInterface.getName());
      portMapPanelBasic.loadInterface(parentDialog.getCurrentIp(), false);
    }
    return portMapPanelBasic;
  }

  /**
   * The second constructor argument is passed as null; with no interface, no instance name or
   * module is set.
   */
  private Component createPortMapContent() {
    portMapPanel = new IconEditorModel(parentDialog.getPackagerTab(), null);
    if (busInterface != null) {
      portMapPanel.setInstanceName(busInterface.getName());
      portMapPanel.setModule(parentDialog.getCurrentIp(), false);
    }
    return this.portMapPanel;
  }

  private Component createGeneralContent() {
    customizationPanel = new InterfaceConfigPanel(parentDialog, this.busInterface);
    return this.customizationPanel;
  }

  @Override
  public void onOK() {
    StringVector errors = new StringVector();
    // The validators add messages to errors, and only the first message is shown.
    if (!this.customizationPanel.isNameValid(errors)) {
      MessageDialogs.showTypedMessage(this, errors.firstOrEmpty(), "Invalid Interface Name",
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    // The || short-circuits, so when the display name is invalid the description is not checked,
    // and the message comes from the display-name check.
    if ((!this.customizationPanel.isDisplayNameValid(errors)) || (!this.customizationPanel.isDescriptionValid(errors))) {
      MessageDialogs.showTypedMessage(this, errors.firstOrEmpty(), "Invalid Interface Information",
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    // This stays null for a new interface, which counts as a changed definition in the test below.
    AbstractionDefinition existingInterface = null;
    if (this.busInterface != null) {
      existingInterface = CoregenLookup.findIpInterface(parentDialog.getPackagerTab(), this.busInterface.getAbstractionTypeVlnv().getKey());
    }

    AbstractionDefinition newInterface = this.customizationPanel.getDefinition();
    boolean mapInvalid = false;
    // Only applies when a definition is chosen and it is new or its VLNV key differs, compared
    // case-insensitively. In that case a missing port map panel marks the map invalid.
    if (newInterface != null) {
      if ((existingInterface == null)
          || (!newInterface.getVLNV().getKey().equalsIgnoreCase(existingInterface.getVLNV().getKey()))) {
        if ((this.portMapPanel == null) && (this.portMapPanelBasic == null)) {
          mapInvalid = true;
        }
      }
    }
    // In development mode the check fails when IconEditorModel has no mapped ports; otherwise it
    // fails when the basic panel has no logical ports. In both modes a map marked invalid above
    // also fails.
    if (ProjectSettings.isIpsGuiDevelopment()) {
      if (((this.portMapPanel != null) && (this.portMapPanel.getMappedCount() == 0))
          || mapInvalid) {
        MessageDialogs.showTypedMessage(this,
            "Bus interface " + this.customizationPanel.getInterfaceName() + " does not contain any port map.", "Missing PortMap",
            JOptionPane.ERROR_MESSAGE);
        return;
      }

    } else if (((this.portMapPanelBasic != null) && (this.portMapPanelBasic.getLogicalPortCount() == 0))
        || mapInvalid) {
      MessageDialogs.showTypedMessage(this, "Bus interface " + this.customizationPanel.getInterfaceName()
          + " does not contain any port map.", "Missing PortMap", JOptionPane.ERROR_MESSAGE);
      return;
    }

    // The first element is parsed as an int, where 0 means invalid, and the second element holds
    // the message to show; for example, a pair of 0 and an error text shows that text and stops.
    Pair enablementExpressionResult = this.customizationPanel.validateEnablement();
    if (Integer.parseInt(enablementExpressionResult.getFirst().toString()) == 0) {
      MessageDialogs.showTypedMessage(this, enablementExpressionResult.getSecond().toString(), "Invalid expression",
          JOptionPane.ERROR_MESSAGE);
      return;
    }

    // The gate is reopened before any save, pairing with the prevent() in showDialog.
    while (!EventGate.okToSend()) {
      EventGate.allow();
    }

    // The General panel saves first; then the port-mapping panel chosen by the same mode as in
    // createActionContent writes its mappings to the current IP.
    this.customizationPanel.saveChanges();
    if (ProjectSettings.isIpsGuiDevelopment())
      this.portMapPanel.saveMappings(parentDialog.getCurrentIp());
    else {
      this.portMapPanelBasic.updateMappings(parentDialog.getCurrentIp());
    }
    // cleanup runs before the base class closes the dialog, so the parameter table is also cleaned
    // up on this path.
    cleanup();
    super.onOK();
  }

  @Override
  public void onCancel() {
    // For a dialog opened without an interface, any interface set on it since then is dropped. Its
    // name is passed to validateComponentName, and the table is detached.
    if (isNew) {
      if (this.busInterface != null) {
        String interfaceName = this.busInterface.getName();
        this.busInterface = null;
        PackagerActions.validateComponentName(parentDialog.getCurrentIp(), interfaceName);
        this.parameterTreeTable.setBusInterface(null);
      }
    } else {
      // For an existing interface, the General panel puts back its own recorded values.
      this.customizationPanel.applyOriginalValues();
    }
    // Every recorded logical port is restored; a port map that is now missing is created again
    // through PackagerActions.addPortMap.
    if ((this.originalValues != null) && (this.busInterface != null)) {
      for (Iterator i = this.originalValues.entrySet().iterator(); i.hasNext();) {
        Map.Entry entry = (Map.Entry) i.next();
        PortMap map = this.busInterface.getPortMap((String) entry.getKey());
        if (map == null) {
          map = PackagerActions.addPortMap(this.busInterface, (String) entry.getKey());
        }
        // The physical name is written only when it differs from the recorded one, so unchanged
        // maps are not touched.
        if (!((String) entry.getValue()).equals(map.getPhysicalName())) {
          PortMapProperties.setPhysicalName(map, (String) entry.getValue());
        }
      }
    }
    // Bus parameters are restored after the port maps, and before the gate is reopened.
    restorePortEditors();
    while (!EventGate.okToSend()) {
      EventGate.allow();
    }
    cleanup();
    super.onCancel();
  }

  @Override
  public void cleanup() {
    // The base cleanup runs first, then the parameter table's own cleanup; both onOK and onCancel
    // go through here.
    super.cleanup();
    this.parameterTreeTable.cleanup();
  }

  /**
   * This does nothing for a new interface or when no snapshots were taken.
   */
  private void restorePortEditors() {
    if (this.busInterface == null) {
      return;
    }
    // The interface's current parameters are first collected into this list, and the first loop
    // below works over the list.
    ArrayList parts = new ArrayList();
    BusParameterIterator iter = this.busInterface.getAllBusParameter().createIterator();
    while (iter.hasNext()) {
      parts.add(iter.nextParameter());
    }
    if (this.portEditors != null) {
      for (Iterator i = parts.iterator(); i.hasNext();) {
        BusParameter param = (BusParameter) i.next();
        // Parameters are matched to snapshots by name, so a renamed parameter finds no snapshot.
        ParameterSnapshot snapshot = (ParameterSnapshot) this.portEditors.get(param.getName());
        if (snapshot != null) {
          snapshot.writeChangedTo(param);
        } else {
          // A parameter with no snapshot is passed by name to PackagerActions.checkGroupName.
          PackagerActions.checkGroupName(this.busInterface, param.getName());
        }
      }
      // Each snapshot whose modified flag is false gets a new bus parameter added under its
      // m_name, and the snapshot's values are written to it.
      for (Iterator i = this.portEditors.keySet().iterator(); i.hasNext();) {
        ParameterSnapshot snapshot = (ParameterSnapshot) this.portEditors.get(i.next());
        if (!snapshot.modified) {
          snapshot.writeTo(PackagerActions.addBusParameter(this.busInterface, snapshot.m_name));
        }
      }
    }
  }
}
