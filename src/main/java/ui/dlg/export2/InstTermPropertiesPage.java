/*
 * Shows the properties of one InstTerm across up to four tabs: General, an extra page supplied by
 * the base class, Timing Arcs and BEL Pins. buildPanels creates the controls once. Each
 * setSelectable then casts the selectable, collects and sorts its physical BEL pins into
 * selectedList, fills the General grid, loads the BEL pins table, and builds, reloads or drops the
 * timing arcs table. The tab shown at each index depends on the debug timing setting and on how
 * many pins there are. getPanel, getPanelName and getPanelResource share one index mapping, and
 * getPanelCount picks one of two static counts. On the General page, location rows start hidden
 * and are shown only when the matching data resolves.
 */
package ui.dlg.export2;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.HierInstance;
import ui.data.common.ProjectSettings;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelPin;
import ui.data.device.nodes.Node2;
import ui.data.device.site.Site;
import ui.data.fed.SpeedFormat;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.picker.NodePanel;
import ui.dlg.picker.PinPicker;
import ui.dlg.picker.PortPicker;
import ui.dlg.picker.SiteInfoPicker;
import ui.dlg.picker.TilePanel;
import ui.dlg.devicetables.PlaceLocPinTable;
import ui.dlg.netview.TreeTablePanel;
import ui.dlg.selection.ModuleSelectionPanel;
import ui.dlg.selection.NetObjectSelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.table.generic.protobuf.RouteTableModel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.fed.util.FedUtils;

/** Property page for the InstTerm objects. */
public class InstTermPropertiesPage extends PropertyPanelBase {

  /**
   * Tab indices. When timing is off, index TIMING_PAGE shows the BEL pins table instead, so
   * BEL_PINS_PAGE is only reached while timing is on.
   */
  private static final int GENERAL_PAGE = 0;
  private static final int EXTRA_PAGE = 1;
  private static final int TIMING_PAGE = 2;

  public static final int BEL_PINS_PAGE = 3;

  /**
   * These counts are static, so all instances share them, and updatePageCounts recomputes them
   * before each timing refresh. plainPageCount applies to zero or one physical pin and
   * listPageCount to more than one. For example, timing on with 5 pins gives 4 tabs, and timing
   * off with 1 pin gives 2.
   */
  public static int plainPageCount;
  public static int listPageCount;

  static {
    plainPageCount = isTimingEnabled()? 3: 2;
    listPageCount = isTimingEnabled()? 4: 3;
  }

  /**
   * The InstTerm being shown. setSelectable sets it, and refreshFields and refreshTimingArcsPage
   * read it.
   */
  private InstTerm net;

  // General Page fields. Created in buildGeneralPage()
  private GridPanel grid;
  private ModuleSelectionPanel cellPanel;
  private NetObjectSelectionPanel netPanel;
  private HLabel netLabel;
  private HLabel netDelayLabel;
  private ResourceTextField netDelayField;
  private PlaceLocPinTable belPinsPanel;
  private TreeTablePanel timingArcsPanel;
  private HLabel belPinLabel;
  private PortPicker belPinPanel;
  private HLabel partitionPinLabel;
  private HLabel partitionPinValue;
  private HLabel invertedLabel;
  private HLabel invertedValue;
  private HLabel belLabel;
  private PinPicker belPanel;
  private HLabel siteLabel;
  private SiteInfoPicker sitePanel;
  private HLabel tileLabel;
  private TilePanel tilePanel;
  private HLabel clbTileLabel;
  private TilePanel clbTilePanel;
  private HLabel interconnectLabel;
  private TilePanel interconnectPanel;
  private HLabel nodeLabel;
  private NodePanel nodePanel;
  private ResourceTextField typeField;
  private PropertyPanel generalPanel;

  private ResourceTextField nameField;

  private HLabel routeStatusLabel;
  private ResourceTextField routeStatusField;

  /**
   * Sorted physical BEL pins of the current InstTerm; null until the first setSelectable. Its size
   * decides the tab count and whether the single BEL pin row on the General page is shown.
   */
  private ArrayList selectedList;


  /** Ctor. */
  public InstTermPropertiesPage(ViewContext viewContext,
      Component parent) {
    super(viewContext, parent);
  }

