/*
 * Shows the properties of one ClockDistribution in up to three tabs: a general grid of report
 * values, a table of clock-load pins and a table of nodes. applySelectable stores the object,
 * fills the general fields from its category-to-cell map, and decides which optional tabs exist,
 * giving each one a consecutive index or -1. The tab tables are filled in a later Swing event,
 * from the same map and from nodeList, which collectNodes fills beforehand. getPanelCount,
 * getPanel, getPanelName and getPanelResource all map tab indexes through clockLoadsTabIndex and
 * nodesTabIndex, so those fields must be set before the tabs are queried.
 */
package ui.dlg.devprops;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.HierInstance;
import ui.data.device.ClockDistribution;
import ui.data.device.ClockReportCategory;
import ui.data.device.nodes.Node2;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.devicetables.NodeTable;
import ui.dlg.selection.LoadSelectionPanel;
import ui.dlg.selection.NetObjectSelectionPanel;
import ui.dlg.netview.InstTermTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.tablepopup.ReportCell;

public class ClockDistributionDialog extends PropertyPanelBase {
  private ViewContext ownerView;
  
  private static final int TAB_GENERAL = 0;
  /**
   * The defaults match the full three-tab layout. applySelectable overwrites both, using -1 for a
   * tab that has nothing to show.
   */
  private int clockLoadsTabIndex = 1;
  private int nodesTabIndex = 2;
  public static final int TAB_COUNT = 3;

  private ClockDistribution clockDistribution;

  private PropertyPanel generalPanel;
  private ResourceTextField nameField;
  private ResourceTextField usedField;
  private ResourceTextField availableField;
  private ResourceTextField loadClockRegionField;
  private ResourceTextField clockLoadsField;
  private HLabel driverPinLabel;
  private LoadSelectionPanel driverPinPanel;
  private HLabel netLabel;
  private NetObjectSelectionPanel netPanel;

  private NodeTable nodesPanel;
  private InstTermTablePanel clockLoadsPanel;

  /**
   * Holds the InstTerm objects built by populateClockLoads. It stays null until a non-empty
   * clock-load list is found.
   */
  private ArrayList clockLoadList;
  /**
   * Holds the Node2 objects kept by collectNodes and shown by populateNodes.
   */
  private ArrayList nodeList;

  public ClockDistributionDialog(ViewContext view, Component parentComponent) {
    super(view, parentComponent);
    ownerView = view;
  }

  @Override
  protected void buildPanels() {
    buildGeneralPanel();
    createClockLoadsPanel();
    createNodesPanel();
  }

  @Override
  protected void applySelectable(Selectable selectable) {
    clockDistribution = (ClockDistribution) selectable;

    // updateFields writes into the fields that buildGeneralPanel creates, so the panels must exist
    // before it runs.
    createPanels();
    updateFields();

    // Optional tabs get consecutive indexes; a missing tab gets -1
    int tab = 0;
    final boolean hasClockLoads = hasClockLoads();
    // With both loads and nodes, the indexes are 1 and 2. With nodes only, nodesTabIndex becomes 1
    // and clockLoadsTabIndex becomes -1.
    clockLoadsTabIndex = hasClockLoads ? ++tab : -1;
    final boolean hasNodes = collectNodes();
    nodesTabIndex = hasNodes ? ++tab : -1;

    // The indexes are settled now on the calling thread, while the table contents are filled in a
    // later event. The final locals carry the two decisions into the lambda.
    SwingUtilities.invokeLater(() -> {      
      if (hasClockLoads) { 
        populateClockLoads(); 
      }
      if (hasNodes) {
        populateNodes();
      }     
    });   
  }

  private void buildGeneralPanel() {
    generalPanel = new PropertyPanel();
    GridPanel panel = generalPanel.getGridPanel();
    // Row counter. A label and its selection panel share a row, so the counter is advanced only
    // when the panel is added.
    int i = 0;
    nameField = panel.createPropertyField(0, i++, "Name: ", "", ResourceStrings.ClockDistributionPropPanels_NAME, false);
    usedField = panel.createPropertyField(0, i++, "Used: ", "", ResourceStrings.ClockDistributionPropPanels_USED, false);
    availableField = panel.createPropertyField(0, i++, "Available: ", "", ResourceStrings.ClockDistributionPropPanels_AVAILABLE, false);
    clockLoadsField = panel.createPropertyField(0, i++, "Clock Loads: ", "", ResourceStrings.ClockDistributionPropPanels_CLOCK_LOADS, false);
    driverPinLabel = panel.createLabel(0, i, "Driver Pin: ", ResourceStrings.ClockDistributionPropPanels_DRIVER_PIN);
    driverPinPanel = new LoadSelectionPanel(ownerView, component);
    panel.addComponent(1, i++, driverPinPanel, false);
    netLabel = panel.createLabel(0, i, "Net: ", ResourceStrings.ClockDistributionPropPanels_NET);
    netPanel = new NetObjectSelectionPanel(ownerView, component);
    panel.addComponent(1, i++, netPanel, false);    
    loadClockRegionField = panel.createPropertyField(0, i++, "Load Clock Region: ", "", ResourceStrings.ClockDistributionPropPanels_LOAD_CLOCK_REGION, false);
  }

