/*
 * Hosts the NoC customizer widget. It loads the model's bus interfaces into input, inter-NoC and
 * output tables, splits them into connection sources and targets, and keeps a per-source map of
 * target QoS values. Tab pages are built later by TabSetup on the event thread. TabSetup then
 * calls onModelAdded, which also runs as the model-listener callback and reloads everything. Edits
 * go through setConnection and removeConnection, which change connectionMap and write the whole
 * source entry back as its CONNECTIONS bus parameter. syncBusParams and updateConnections push
 * table edits and cleaned connection strings back to the model.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import ui.PlanAhead;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusInterfaceIterator;
import ui.data.coregen.BusInterfaceVector;
import ui.data.coregen.BusParameter;
import ui.data.coregen.ConnParamsPair;
import ui.data.coregen.ConnParamsVecIter;
import ui.data.coregen.HACGNocConnections;
import ui.data.coregen.HACGNocQosParams;
import ui.data.coregen.editor.CustomizerPanel;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.dlg.definition.base.CoregenLookup;
import ui.dlg.ip.BlockDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.HPanel;

public class AxiNocPanel extends CustomWidgetPanel implements ModelListener{
  /**
   * ConnectionConfig for each non-clock interface that is not in master mode, sorted by
   * ConnectionComparator; rebuildLists fills it, and each entry owns a CONNECTIONS value and a
   * connectionMap key.
   */
  Vector masters = new Vector();
  /**
   * ConnectionConfig for each master-mode interface, sorted the same way; these names are the
   * connection targets offered to every entry of masters.
   */
  Vector slaves = new Vector();
  /**
   * Clock name (text after the first '.') to the set of interface names parsed from its
   * ASSOCIATED_BUSIF parameter; syncBusParams compares against it so it writes only changed
   * associations.
   */
  private HashMap associatedBusIf = new HashMap();
  /**
   * Source name to a map of target name to a QoS map keyed RBW, WBW, R_AVG_BURST, W_AVG_BURST and
   * EXGROUP, all holding String values; rebuildLists puts an entry, possibly empty, for every
   * element of masters.
   */
  private HashMap connectionMap = new HashMap();
  public static final String CONNECTIONS_PARAM = "CONNECTIONS";
  /**
   * Memory-controller target names built in onModelAdded, e.g. MC_NAME "MC" with NUM_MCP "2" gives
   * MC_0 and MC_1; it stays empty for the axis variant.
   */
  ArrayList mcNames = new ArrayList();

  private BifTablePanel inputsTable;
  private BifTablePanel interNocTable;
  private BifTablePanel clocksTable;
  OutputsPanel miTable;
  NocQosTreePanel connectionTable;
  ConnectionMatrixPanel logicalPanel;
  private HashMap busParams = new HashMap();
  /**
   * Interface name to BusInterface, rebuilt on each onModelAdded and handed to every table's
   * reloadParams.
   */
  private Map busMap = new HashMap();
  /**
   * Set by registerListener, which the constructor runs before buildTables, so the table name
   * formats pick up the extra S suffix.
   */
  boolean axisNocIp = false;

  /**
   * Order matters: registerListener decides axisNocIp before buildTables reads it. addPages only
   * queues TabSetup, so the output, QoS and connectivity panels do not exist yet when the
   * constructor returns.
   */
  public AxiNocPanel(HACGCJModel model, HACGCGuiCustomWidget widget) {
    super(model, widget);
    this.model.addListener(this);
    this.registerListener();
    this.buildTables();
    this.addPages();
  }

  /**
   * Reloads all tables from the current bus interfaces, rebuilds mcNames and the source/target
   * lists, then reinitializes the QoS tree and connection matrix. It dereferences miTable,
   * connectionTable and logicalPanel, which TabSetup creates before its own call here.
   */
  @Override
  public void onModelAdded(HACGCJModel model) {
    busMap.clear();
    // When any link of this chain is missing, the method returns with busMap empty and leaves
    // every table untouched.
    if(model == null ||
            model.getCustomizer() == null ||
            model.getCustomizer().getComponent() == null ||
            model.getCustomizer().getXciBom().getAllBusInterface() == null){
      return;
    }

    for (BusInterface busIf : (Iterable<BusInterface>) model.getCustomizer().getXciBom().getAllBusInterface()) {
      this.busMap.put(busIf.getName(), busIf);
    }

    inputsTable.reloadParams(busMap);

    interNocTable.reloadParams(busMap);
    if(null != this.clocksTable){
      this.clocksTable.reloadParams(busMap);
    }
    miTable.masterOutputs.reloadParams(busMap);
    miTable.interOutputs.reloadParams(busMap);
    this.mcNames.clear();
    // NUM_MCP must hold integer text, because Integer.parseInt throws NumberFormatException for
    // null or non-numeric values before the lists are rebuilt.
    if(!axisNocIp) {
      String numMcParam = "NUM_MCP";
      String mcNameParam = "MC_NAME";
      String numMcValue = this.getModel().getParamValue(numMcParam);
      String mcName = this.getModel().getParamValue(mcNameParam);
      int numMc = Integer.parseInt(numMcValue);

      for (int i = 0; i < numMc; ++i) {
        this.mcNames.add(mcName + "_" + String.valueOf(i));
      }
    }

    // masters, slaves and connectionMap are rebuilt before the QoS tree and matrix are
    // reinitialized.
    this.rebuildLists();
    connectionTable.initTable();
    connectionTable.repaint();

    logicalPanel.refreshTableModel();
  }

  /**
   * Stacks the input and inter-NoC tables and the help pane in one filling column. Formatting with
   * 0 gives S00_AXI, or S00_AXIS when axisNocIp is set; both tables take the dialog's
   * advanced-mode flag at construction.
   */
  private void buildTables() {
    this.setLayout(new MigLayout("wrap 1", "[fill, grow]"));
    String inputsFormat = "S%02d_AXI";
    if(this.axisNocIp){
      inputsFormat += "S";
    }
    String inputsTitle = "Inputs Slave Interfaces Table";
    this.inputsTable = new BifTablePanel("AXI Inputs", this.model, "SI", inputsFormat, TableType.AXI_SI_TABLE, ResourceStrings.AxiNocWidget_AXI_INPUTS, this.isAdvancedMode());
    this.add(this.inputsTable);
    String interNocFormat = "S%02d_INI";
    if(this.axisNocIp){
      interNocFormat += "S";
    }
    String interNocTitle = "Inputs from other NOCs Table";
    this.interNocTable = new BifTablePanel("Inter-NoC Inputs", this.model, "NSI", interNocFormat, TableType.INI_TABLE, ResourceStrings.AxiNocWidget_INTER_NOC_INPUTS, this.isAdvancedMode());
    this.add(this.interNocTable);
    boolean showClocks = false;
    if(showClocks) {
      String clocksTitle = "AXI Clocks Table";
      this.clocksTable = new BifTablePanel("AXI Clocks", this.model, "CLKS", "aclk%d", TableType.CLOCK_TABLE, (HResource) null, this.isAdvancedMode());
      this.add(this.clocksTable);
    }


    this.addInfoPanel();
  }

  /**
   * If the help pane fails to load, the error is printed and the panel is built without it.
   */
  private void addInfoPanel() {
    try {
      this.add(new HelpPane());
    } catch (IOException e) {
      e.printStackTrace();
    }

  }

  /**
   * Tab pages are filled later on the event thread, where TabSetup looks them up by name in the
   * model's panel.
   */
  private void addPages() {
    JPanel panel = this.model.getPanel();
    SwingUtilities.invokeLater(new TabSetup(this, panel));
  }

  private void connectSingle() {
    if(this.slaves.size() == 1 && this.masters.size() == 1) {
      ConnectionConfig master = (ConnectionConfig)this.masters.get(0);
      ConnectionConfig slave = (ConnectionConfig)this.slaves.get(0);
      HashMap existing = (HashMap)this.getConnections(master.getName()).get(slave.getName());
      if(existing == null || existing.isEmpty()) {
        master.setValue("CONNECTIONS", this.setConnection(master.getName(), slave.getName(), master.isIni(), slave.isIni()));
        this.refreshTable(master.getName());
      }
    }
  }

  /**
   * Builds the QoS page: a scrollable NocQosTreePanel under a toolbar whose collapse and expand
   * buttons share one ExpandCollapseAction, plus Gb/s and Advanced check boxes that forward their
   * state to the tree.
   */
  final void buildQosPanel(JPanel panel) {
    this.connectionTable = new NocQosTreePanel(PlanAhead.sharedInstance().getActiveProjectTab(), this);
    JScrollPane scrollPane = new JScrollPane(this.connectionTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    String actionSuffix = "_qos_parameters";
    this.connectionTable.setSearchPanelShowing(true);
    ToolBar toolBar = new ToolBar("QOS Parameters", new EmptyActionListener(this), PlanAhead.sharedInstance().getActiveProjectTab());
    toolBar.setOrientation(SwingConstants.HORIZONTAL);
    ExpandCollapseAction expandCollapse = new ExpandCollapseAction(this);
    toolBar.addButton("collapse_all", "Collapse All", ResourceStrings.AxiNocWidget_COLLAPSE_ALL, this, expandCollapse, actionSuffix);
    toolBar.addButton("expand_all", "Expand All", ResourceStrings.AxiNocWidget_EXPAND_ALL, this, expandCollapse, actionSuffix);
    panel.add(SwingUtils.createPanelWithToolBar(toolBar, scrollPane), "Center");
    // The search panel goes into the toolbar only if the tree created one.
    if(this.connectionTable.getSearchPanel() != null) {
      toolBar.getAccessoryPanel().add(this.connectionTable.getSearchPanel());
    }

    JPanel optionsPanel = new JPanel();
    JCheckBox gbpsBox = new JCheckBox("Gb/s");
    optionsPanel.add(gbpsBox);
    gbpsBox.addActionListener(new GbpsToggleListener(this));
    JCheckBox advancedBox;
    optionsPanel.add(advancedBox = new JCheckBox("Advanced"));
    advancedBox.addActionListener(new AdvancedToggleListener(this));
    toolBar.getAccessoryPanel().add(optionsPanel);
    // Fires the shared expand/collapse action once with a synthetic ActionEvent.ACTION_PERFORMED
    // event (id 1001) and no command string, before the toolbar is updated.
    expandCollapse.actionPerformed(new ActionEvent(this, 1001, (String) null));
    toolBar.updateToolbar();
  }

  /**
   * Returns false whenever the dialog is not a BlockDialog, including when the model has no
   * dialog.
   */
  public boolean isAdvancedMode(){
    if(this.model.getDialog() instanceof BlockDialog){
      BlockDialog blockDialog = (BlockDialog) this.model.getDialog();
      return blockDialog.isAdvancedMode();
    }
    return false;
  }

  /**
   * Builds the connectivity page: a scrollable ConnectionMatrixPanel plus Connect All and
   * Disconnect All buttons, both of which act on masters, slaves and mcNames.
   */
  final void buildConnectivityPanel(JPanel panel) {
    String panelTitle = "Logical Noc Connectivity Panel";
    this.logicalPanel = new ConnectionMatrixPanel(ResourceStrings.AxiNocWidget_LOGICAL_NOC_CONNECTIVITY_PANEL, this);
    panel.add(new JScrollPane(this.logicalPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), "Center");
    ResourceButton2 connectAllButton = new ResourceButton2("Connect All", ResourceStrings.AxiNocWidget_CONNECT_ALL);
    connectAllButton.addActionListener(new ConnectAllListener(this));
    ResourceButton2 disconnectAllButton = new ResourceButton2("Disconnect All", ResourceStrings.AxiNocWidget_DISCONNECT_ALL);
    disconnectAllButton.addActionListener(new DisconnectAllListener(this));
    HPanel buttonPanel = new HPanel(new FlowLayout(FlowLayout.LEFT));
    buttonPanel.add(connectAllButton);
    buttonPanel.add(disconnectAllButton);
    panel.add(buttonPanel, "First");
  }

  /**
   * Sorts every bus interface into three groups, then rebuilds slaves, masters, associatedBusIf
   * and connectionMap from scratch. All four are cleared first, so interfaces that have been
   * removed leave no stale entries.
   */
  private void rebuildLists() {
    BusInterfaceVector masterModeIfs = new BusInterfaceVector();
    BusInterfaceVector otherIfs = new BusInterfaceVector();
    BusInterfaceVector clockResetIfs = new BusInterfaceVector();

    for (BusInterface busIf : (Iterable<BusInterface>) this.getModel().getCustomizer().getXciBom().getAllBusInterface()) {
      Boolean isClockOrReset = Boolean.valueOf(false);
      // An interface counts as clock, reset or clock-enable only when its bus type definition can
      // be looked up; otherwise it falls through to the master/other split.
      if(CoregenLookup.findInterfaceDef(PlanAhead.sharedInstance().getActiveProjectTab(), busIf.getBusTypeVlnv().getKey()) != null) {
        isClockOrReset = Boolean.valueOf(busIf.getBusTypeName().equals("clock") || busIf.getBusTypeName().equals("reset") || busIf.getBusTypeName().equals("clockenable"));
      }

      // Container interfaces and the three excluded bus-type prefixes are left out of both
      // connection lists.
      if(isClockOrReset.booleanValue()) {
        clockResetIfs.pushBack(busIf);
      } else if(!busIf.isContainerBusInterface() && !busIf.getBusTypeVlnv().getKey().startsWith("xilinx.com:interface:ddr4") && !busIf.getBusTypeVlnv().getKey().startsWith("xilinx.com:interface:lpddr4") && !busIf.getBusTypeVlnv().getKey().startsWith("xilinx.com:interface:diff_clock")) {
        // Master-mode interfaces become slaves (targets); all others become masters (sources).
        if(busIf.getInterfaceMode() == BusInterface.INTERFACE_MODE_MASTER) {
          masterModeIfs.pushBack(busIf);
        } else {
          otherIfs.pushBack(busIf);
        }
      }
    }

    this.slaves.clear();
    this.masters.clear();
    this.associatedBusIf.clear();
    this.connectionMap.clear();
    ConnectionComparator comparator = new ConnectionComparator(this );
    BusInterfaceIterator ifIter = masterModeIfs.createIterator();

    while(ifIter.hasNext()) {
      BusInterface busIf = ifIter.nextInterface();
      this.slaves.add(new ConnectionConfig(busIf));
      BusInterface clockIf = busIf.getAssociatedClockInterface();
      String clockName = null;
      if(clockIf != null) {
        int dotIndex = clockIf.getName().indexOf(46, 0);
        clockName = clockIf.getName().substring(dotIndex + 1);
      }
    }

    // For example, [S01_AXI, S00_AXI] sorts to [S00_AXI, S01_AXI] when neither entry is INI.
    this.slaves.sort(comparator);
    ifIter = otherIfs.createIterator();

    while(ifIter.hasNext()) {
      BusInterface busIf = ifIter.nextInterface();
      this.masters.add(new ConnectionConfig(busIf));
      BusInterface clockIf = busIf.getAssociatedClockInterface();
      String clockName = null;
      if(clockIf != null) {
        int dotIndex = clockIf.getName().indexOf(46, 0);
        clockName = clockIf.getName().substring(dotIndex + 1);
      }
    }

    this.masters.sort(comparator);
    ifIter = clockResetIfs.createIterator();

    while(ifIter.hasNext()) {
      BusInterface busIf = ifIter.nextInterface();
      BusParameter associatedParam = busIf.getBusParameter("ASSOCIATED_BUSIF");
      // Clock or reset interfaces without ASSOCIATED_BUSIF are ignored.
      if(associatedParam == null) {
        continue;
      }

      // indexOf(46) finds the first '.', so "x.aclk0" yields "aclk0"; a name without a dot gives
      // -1, and the whole name is kept.
      int dotIndex = busIf.getName().indexOf(46, 0);
      String clockName = busIf.getName().substring(dotIndex + 1);
      // noc_clk gets no entry in associatedBusIf.
      if(clockName.equals("noc_clk")) {
        continue;
      }

      // The value is colon-separated, e.g. "S00_AXI:S01_AXI" gives the set {S00_AXI, S01_AXI}; a
      // later interface with the same clock name replaces the earlier set.
      String[] busIfNames = associatedParam.getValue().split(":");
      this.associatedBusIf.put(clockName, new HashSet());
      String[] names = busIfNames;
      int count = busIfNames.length;

      for(int i = 0; i < count; ++i) {
        String busIfName = names[i];
        ((Set)this.associatedBusIf.get(clockName)).add(busIfName);
      }
    }

    Iterator masterIter = this.masters.iterator();

    while(masterIter.hasNext()) {
      ConnectionConfig master = (ConnectionConfig)masterIter.next();
      String connectionsValue = master.getFirstValue("CONNECTIONS");
      HACGNocConnections nocConnections = new HACGNocConnections();
      // A missing CONNECTIONS value parses nothing, so the source still gets an empty target map;
      // the connection methods rely on every source having a key.
      if(connectionsValue != null) {
        nocConnections.parse(connectionsValue);
      }

      ConnParamsVecIter pairIter = nocConnections.createConnParamsIterator();
      HashMap targets = new HashMap();

      while(pairIter.hasNext()) {
        ConnParamsPair pair = pairIter.next();
        String targetName = pair.getFirst();
        HACGNocQosParams qos = pair.getSecond();
        HashMap qosValues = new HashMap();
        qosValues.put("RBW", qos.getReadBandWidth());
        qosValues.put("WBW", qos.getWriteBandWidth());
        qosValues.put("R_AVG_BURST", qos.getReadAvgBurst());
        qosValues.put("W_AVG_BURST", qos.getWriteAvgBurst());
        qosValues.put("EXGROUP", qos.getExclusiveGroup());
        targets.put(targetName, qosValues);
      }

      this.connectionMap.put(master.getName(), targets);
    }

  }

  public Vector getSlaves() {
    return this.slaves;
  }

  public Vector getMasters() {
    return this.masters;
  }

  public ArrayList getMcNames() {
    return this.mcNames;
  }

  /**
   * Returns the live target map, not a copy, so changes made by callers show up in later
   * serialization; returns null for an unknown source name.
   */
  public HashMap getConnections(String masterName) {
    return (HashMap)this.connectionMap.get(masterName);
  }

  /**
   * Writes through the customizer under the key BUSIFPARAM_VALUE.<interface>.<param>, e.g.
   * BUSIFPARAM_VALUE.S00_AXI.CONNECTIONS.
   */
  public void setBusParam(String busIfName, String paramName, String value) {
    this.getModel().getCustomizer().setParamValue("BUSIFPARAM_VALUE." + busIfName + "." + paramName, value);
  }

  /**
   * Returns "N/A" without touching the model when the source is unknown; otherwise removing an
   * absent target changes nothing, and the full string is rewritten anyway.
   */
  public String removeConnection(String masterName, String targetName) {
    HashMap targets = (HashMap)this.connectionMap.get(masterName);
    if(targets == null) {
      return "N/A";
    } else {
      targets.remove(targetName);
      return this.buildConnectionString(masterName);
    }
  }

  /**
   * Adds or overwrites the target's QoS with defaults and returns the serialized string for the
   * whole source. A non-INI source to a non-INI target on the non-axis IP gives RBW 5, WBW 5 and
   * both bursts 4. INI to INI gives RBW 0, WBW 0 and empty bursts. The axis variant forces RBW to
   * 0.
   */
  public String setConnection(String masterName, String targetName, boolean masterIsIni, boolean targetIsIni) {
    HashMap targets = (HashMap)this.connectionMap.get(masterName);
    boolean bothIni = false;
    if(targetIsIni && masterIsIni) {
      bothIni = true;
    }

    String readBw = !this.axisNocIp && !bothIni?"5":"0";
    String writeBw = bothIni?"0":"5";
    String avgBurst = targetIsIni?"":"4";
    if(targets != null) {
      HashMap qosValues = new HashMap();
      qosValues.put("RBW", readBw);
      qosValues.put("WBW", writeBw);
      qosValues.put("R_AVG_BURST", avgBurst);
      qosValues.put("W_AVG_BURST", avgBurst);
      qosValues.put("EXGROUP", "");
      targets.put(targetName, qosValues);
    }

    return this.buildConnectionString(masterName);
  }

  /**
   * Serializes every target of masterName and stores the result as its CONNECTIONS bus parameter;
   * masterName must be a connectionMap key. Example: target M00_AXI with RBW 5, WBW 5, bursts 4
   * and no group gives "M00_AXI { read_bw {5} write_bw {5} read_avg_burst {4} write_avg_burst {4}}
   * ".
   */
  public String buildConnectionString(String masterName) {
    StringBuilder builder = new StringBuilder();
    // The tree row is refreshed before serialization, so connectionTable must already exist.
    this.refreshTable(masterName);
    HashMap targets = (HashMap)this.connectionMap.get(masterName);
    // Targets come out in HashMap iteration order, so their order in the string does not follow
    // insertion order.
    Iterator entryIter = targets.entrySet().iterator();

    while(entryIter.hasNext()) {
      Map.Entry entry = (Map.Entry)entryIter.next();
      builder.append((String)entry.getKey());
      HashMap qosValues = (HashMap)entry.getValue();
      builder.append(" {");
      builder.append(" read_bw {" + (String) qosValues.get("RBW") + "}");
      builder.append(" write_bw {" + (String) qosValues.get("WBW") + "}");
      String value = (String) qosValues.get("R_AVG_BURST");
      // read_bw and write_bw are always written, even as 0. Burst sizes are left out when empty or
      // "0", and excl_group is left out when empty.
      if(!value.isEmpty() && !value.equals("0")) {
        builder.append(" read_avg_burst {" + value + "}");
      }

      value = (String) qosValues.get("W_AVG_BURST");
      if(!value.isEmpty() && !value.equals("0")) {
        builder.append(" write_avg_burst {" + value + "}");
      }

      value = (String) qosValues.get("EXGROUP");
      if(!value.isEmpty()) {
        builder.append(" excl_group {" + value + "}");
      }

      builder.append("} ");
    }

    this.setBusParam(masterName, "CONNECTIONS", builder.toString());
    return builder.toString();
  }

  public void refreshTable(String masterName) {
    this.connectionTable.refreshRow(masterName);
  }

  /**
   * Pushes table edits back to the model. Rows of the input and master-output tables are grouped
   * by their group value, which serves as a clock name. CATEGORY is written for rows whose
   * category differs from their source interface, and INI_STRATEGY for inter-NoC rows whose
   * strategy differs from an existing parameter. ASSOCIATED_BUSIF is written for each clock whose
   * member set changed.
   */
  final void syncBusParams() {
    HashMap groups = new HashMap();
    Iterator rowIter = this.inputsTable.rows.iterator();

    ParamItem item;
    String group;
    while(rowIter.hasNext()) {
      item = (ParamItem)rowIter.next();
      group = item.getGroup();
      // A null or empty group adds no clock association.
      if(group != null && !group.isEmpty()) {
        if(!groups.containsKey(group)) {
          groups.put(group, new HashSet());
        }

        ((Set)groups.get(group)).add(item.getName());
      }

      // Only rows backed by an interface are compared, so rows without a source never get CATEGORY
      // written here.
      if(item.source != null && !item.category.equals(item.source.getBusParameter("CATEGORY").getValue())){
        this.inputsTable.setBusIfParam(item.getName(), "CATEGORY", item.category);
      }
    }

    rowIter = this.miTable.masterOutputs.rows.iterator();

    while(rowIter.hasNext()) {
      item = (ParamItem)rowIter.next();
      group = item.getGroup();
      if(group != null && !group.isEmpty()) {
        if(!groups.containsKey(group)) {
          groups.put(group, new HashSet());
        }

        ((Set)groups.get(group)).add(item.getName());
      }

      if(item.source != null && !item.category.equals(item.source.getBusParameter("CATEGORY").getValue())){
        this.miTable.masterOutputs.setBusIfParam(item.getName(), "CATEGORY", item.category);
      }
    }

    rowIter = this.interNocTable.rows.iterator();

    BusParameter strategyParam;
    while(rowIter.hasNext()) {
      item = (ParamItem)rowIter.next();
      // Rows with no strategy, or whose interface lacks INI_STRATEGY, are skipped rather than
      // having the parameter created.
      if(item.source != null && item.strategy != null && null != (strategyParam = item.source.getBusParameter("INI_STRATEGY")) && !item.strategy.equals(strategyParam.getValue())) {
        interNocTable.setBusIfParam(item.getName(), "INI_STRATEGY", item.strategy);
      }
    }

    rowIter = this.miTable.interOutputs.rows.iterator();

    while(rowIter.hasNext()) {
      item = (ParamItem)rowIter.next();
      if(item.source != null && item.strategy != null && null != (strategyParam = item.source.getBusParameter("INI_STRATEGY")) && !item.strategy.equals(strategyParam.getValue())) {
        this.miTable.interOutputs.setBusIfParam(item.getName(), "INI_STRATEGY", item.strategy);
      }
    }

    // Empty clock names are skipped. A clock with no grouped rows joins to "", so a clock that had
    // associations before has them cleared, while one that never had any writes nothing.
    rowIter = this.inputsTable.clockNames.iterator();

    String newBusIfs;
    String oldBusIfs;
    while(rowIter.hasNext()) {
      String clockName = (String)rowIter.next();
      if(clockName.isEmpty()) {
        continue;
      }

      if(groups.containsKey(clockName)) {
        newBusIfs = String.join(":", (Iterable)groups.get(clockName));
      } else {
        newBusIfs = "";
      }

      if(this.associatedBusIf.containsKey(clockName)) {
        oldBusIfs = String.join(":", (Iterable)this.associatedBusIf.get(clockName));
      } else {
        oldBusIfs = "";
      }

      // The check compares the joined text, ignoring case; e.g. old "S00_AXI" against new
      // "S00_AXI:S01_AXI" triggers a write.
      if(!oldBusIfs.equalsIgnoreCase(newBusIfs)) {
        this.setBusParam(clockName, "ASSOCIATED_BUSIF", newBusIfs);
      }
    }
  }

  // Rewrites CONNECTIONS without zero values for masters connected to a memory controller port.
  final void updateConnections() {
    // Unlike buildConnectionString, this also drops read_bw and write_bw when they are empty, does
    // not refresh the tree, and leaves ConnectionConfig values untouched.
    Iterator masterIter = this.masters.iterator();

    while(masterIter.hasNext()) {
      ConnectionConfig master = (ConnectionConfig)masterIter.next();
      String masterName = master.getName();
      HashMap targets = (HashMap)this.connectionMap.get(masterName);
      boolean connectedToMc = false;
      Iterator mcIter = this.mcNames.iterator();

      while(mcIter.hasNext()) {
        String mcName = (String)mcIter.next();
        // One memory-controller target is enough to rewrite the string for all of that source's
        // targets; sources with none keep their stored value. connectionMap must hold every
        // source, which rebuildLists ensures.
        if(targets.keySet().contains(mcName)) {
          connectedToMc = true;
          break;
        }
      }

      if(!connectedToMc) {
        continue;
      }

      StringBuilder builder = new StringBuilder();
      Iterator entryIter = targets.entrySet().iterator();

      while(entryIter.hasNext()) {
        Map.Entry entry = (Map.Entry)entryIter.next();
        builder.append((String)entry.getKey());
        HashMap qosValues = (HashMap)entry.getValue();
        builder.append(" {");
        String value = (String)qosValues.get("RBW");
        if(!value.isEmpty() && !value.equals("0")) {
          builder.append(" read_bw {" + value + "}");
        }

        value = (String)qosValues.get("WBW");
        if(!value.isEmpty() && !value.equals("0")) {
          builder.append(" write_bw {" + value + "}");
        }

        value = (String)qosValues.get("R_AVG_BURST");
        if(!value.isEmpty() && !value.equals("0")) {
          builder.append(" read_avg_burst {" + value + "}");
        }

        value = (String)qosValues.get("W_AVG_BURST");
        if(!value.isEmpty() && !value.equals("0")) {
          builder.append(" write_avg_burst {" + value + "}");
        }

        value = (String)qosValues.get("EXGROUP");
        if(!value.isEmpty()) {
          builder.append(" excl_group {" + value + "}");
        }

        builder.append("} ");
      }

      this.setBusParam(masterName, "CONNECTIONS", builder.toString());
    }
  }

  /**
   * Runs from the constructor before buildTables. axisNocIp turns on only for a BlockDialog whose
   * IP VLNV key contains the axis_noc IP identifier. Without a CustomizerPanel, no
   * DetailsToggleListener is added.
   */
  private void registerListener() {
    Object dialog = null;
    if(this.getModel().getDialog() instanceof BlockDialog) {
      BlockDialog blockDialog = (BlockDialog) this.getModel().getDialog();
      if(blockDialog != null && blockDialog.getCoreInstance().getIPData().getVlnv().getKey().contains("xilinx.com:ip:axis_noc:")) {
        this.axisNocIp = true;
      }
    }

    CustomizerPanel customizerPanel = this.getCustomizerPanel();
    if(customizerPanel == null) {
      return;
    }
    customizerPanel.addStateListener(new DetailsToggleListener(this));
  }

    public boolean isAxisNoc(){
        return this.axisNocIp;
    }
}