  /** Create all the UI controls. */
  @Override public void buildPanels() {
    buildGeneralPage();
    // The EXTRA_PAGE panel belongs to the base class: getPanel has no mapping for index 1, so it
    // falls through to super.getPanel.
    initPanel(EXTRA_PAGE);
    initBelPinsPage();
    // Builds the timing table only when timing is on and a route API exists. Otherwise
    // timingArcsPanel stays null until refreshTimingArcsPage creates it.
    createTimingArcsPage();
  }

  private void initBelPinsPage() {
    belPinsPanel = new PlaceLocPinTable(getFloorplanView());
    belPinsPanel.setParentComponent(component);
  }

  /** Change selectable. */
  @Override public void setSelectable(Selectable selectable) {
    this.net = (InstTerm)selectable;
    updateNetlistTarget(net);
    // Computed before createPanels, refreshFields and fillBelPins because getPanelCount, the BEL
    // pin row and the pins table all read selectedList. Sorting uses natural order, so the
    // elements must be mutually comparable, and it fixes the row order of the table.
    selectedList = net.getPhyPins(floorplan.getPlaceApi());
    Collections.sort(selectedList);
    createPanels();
    refreshFields();
    fillBelPins();
    showObject(net);
    // Runs last; it also recomputes the static page counts from the current timing setting.
    refreshTimingArcsPage();
  }

  /** Fill in the BEL Pins table. */
  private void fillBelPins() {
    belPinsPanel.setObjects(selectedList.iterator()); 
  }

  /** Return true since this property page supports editing.  */
  @Override protected boolean supportsEditing() {
    return true;
  }

  /** Build General Panel grid dialog fields. */
  private void buildGeneralPage() {
    generalPanel = new PropertyPanel();
    grid = generalPanel.getGridPanel();

    int row = 0;
    String keyName = "Name";
    String labelName = "Name: ";
    String tip = "";

    // row advances once per grid row. The optional route status and node rows advance it only when
    // they are created, so later rows move up instead of leaving an empty row.
    nameField = grid.createPropertyField(0, row, labelName, tip, PaResourceKeys.InstTermPropPanels_NAME, false);

    ++row;
    keyName = "Type";
    labelName = "Type: ";
    typeField = grid.createPropertyField(0, row, labelName, tip, PaResourceKeys.InstTermPropPanels_TYPE, false);

    ++row;
    partitionPinLabel = grid.createLabel(0, row, "Partition Pin:", PaResourceKeys.InstTermPropPanels_PARTITION_PIN);
    // The value text is always "True"; refreshFields only toggles whether this row is visible.
    partitionPinValue = grid.createLabel(1, row, "True", PaResourceKeys.InstTermPropPanels_PARTITION_PIN);

    ++row;
    invertedLabel = grid.createLabel(0, row, "Inverted:", PaResourceKeys.InstTermPropPanels_INVERTED);
    invertedValue = grid.createLabel(1, row, "True", PaResourceKeys.InstTermPropPanels_INVERTED);

    ++row;
    grid.createLabel(0, row, "Cell:", PaResourceKeys.InstTermPropPanels_CELL);
    cellPanel = new ModuleSelectionPanel(view, component);
    grid.addComponent(1, row, cellPanel, false);

    ++row;
    labelName = "Net:";
    netLabel = grid.createLabel(0, row, labelName, PaResourceKeys.InstTermPropPanels_NET);
    netPanel = new NetObjectSelectionPanel(view, component);
    grid.addComponent(1, row, netPanel, false);

    ++row;
    labelName = "Net load delay:";
    netDelayLabel = grid.createLabel(0, row, labelName,  PaResourceKeys.InstTermPropPanels_NET_LOAD_DELAY);
    netDelayField = grid.createPropertyField(1, row, null, "", PaResourceKeys.InstTermPropPanels_NET_LOAD_DELAY, false);

    ++row;
    // The route status row exists only if the floorplan had a route API with route status enabled
    // when the page was built. refreshFields tests routeStatusField for null instead of repeating
    // this check.
    if (floorplan != null && floorplan.hasRouteApi() && !floorplan.isRouteStatusDisabled()) {
      routeStatusLabel = grid.createLabel(0, row, "Route status:", PaResourceKeys.InstTermPropPanels_ROUTE_STATUS);
      routeStatusField = grid.createPropertyField(1, row, null, "", PaResourceKeys.InstTermPropPanels_ROUTE_STATUS, false);
      ++row;
    }

    labelName = "BEL pin:";
    belPinLabel = grid.createLabel(0, row, labelName, PaResourceKeys.InstTermPropPanels_BEL_PIN);
    belPinPanel = new PortPicker(view, component);
    grid.addComponent(1, row, belPinPanel, false);

    ++row;
    belLabel = grid.createLabel(0, row, "BEL:", PaResourceKeys.InstTermPropPanels_BEL);
    belPanel = new PinPicker(view, component);
    grid.addComponent(1, row, belPanel, false);

    ++row;
    siteLabel = grid.createLabel(0, row, "Site:", PaResourceKeys.InstTermPropPanels_SITE);
    sitePanel = new SiteInfoPicker(view, component);
    grid.addComponent(1, row, sitePanel, false);

    ++row;
    tileLabel = grid.createLabel(0, row, "Tile:", PaResourceKeys.InstTermPropPanels_TILE);
    tilePanel = new TilePanel(view, component);
    grid.addComponent(1, row, tilePanel, false);

    ++row;
    // The node row needs a ViewContext. For any other view type, nodeLabel and nodePanel stay null
    // and refreshFields skips them.
    if (view instanceof ViewContext) {
      nodeLabel = grid.createLabel(0, row, "Node:", PaResourceKeys.InstTermPropPanels_NODE);
      nodePanel = new NodePanel((ViewContext)view, component);
      grid.addComponent(1, row, nodePanel, false);
      ++row;
    }

    clbTileLabel = grid.createLabel(0, row, "CLB Tile:", PaResourceKeys.InstTermPropPanels_CLB_TILE);
    clbTilePanel = new TilePanel(view, component);
    grid.addComponent(1, row, clbTilePanel, false);

    ++row;
    interconnectLabel = grid.createLabel(0, row, "Interconnect Tile:", PaResourceKeys.InstTermPropPanels_INTERCONNECT_TILE);
    interconnectPanel = new TilePanel(view, component);
    grid.addComponent(1, row, interconnectPanel, false);

    ++row;
  }