  private void updateFields() {
    nameField.setText(clockDistribution.getName());

    // Keys are ClockReportCategory values and values are ReportCell objects, as the cast below
    // assumes.
    LinkedHashMap data = clockDistribution.getValuesByCategory();

    // Visibility depends only on whether the category key is present. A present key whose cell
    // value fails Strings.isValid keeps its row visible, but its text is not set below.
    if (!data.keySet().contains(ClockReportCategory.USED)) {
      usedField.setVisible(false);
    } else {
      usedField.setVisible(true);
    }
    if (!data.keySet().contains(ClockReportCategory.AVAILABLE)) {
      availableField.setVisible(false);
    } else {
      availableField.setVisible(true);
    }
    if (!data.keySet().contains(ClockReportCategory.CLOCKLOADS)) {
      clockLoadsField.setVisible(false);
    } else {
      clockLoadsField.setVisible(true);
    }
    if (!data.keySet().contains(ClockReportCategory.DRIVERPIN)) {
      driverPinLabel.setVisible(false);
      driverPinPanel.setVisible(false);
    } else {
      driverPinLabel.setVisible(true);
      driverPinPanel.setVisible(true);
    }
    if (!data.keySet().contains(ClockReportCategory.NET)) {
      netLabel.setVisible(false);
      netPanel.setVisible(false);
    } else {
      netLabel.setVisible(true);
      netPanel.setVisible(true);
    }
    if (!data.keySet().contains(ClockReportCategory.LOADCLOCKREGION)) {
      loadClockRegionField.setVisible(false);
    } else {
      loadClockRegionField.setVisible(true);
    }

    Iterator it = data.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<ClockReportCategory, ReportCell> ent = (Map.Entry<ClockReportCategory, ReportCell>) it.next();

      ReportCell cell = ent.getValue();

      if (Strings.isValid(cell.getValue())) {
        if (ent.getKey().equals(ClockReportCategory.USED)) {
          usedField.setText(cell.getValue());
        } else if (ent.getKey().equals(ClockReportCategory.AVAILABLE)) {
          availableField.setText(cell.getValue());
        } else if (ent.getKey().equals(ClockReportCategory.CLOCKLOADS)) {
          clockLoadsField.setText(cell.getValue());
        } else if(ent.getKey().equals(ClockReportCategory.DRIVERPIN)) {          
          // The driver pin is set only when the cell holds exactly one id. With none or several,
          // the panel is left as it was.
          if (cell.getValues().size() == 1) {
            // The id is stored as a Long and passed to the InstTerm constructor.
            InstTerm term = new InstTerm((Long) cell.getValues().get(0));
            driverPinPanel.setLoadItem(term);
          }
        } else if(ent.getKey().equals(ClockReportCategory.NET)) {      
          if (cell.getValues().size() == 1) {
            Net net = new Net((Long) cell.getValues().get(0));
            netPanel.setHierarchyObject(net);
          }          
        } else if (ent.getKey().equals(ClockReportCategory.LOADCLOCKREGION)) {
          loadClockRegionField.setText(cell.getValue());
        }
      }
    }
  }

  private void createNodesPanel() {
    nodesPanel = new NodeTable(ownerView);
    nodesPanel.setParentComponent(component);
  }

  private boolean collectNodes() {
    List nets = clockDistribution.getNets();
    nodeList = new ArrayList();
    
    // Only Node2 entries are kept; any other Selectable in the list is skipped.
    for (Selectable sel : (List<Selectable>) nets) {
      if (sel instanceof Node2) {
        nodeList.add((Node2) sel);
      }
    }
    
    // An empty result makes applySelectable drop the Nodes tab.
    return nodeList.size() > 0;
  }
  
  private void populateNodes() {
    if (nodeList.size() > 0) {
      // The name set here is what getPanelName reports for the Nodes tab.
      nodesPanel.setName("Nodes");
      nodesPanel.setObjects(nodeList.iterator());
    }    
  }
  
  private void createClockLoadsPanel() {
    // The four flags go to the InstTermTablePanel constructor unchanged. The panel's tab name is
    // fixed by ClockLoadsPanel.getName.
    clockLoadsPanel = new ClockLoadsPanel(this, ownerView, true, false, true, true);
    clockLoadsPanel.setParentComponent(component);
  }

  /**
   * Returns true only for a CLOCKLOADS cell whose value passes Strings.isValid and whose id list
   * is not empty. This is the same test populateClockLoads uses to build its list.
   */
  private boolean hasClockLoads() {
    Iterator it = clockDistribution.getValuesByCategory().entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<ClockReportCategory, ReportCell> ent = (Map.Entry<ClockReportCategory, ReportCell>) it.next();

      ReportCell cell = ent.getValue();
      if (Strings.isValid(cell.getValue())) {
        if (ent.getKey().equals(ClockReportCategory.CLOCKLOADS)) {
          if (cell.getValues().size() > 0) {
            return true;
          }
        }
      }
    }

    return false;
  }

  private void populateClockLoads() {
    Iterator it = clockDistribution.getValuesByCategory().entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<ClockReportCategory, ReportCell> ent = (Map.Entry<ClockReportCategory, ReportCell>) it.next();

      ReportCell cell = ent.getValue();
      if (Strings.isValid(cell.getValue())) {
        if (ent.getKey().equals(ClockReportCategory.CLOCKLOADS)) {
          List ids = cell.getValues();
          if (ids.size() > 0) {
            // A map holds the CLOCKLOADS key at most once, so the list is built at most once per
            // call.
            clockLoadList = new ArrayList();
            Iterator it2 = ids.iterator();
            while (it2.hasNext()) {
              Long id = (Long) it2.next();
              InstTerm inst = new InstTerm(id.longValue());
              clockLoadList.add(inst);
            }
          }
        }
      }
    }

    if (clockLoadList != null && clockLoadList.size() > 0) {
      // Passes the view's netlist and no hierarchical instance along with the pins.
      clockLoadsPanel.setPinSelection(ownerView.getNetlist(), clockLoadList.iterator(), (HierInstance) null);
    }
  }

  @Override
  public int getPanelCount() {
    // Starts from the full count and drops one per missing tab. For example, with no clock loads
    // but some nodes the count is 2, and index 1 is the Nodes tab.
    int count = TAB_COUNT;
    if (clockLoadsTabIndex == -1) {
      --count;
    }
    if (nodesTabIndex == -1) {
      --count;
    }
    return count;
  }

  @Override
  public JPanel getPanel(int index) {
    JPanel panel = null;
    if (index == TAB_GENERAL) {
      panel = generalPanel;
    } else if (index == clockLoadsTabIndex) {
      panel = clockLoadsPanel;
    } else if (index == nodesTabIndex) {
      panel = nodesPanel;
    }
    
    // Indexes that match no tab go to the base class.
    return panel == null ? super.getPanel(index) : panel;
  }

  @Override
  public String getPanelName(int index) {
    String name = null;
    if (index == TAB_GENERAL) {
      name = generalPanel.getName();
    } else if (index == clockLoadsTabIndex) {
      name = clockLoadsPanel.getName();
    } else if (index == nodesTabIndex) {
      name = nodesPanel.getName();
    }
    
    // A null panel name falls back to the base class.
    return name == null ? super.getPanelName(index) : name;
  }
  
  @Override
  public HResource getPanelResource(int index) {
    ResourceStrings resStr = null;
    String name = "";
    if (index == TAB_GENERAL) {
      name = "General";
      resStr = ResourceStrings.ClockDistributionPropPanels_GENERAL;
    } else if (index == clockLoadsTabIndex) {
      name = "Clock Loads";
      resStr = ResourceStrings.ClockDistributionPropPanels_CLOCK_LOADS;
    } else if (index == nodesTabIndex) {
      name = "Nodes";
      resStr = ResourceStrings.ClockDistributionPropPanels_NODES;
    }
    
    // Indexes that match no tab get the base class resource.
    return resStr == null ? super.getPanelResource(index) : resStr;
  }

  @Override
  protected boolean supportsEditing() {
    return true;
  }

  @Override
  public void cleanup() {
    // The node table is cleaned up before the base class cleanup runs.
    nodesPanel.cleanup();
    super.cleanup();
  }
}