  /** Update fields in general page with InstTerm data. */
  private void refreshFields() {
    String name = net.getLabel(netlistTarget);
    // The partition pin row is shown only for HD partition pins, the same test that later decides
    // whether to look up the CLB tile, interconnect tile and node.
    if (net.isHdPartPin(floorplan.getDeviceBuilder())) {
      partitionPinLabel.setVisible(true);
      partitionPinValue.setVisible(true);
    } else {
      partitionPinLabel.setVisible(false);
      partitionPinValue.setVisible(false);
    }
    nameField.setText(name);

    String typeNameString = net.getTypeName();
    if (net.isInverted(floorplan.getPlaceApi())) {
      invertedLabel.setVisible(true);
      invertedValue.setVisible(true);
    } else {
      invertedLabel.setVisible(false);
      invertedValue.setVisible(false);
    }

    // The "(driver)" suffix is added only when the route API is available and the term is a
    // driver, e.g. "I" becomes "I (driver)".
    if (FedUtils.isRouteApiAvailable(floorplan, true) && SpeedFormat.isDriverInstTerm(net)) {
      typeField.setText(typeNameString + " (driver)");
    } else {
      typeField.setText(typeNameString);
    }

    // net.getNet() may return null for a term with no net. In that case the net row is hidden and
    // netDelayVisible is false.
    Net net_object = net.getNet();
    netPanel.setHierarchyObject(net_object);
    netPanel.setVisible(net_object != null);
    netLabel.setVisible(net_object != null);

    // The delay is shown only when a net exists, a route API exists and its delay mediator is
    // built. The value gets a " ps" suffix, so a delay of 120 shows as "120 ps".
    boolean netDelayVisible = net_object != null && floorplan.hasRouteApi() && floorplan.getRouteApi().isDelayMediatorBuilt();
    if (netDelayVisible) {
      netDelayField.setText(floorplan.getRouteApi().getNetLoadDelay(net_object, net) + " ps");
      netDelayLabel.setVisible(true);
      netDelayField.setVisible(true);
    } else {
      netDelayLabel.setVisible(false);
      netDelayField.setVisible(false);
    }

    // Route status comes from the route API for every term, but its row is visible only when the
    // term has a net.
    if (routeStatusField != null) {
      String status = "Unrouted";
      PaResourceKeys icon;
      boolean routed;
      routed = floorplan.getRouteApi().isRouted(net);
      status = routed? "Routed": "Unrouted";
      icon = routed? PaResourceKeys.InstTermPropPanels_ROUTED: PaResourceKeys.InstTermPropPanels_UNROUTED;
      routeStatusField.setText(status, icon);
      routeStatusLabel.setVisible(net.hasNet());
      routeStatusField.setVisible(net.hasNet());
    }

    HierInstance instance = net.getInstance2();
    cellPanel.setHierarchyModule(netlistTarget, instance);

    // Every location row is hidden first and shown again below only for objects that resolve, so
    // rows left over from a previous InstTerm never stay visible.
    belPinPanel.setVisible(false);
    belPinLabel.setVisible(false);
    belLabel.setVisible(false);
    belPanel.setVisible(false);
    siteLabel.setVisible(false);
    sitePanel.setVisible(false);
    tileLabel.setVisible(false);
    tilePanel.setVisible(false);
    if (nodePanel != null) {
      nodePanel.setVisible(false);
      nodeLabel.setVisible(false);
    }
    clbTileLabel.setVisible(false);
    clbTilePanel.setVisible(false);
    interconnectLabel.setVisible(false);
    interconnectPanel.setVisible(false);

    // The BEL pin row appears only for exactly one physical pin. With several pins they are listed
    // on the BEL Pins tab, and with none the row stays hidden.
    if (selectedList.size() == 1) {
       belPinPanel.setPort((BelPin)selectedList.get(0));
       belPinPanel.setVisible(true);
       belPinLabel.setVisible(true);
    } 

    Bel2 bel = net.getParentBel(floorplan.getPlaceApi());
    Site site = net.getSite(floorplan.getPlaceApi());
    Tile tile = net.getTile(floorplan.getPlaceApi());

    Tile clbTile = null;
    Tile interconnectTile = null;
    Node2 node = null;
    // These lookups run only for a partition pin that has no placed tile. The call with false
    // fills clbTile, the call with true fills interconnectTile, and the node is the first
    // partition pin node.
    if (tile == null && net.isHdPartPin(floorplan.getDeviceBuilder())) {
      clbTile = net.getTile(floorplan.getDeviceBuilder(), false);
      interconnectTile = net.getTile(floorplan.getDeviceBuilder(), true);
      node = net.getFirstPartPinNode(floorplan.getDeviceBuilder());
    }

    if (bel!=null) {
      belLabel.setVisible(true);
      belPanel.setVisible(true);
      belPanel.setPin(bel);
    }

    if (site!=null) {
      siteLabel.setVisible(true);
      sitePanel.setVisible(true);
      sitePanel.setSiteInfo(site);
    }

    if (tile!=null) {
      tileLabel.setVisible(true);
      tilePanel.setVisible(true);
      tilePanel.setTile(tile);
    }

    if (clbTile != null) {
      clbTileLabel.setVisible(true);
      clbTilePanel.setVisible(true);
      clbTilePanel.setTile(clbTile);
    }

    if (interconnectTile != null) {
      interconnectLabel.setVisible(true);
      interconnectPanel.setVisible(true);
      interconnectPanel.setTile(interconnectTile);
    }

    // nodePanel is null when the view was not a ViewContext, so a node that was found is then not
    // shown.
    if (node != null) {
      if (nodePanel != null) {
        nodeLabel.setVisible(true);
        nodePanel.setVisible(true);
        nodePanel.setWire(node);
      }
    }
  }

  /** Create timing arcs page and timing arcs table panel. */
  @SuppressWarnings("unused")
  private void createTimingArcsPage() {
    // Does nothing unless debug timing is on and a route API exists, which leaves timingArcsPanel
    // null.
    if (isTimingEnabled() && floorplan.hasRouteApi()) {
      String title = "Timing Arcs Table";
      timingArcsPanel = new TreeTablePanel(view, PaResourceKeys.InstTermPropPanels_TIMING_ARCS_TABLE);
      timingArcsPanel.setParentComponent(component);
    }
  }

  /** Free timing arcs page and timing arcs table panel. */
  private void disposeTimingArcsPage() {
    // The field is set to null after cleanup, so getPanel falls back to super.getPanel for the
    // timing index and a later refresh can rebuild the panel.
    if (timingArcsPanel != null) {
      timingArcsPanel.cleanup();
      timingArcsPanel = null;
    }
  }

  /** Create/dispose/refresh timing arcs page depending on data availability. */
  private void refreshTimingArcsPage() {
    // Page counts are refreshed first because isTimingEnabled reads the project setting again on
    // every call.
    updatePageCounts();
    if (isTimingEnabled() && floorplan.hasRouteApi()) {
      RouteTableModel routeTableModel = floorplan.getRouteApi().getTimingArcDataForCellPin(net);
      // A null model means the pin has no timing arc data, so the table is dropped. A non-null
      // model reuses the existing panel, or creates one, before loading it.
      if (routeTableModel == null) {
        disposeTimingArcsPage();
      } else {
        if (timingArcsPanel == null) {
          createTimingArcsPage();
        }
        timingArcsPanel.initTable(routeTableModel);
      }
    } else {
      disposeTimingArcsPage();
    }
  }

  /** Update page counts with new value depending on debug timing setting. */
  private void updatePageCounts() {
    plainPageCount = isTimingEnabled()? 3: 2;
    listPageCount = isTimingEnabled()? 4: 3;
  }

  /** Get number of panels for the current properties object. */
  @Override public int getPanelCount() {
    // More than one physical pin adds the BEL Pins tab; a null list or one pin uses the plain
    // count.
    return selectedList != null && selectedList.size() > 1
        ? listPageCount
        : plainPageCount;
  }

  /** Return panel at given index. */
  @Override public JPanel getPanel(int index) {
    JPanel panel = null;
    if (index == GENERAL_PAGE) {
      panel = generalPanel;
    } else if (index==BEL_PINS_PAGE || (index==TIMING_PAGE && !isTimingEnabled())) {
      panel = belPinsPanel;
    } else if (index==TIMING_PAGE) {
      panel = timingArcsPanel;
    }
    // Any index not mapped here, or mapped to a timing panel that is null, goes to the base class;
    // EXTRA_PAGE is one example.
    return panel != null
        ? panel
        : super.getPanel(index);
  }

  /** Return name of panel given panel index starting at 0. */
  @Override public String getPanelName(int index) {
    String name = null;
    if (index == GENERAL_PAGE) {
      name = generalPanel.getName();
    } else if (index==BEL_PINS_PAGE || (index==TIMING_PAGE && !isTimingEnabled())) {
      name = "BEL Pins";
    } else if (index==TIMING_PAGE) {
      name = "Timing Arcs";
    }
    return name != null
        ? name
        : super.getPanelName(index);
  }

  @Override
  public HResource getPanelResource(int index)
  {
    // Uses the same index mapping as getPanel and getPanelName, so each tab's resource, title and
    // content stay aligned.
    PaResourceKeys resource = null;
    String name = "";
    if (index == GENERAL_PAGE) {
      name = "General";
      resource = PaResourceKeys.InstTermPropPanels_GENERAL;
    } else if (index==BEL_PINS_PAGE || (index==TIMING_PAGE && !isTimingEnabled())) {
      name = "BEL Pins";
      resource = PaResourceKeys.InstTermPropPanels_BEL_PINS;
    } else if (index==TIMING_PAGE) {
      name = "Timing Arcs";
      resource = PaResourceKeys.InstTermPropPanels_TIMING_ARCS;
    }
    return resource != null
        ? resource
        : super.getPanelResource(index);
  }

  /** Clear fields. */
  @Override public void clear() {
    // Clears the timing table, if one exists, before the base class clears the rest.
    if (timingArcsPanel != null) {
      timingArcsPanel.clearTable();
    }
    super.clear();
  }

  /** Clean up object.  Here to dispose tables. */
  @Override public void cleanup() {
    // belPinsPanel exists only after buildPanels, so cleanup expects buildPanels to have
    // run.
    belPinsPanel.cleanup();
    if (timingArcsPanel != null) {
      timingArcsPanel.cleanup();
    }
    super.cleanup();
  }

  /** Return true if timing is enabled. */
  private static boolean isTimingEnabled() {
    // Read on each call, so the page counts and the timing tab follow the current debug timing
    // project setting.
    return ProjectSettings.isDebugTiming();
  }


}
