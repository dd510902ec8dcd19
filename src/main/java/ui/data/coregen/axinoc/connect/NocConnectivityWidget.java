/*
 * Builds and keeps in sync the clock, options and QoS pages of a NoC customizer from the
 * component's bus interfaces. loadConnections sorts the interfaces into master, slave and clock
 * lists, links clock interfaces to the names in their ASSOCIATED_BUSIF value, and turns each
 * slave's stored CONNECTIONS string into per-port bandwidth maps. The constructor loads this state
 * at once, but the three panels are built later on the Swing event thread, and panelsBuilt then
 * tells later builds to reuse the existing tables. onModelAdded saves what the user chose, reloads
 * everything, rebuilds the pages and restores those choices. addConnection, removeConnection and
 * setConnectionParam edit busParams, and each call writes the serialized result back to the
 * customizer.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.customizerjni.Customizer2;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.model.AxiProtocol;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusInterfaceIterator;
import ui.data.coregen.BusInterfaceVector;
import ui.data.coregen.BusParameter;
import ui.data.coregen.ConnParamsPair;
import ui.data.coregen.ConnParamsVecIter;
import ui.data.coregen.HACGNocConnections;
import ui.data.coregen.HACGNocQosParams;
import ui.data.coregen.editor.BasePanel;
import ui.data.coregen.editor.CustomizerPanel;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.dlg.ip.BlockDialog;
import ui.dlg.catalog.bus.BusDefinitionLookup;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;

public class NocConnectivityWidget extends CustomWidgetPanel implements
		ActionListener {
	/**
	 * Used both as the ConnectionConfig property read in loadConnections and as the parameter
	 * suffix written by saveParam.
	 */
	private static final String CONNECTIONS_KEY = "CONNECTIONS";
	/**
	 * Slave port name to its native HACGNocConnections object; filled only when useConnectionMaps
	 * is true.
	 */
	private HashMap connectionMaps = new HashMap();
	/**
	 * Slave port name to a map of connected interface name to {READ_WRITE_MODE, RBW, WBW}; filled
	 * only when useConnectionMaps is false.
	 */
	private HashMap busParams = new HashMap();
	/**
	 * Slave-side ConnectionConfigs, excluding interfaces whose name starts with "MC".
	 */
	Vector ports = new Vector();
	/**
	 * Holds every master-side ConnectionConfig, AXI4-Stream or not, despite the field name.
	 */
	Vector axiStreamPorts = new Vector();
	private HACGCJModel model;
	ConnectivityTablePanel optionsTable;
	QosParamTreePanel qosTable;
	ClockTablePanel clockTable;

	ResourceRadioButton basicButton;
	private ResourceRadioButton advancedButton;
	/**
	 * False until layoutPanels has run once; the build methods create their tables only while it
	 * is false and afterwards just clear and re-add them.
	 */
	private boolean panelsBuilt = false;

	private boolean useConnectionMaps = false;
	/**
	 * Name from an ASSOCIATED_BUSIF list to the clock-side name it is linked to; kept in step with
	 * busifPorts by linkPort.
	 */
	private HashMap portSelections = new HashMap();
	/**
	 * Clock-side name to the set of names currently linked to it.
	 */
	HashMap busifPorts = new HashMap();
	/**
	 * Copy of the non-empty busifPorts sets taken during the first load only, so it keeps the
	 * associations as first read.
	 */
	HashMap busifPortSets = new HashMap();
	ResourceToggleButton switchViewControl;
	private ResourceButton2 connectAllButton;
	private ResourceButton2 disconnectAllButton;

	public NocConnectivityWidget(HACGCJModel model,
			HACGCGuiCustomWidget widget) {
		super(model, widget);
		this.model = model;

		if (this.model.getDialog() instanceof BlockDialog) {
			BlockDialog dlg = (BlockDialog) this.model.getDialog();
		}
		Vector buildList = new Vector();

		// Loading runs right away so the port vectors and maps are ready, but the panels are built
		// later on the event thread, with the controller marked as updating first.
		loadConnections(buildList);

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Customizer2.getCurrent().getController().setUpdating(true);
				layoutPanels(buildList);
			}
		});
		addModelListener();
	}

	/**
	 * Needs the panels to exist already, because it clears qosTable, clockTable and optionsTable
	 * before reloading.
	 */
	@Override
	public void onModelAdded(HACGCJModel model) {
		HashMap stateSet = new HashMap();
		HashMap selectedPorts = new HashMap();
		qosTable.clearTable();
		clockTable.clearTable();
		optionsTable.clearTable();
		Vector buildList = new Vector();
		// State is saved before loadConnections clears the port vectors and portSelections, so the
		// user's choices survive the reload.
		collectState(stateSet, selectedPorts);
		if (useConnectionMaps) {
			Iterator iter = connectionMaps.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				// delete the native connection objects
				ConnParamsVecIter connIter = ((HACGNocConnections) entry
						.getValue()).createConnParamsIterator();
				while (connIter.hasNext()) {
					ConnParamsPair pair = connIter.next();
					pair.getSecond().delete();
					((HACGNocConnections) entry.getValue()).removeConnection(pair
							.getFirst());
					ConnParamsPair nextPair = connIter.next();
					nextPair.delete();
				}
				((HACGNocConnections) entry.getValue()).delete();
			}
			connectionMaps.clear();
		} else {
			busParams.clear();
		}

		loadConnections(buildList);
		clockTable.loadRows(buildList);
		clockTable.repaint();
		optionsTable.initTable();
		optionsTable.repaint();
		qosTable.initTable();
		// Shows the outstanding-transaction columns only while the Basic radio button is selected.
		qosTable.setOutstandingColumnsVisible(basicButton.isSelected());
		qosTable.repaint();
		refreshPanels();
		// Must follow loadConnections, which resets portSelections to what the ASSOCIATED_BUSIF
		// values say.
		restoreState(stateSet, selectedPorts, buildList);

	}

	public Vector getAxiStreamPorts() {
		return axiStreamPorts;
	}

	public Vector getPorts() {
		return ports;
	}

	public HashMap getConnectionMaps() {
		return connectionMaps;
	}

	/**
	 * True only when the name recorded for busifName in portSelections equals pName; an unknown
	 * busifName gives false.
	 */
	public boolean isPortSelected(String busifName, String pName) {
		if (portSelections.get(busifName) == null)
			return false;
		else
			return ((String) portSelections.get(busifName)).equals(pName);
	}

	void addModelListener() {
		CustomizerPanel rm = getCustomizerPanel();
		if (rm == null) {
			return;
		}
		rm.addStateListener(new AssociatedBusIfUpdater(this));
	}

	public void selectPort(String busIntName, String portName) {
		linkPort(busIntName, portName);
	}

	public HashMap getBusParams() {
		return busParams;
	}

	/**
	 * Snapshots a copy of each port's properties, keyed by port name, plus the current name links;
	 * nothing is saved when useConnectionMaps is true.
	 */
	public void collectState(HashMap portStates, HashMap selectedPorts) {
		if (!useConnectionMaps) {
			Iterator portIter = ports.iterator();
			while (portIter.hasNext()) {
				ConnectionConfig next = (ConnectionConfig) portIter.next();
				HashMap saveState = new HashMap();
				saveState.putAll(next.getProperties());
				portStates.put(next.getName(), saveState);

			}
			Iterator axiIter = axiStreamPorts.iterator();
			while (axiIter.hasNext()) {
				ConnectionConfig next = (ConnectionConfig) axiIter.next();
				HashMap saveState = new HashMap();
				saveState.putAll(next.getProperties());
				portStates.put(next.getName(), saveState);
			}
			selectedPorts.putAll(portSelections);
		}
	}

	/**
	 * First gives every non-memory-controller entry in buildList without a link a link to "aclk",
	 * then puts back any link saved by collectState for a name that is still present.
	 */
	public void restoreState(HashMap stateMap, HashMap selectedPorts,
			Vector buildList) {
		Iterator connIter = buildList.iterator();
		while (connIter.hasNext()) {
			ConnectionConfig next = (ConnectionConfig) connIter.next();
			if (next.isMemoryController())
				continue;
			if (!portSelections.containsKey(next.getName()))
				selectPort(next.getName(), "aclk");
		}
		connIter = portSelections.entrySet().iterator();
		while (connIter.hasNext()) {
			Map.Entry entry = (Map.Entry) connIter.next();
			if (selectedPorts.containsKey(entry.getKey())) {

				selectPort((String) entry.getKey(),
						(String) selectedPorts.get(entry.getKey()));
			}
		}
	}

	/**
	 * Serializes the map for busifName as "name {read_write_mode {M} read_bw {R} write_bw {W}} "
	 * per entry. For example, one entry M00 with READ_WRITE, 5, 5 gives "M00 {read_write_mode
	 * {READ_WRITE} read_bw {5} write_bw {5}} ". Entries follow HashMap order, not insertion order.
	 * busParams must hold an entry for busifName.
	 */
	private String refreshConnections(String busifName) {
		HashMap map = (HashMap) busParams.get(busifName);
		qosTable.refreshRow(busifName);
		StringBuilder connBuilder = new StringBuilder();
		Iterator iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			connBuilder.append((String) entry.getKey());
			HashMap rMap = (HashMap) entry.getValue();

			connBuilder.append(" {read_write_mode {"
					+ (String) rMap.get("READ_WRITE_MODE") + "}");
			connBuilder.append(" read_bw {" + (String) rMap.get("RBW") + "}");
			connBuilder.append(" write_bw {" + (String) rMap.get("WBW") + "}} ");
		}
		saveParam(busifName, CONNECTIONS_KEY, connBuilder.toString());
		return connBuilder.toString();
	}

	public String removeConnection(String busifName, String portName) {
		HashMap map = (HashMap) busParams.get(busifName);
		// "N/A" marks an interface that has no bandwidth map.
		if (map == null)
			return "N/A";
		map.remove(portName);
		return refreshConnections(busifName);
	}

	/**
	 * Adds or replaces the port's entry with the defaults READ_WRITE, 5 and 5, then saves the
	 * whole connection string.
	 */
	public String addConnection(String busifName, String portName) {
		HashMap map = (HashMap) busParams.get(busifName);
		if (map != null) {
			HashMap rMap = new HashMap();
			rMap.put("READ_WRITE_MODE", "READ_WRITE");
			rMap.put("RBW", "5");
			rMap.put("WBW", "5");
			map.put(portName, rMap);
		}
		return refreshConnections(busifName);
	}

	public String setConnectionParam(String busifName, String portName,
			String paramName, String pValue) {
		HashMap map = (HashMap) busParams.get(busifName);
		if (map != null) {
			HashMap rMap = (HashMap) map.get(portName);
			// A port seen for the first time gets only the default values; paramName and pValue
			// are applied only to an entry that already exists.
			if (rMap == null) {
				rMap = new HashMap();
				rMap.put("READ_WRITE_MODE", "READ_WRITE");
				rMap.put("RBW", "5");
				rMap.put("WBW", "5");
				map.put(portName, rMap);
			} else {
				rMap.put(paramName, pValue);

			}
		}
		return refreshConnections(busifName);
	}

	/**
	 * Writes to the customizer parameter named "BUSIFPARAM_VALUE.<busIfname>.<paramName>".
	 */
	public void saveParam(String busIfname, String paramName, String paramValue) {
		model.getCustomizer().setParamValue("BUSIFPARAM_VALUE." + busIfname + "."
				+ paramName, paramValue);
	}

	/**
	 * The widget's page names are split on "_" and read as clock, options and QoS pages in that
	 * order, so at least three names are needed. A page not found by name is skipped.
	 */
	protected void layoutPanels(Vector buildList) {
		JPanel modelPanel = model.getPanel();
		String tabNames[] = null;
		if (modelPanel != null && modelPanel instanceof CustomizerPanel) {
			tabNames = getCustomWidget().getPageNames().trim().split("_");
			CustomizerPanel rightPane = (CustomizerPanel) modelPanel;
			BasePanel clockPanel = rightPane.findByName(tabNames[0]);
			if (clockPanel != null) {
				buildClockPanel(clockPanel, buildList);
			}
			BasePanel optionsPanel = rightPane.findByName(tabNames[1]);
			if (optionsPanel != null) {
				buildOptionsPanel(optionsPanel);
			}
			BasePanel qosPanel = rightPane.findByName(tabNames[2]);
			if (qosPanel != null) {
				buildQosPanel(qosPanel);
			}
		}
		// Set after the first build so that refreshPanels and later builds reuse the tables
		// created here.
		panelsBuilt = true;
	}

	/**
	 * Passes no build list because, once panelsBuilt is true, buildClockPanel only clears and
	 * re-adds the existing clock table.
	 */
	protected void refreshPanels() {
		JPanel modelPanel = model.getPanel();
		String tabNames[] = null;
		if (modelPanel != null && modelPanel instanceof CustomizerPanel) {
			tabNames = getCustomWidget().getPageNames().trim().split("_");
			CustomizerPanel rightPane = (CustomizerPanel) modelPanel;
			BasePanel clockPanel = rightPane.findByName(tabNames[0]);
			if (clockPanel != null) {
				buildClockPanel(clockPanel, null);
			}
			BasePanel optionsPanel = rightPane.findByName(tabNames[1]);
			if (optionsPanel != null) {
				buildOptionsPanel(optionsPanel);
			}
			BasePanel qosPanel = rightPane.findByName(tabNames[2]);
			if (qosPanel != null) {
				buildQosPanel(qosPanel);
			}
		}
	}

	private void buildClockPanel(BasePanel clockPanel, Vector buildList) {
		if (panelsBuilt) {
			clockPanel.removeAll();
		} else {
			clockTable = new ClockTablePanel(PlanAhead.sharedInstance()
					.getActiveProjectTab(), this);
			clockTable.setBorder(SwingUtils
					.addTopPadding(SwingUtils.createTitledBorder("Clocks")));
			clockTable.loadRows(buildList);
			clockTable.repaint();
		}
		// Layout, toolbar and toggle button are rebuilt on every call, whether or not the table
		// was just created.
		clockPanel.setLayout(new GridBagLayout());
		GridBagConstraints tableConstraints = new GridBagConstraints();
		SwingUtils.resetGridBagConstraints(tableConstraints, 0, 1, 1, 1,
				GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		tableConstraints.weightx = 2;
		ToolBar clockEditCtrlPane = new ToolBar("NOC Clock Connectivity", this,
				PlanAhead.sharedInstance().getActiveProjectTab());
		clockTable.setSearchPanelShowing(true);
		clockEditCtrlPane.setOrientation(SwingConstants.HORIZONTAL);
		switchViewControl = clockEditCtrlPane.createToggleButton(new SwitchViewAction(this),
				PaResourceKeys.NOCIPWidget_SWITCHVIEW);
		switchViewControl.setText("SwitchView");
		switchViewControl.setVisible(true);
		clockEditCtrlPane.add(switchViewControl);

		GridBagConstraints toolBarConstraints = new GridBagConstraints();
		SwingUtils.resetGridBagConstraints(toolBarConstraints, 0, 0, 1, 1,
				GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		toolBarConstraints.weightx = 2;
		clockPanel.add(clockEditCtrlPane, toolBarConstraints);
		clockPanel.add(clockTable, tableConstraints);
		clockEditCtrlPane.getAccessoryPanel().add(clockTable.getSearchPanel());
		// Sized from the page's current size, for example an 800x600 page gives a 780x560 table.
		clockTable.setPreferredSize(new Dimension(
				(int) clockPanel.getSize().getWidth() - 20,
				(int) clockPanel.getSize().getHeight() - 40));

	}

	private void buildOptionsPanel(BasePanel optionsPanel) {
		if (panelsBuilt) {
			optionsPanel.removeAll();
		} else {
			connectAllButton = new ResourceButton2("Connect All",
					PaResourceKeys.NOCIPWidget_CONNECT_ALL);
			connectAllButton.addActionListener(new AutoConnectAction(this));
			disconnectAllButton = new ResourceButton2("Disconnect All",
					PaResourceKeys.NOCIPWidget_DISCONNECT_ALL);
			disconnectAllButton.addActionListener(new ClearConnectionsAction(
					this));

			optionsTable = new ConnectivityTablePanel(PlanAhead.sharedInstance()
					.getActiveProjectTab(), this);
			optionsTable.setBorder(SwingUtils
					.addTopPadding(SwingUtils.createTitledBorder("Options")));
			optionsTable.initTable();
			optionsTable.repaint();
			optionsTable.setSearchPanelShowing(true);

		}
		optionsPanel.setLayout(new GridBagLayout());
		HPanel btnPanel = new HPanel(new FlowLayout(FlowLayout.LEFT));
		btnPanel.add(disconnectAllButton);
		// Blank label used only as a spacer after the button.
		btnPanel.add(new HLabel("   ", (HResource) null));

		GridBagConstraints buttonConstraints = new GridBagConstraints();
		SwingUtils.resetGridBagConstraints(buttonConstraints, 0, 0, 1, 1,
				GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		buttonConstraints.weightx = 2;
		optionsPanel.add(btnPanel, buttonConstraints);
		GridBagConstraints tableConstraints = new GridBagConstraints();
		SwingUtils.resetGridBagConstraints(tableConstraints, 0, 1, 1, 1,
				GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		tableConstraints.weightx = 2;
		optionsPanel.add(optionsTable, tableConstraints);
		// For example, an 800x600 page gives a 780x565 table.
		optionsTable.setPreferredSize(new Dimension(
				(int) optionsPanel.getSize().getWidth() - 20,
				(int) optionsPanel.getSize().getHeight() - 35));

	}

	private void buildQosPanel(BasePanel qosPanel) {
		if (panelsBuilt) {
			qosPanel.removeAll();
		} else {
			basicButton = new ResourceRadioButton("Basic",
					PaResourceKeys.NOCIPWidget_BASIC);
			advancedButton = new ResourceRadioButton("Advanced",
					PaResourceKeys.NOCIPWidget_ADVANCED);
			qosTable = new QosParamTreePanel(PlanAhead.sharedInstance()
					.getActiveProjectTab(), this);
			qosTable.initTable();
			qosTable.repaint();
			TreeFilterListener treeFilterAction = new TreeFilterListener(this);
			basicButton.addActionListener(treeFilterAction);
			advancedButton.addActionListener(treeFilterAction);
			// Selecting Basic here fires the shared TreeFilterListener once, so the QoS tree
			// starts in the basic view.
			basicButton.doClick();
		}
		qosPanel.setLayout(new BorderLayout());
		GridPanel optionsPanel = new GridPanel();
		// A new group is made on each build so that the two radio buttons stay mutually exclusive
		// after removeAll.
		ButtonGroup optionSelectionGroup = new ButtonGroup();
		optionSelectionGroup.add(basicButton);
		optionSelectionGroup.add(advancedButton);
		optionsPanel.addComponent(0, 0, basicButton, false, true);
		optionsPanel.addComponent(1, 0, advancedButton, true, false);

		qosPanel.add(optionsPanel, BorderLayout.NORTH);
		qosPanel.add(qosTable, BorderLayout.CENTER);

		final String helpTopic = "_qos_parameters";
		ToolBar qosTablePane = new ToolBar("QOS Parameters", this, PlanAhead
				.sharedInstance().getActiveProjectTab());
		qosTable.setSearchPanelShowing(true);
		qosTablePane.setOrientation(SwingConstants.HORIZONTAL);

		ExpandCollapseAction2 expandCollapseAction = new ExpandCollapseAction2(
				this);
		qosTablePane.addButton("collapse_all",
				"Collapse All", PaResourceKeys.NOCIPWidget_COLLAPSE_ALL,
				this, expandCollapseAction, helpTopic);
		qosTablePane.addButton("expand_all",
				"Expand All", PaResourceKeys.NOCIPWidget_EXPAND_ALL, this,
				expandCollapseAction, helpTopic);
		qosTablePane.getAccessoryPanel().add(qosTable.getSearchPanel());
		// The toolbar goes in the second row of the NORTH grid, below the two radio buttons.
		optionsPanel.addComponent(0, 1, qosTablePane, true, true);
		// For example, an 800x600 page gives a 770x515 tree table.
		qosTable.setPreferredSize(new Dimension(
				(int) qosPanel.getSize().getWidth() - 30,
				(int) qosPanel.getSize().getHeight() - 85));

	}

	/**
	 * Returns the live key set of busifPorts, the clock-side names.
	 */
	public Set getBusifNames() {
		return busifPorts.keySet();
	}

	@Override
	public void actionPerformed(ActionEvent e) {

	}

	private void loadConnections(Vector buildList) {
		BusInterfaceVector maVec = new BusInterfaceVector();
		BusInterfaceVector saVec = new BusInterfaceVector();
		BusInterfaceVector ckVec = new BusInterfaceVector();

		for (BusInterface next : (Iterable<BusInterface>) Customizer2
				.getCurrent().getComponent().getBusInterfaces()) {
			// The clock test runs before the container and mode tests, so a clock, reset or
			// clockenable interface with a known bus definition always goes to the clock list.
			Boolean isClock = false;
			// only interfaces with a known bus definition can be clock-like
			if (BusDefinitionLookup.find(PlanAhead.sharedInstance()
					.getActiveProjectTab(), next.getBusTypeVlnv().getKey()) != null) {
				isClock = next.getBusTypeName().equals("clock")
						|| next.getBusTypeName().equals("reset")
						|| next.getBusTypeName().equals("clockenable");
			}
			if (isClock) {
				ckVec.pushBack(next);
			} else if (next.isContainerBusInterface()) {
				continue;
			} else if (next.getInterfaceMode() == BusInterface.INTERFACE_MODE_MASTER) {
				maVec.pushBack(next);
			} else {
				saVec.pushBack(next);
			}
		}

		// Clears the port vectors and link maps so that a reload starts from what the component
		// holds now.
		axiStreamPorts.clear();
		ports.clear();
		portSelections.clear();
		busifPorts.clear();
		BusInterfaceIterator maIter = maVec.createIterator();
		int sPort = 0;
		// AXI4-Stream interfaces are appended, the others are kept in front
		while (maIter.hasNext()) {
			BusInterface next = maIter.nextInterface();
			boolean isAxiStream = AxiProtocol.fromDefinition(next
					.getAbstractionTypeVlnv().getKey()) == AxiProtocol.AXI4Stream;
			if (isAxiStream) {
				axiStreamPorts.add(new ConnectionConfig(next));
			} else {
				if (sPort == axiStreamPorts.size()) {
					axiStreamPorts.add(new ConnectionConfig(next));
				} else {
					axiStreamPorts.insertElementAt(new ConnectionConfig(next),
							sPort);
				}
				sPort++;
			}
		}

		// buildList receives the masters first, then each slave whose name starts with "MC" as it
		// is met, then the remaining slaves.
		buildList.addAll(axiStreamPorts);
		BusInterfaceIterator saIter = saVec.createIterator();

		int mPort = 0;
		while (saIter.hasNext()) {
			BusInterface next = saIter.nextInterface();
			// Interfaces named with an "MC" prefix go only into buildList, never into ports, so
			// they get no connection map.
			if (next.getName().startsWith("MC")) {
				buildList.add(new ConnectionConfig(next));
				continue;
			}
			boolean isAxiStream = AxiProtocol.fromDefinition(next
					.getAbstractionTypeVlnv().getKey()) == AxiProtocol.AXI4Stream;
			if (isAxiStream) {
				ports.add(new ConnectionConfig(next));
			} else {
				if (mPort == axiStreamPorts.size()) {
					ports.add(new ConnectionConfig(next));
				} else {
					ports.insertElementAt(new ConnectionConfig(next), mPort);
				}
				mPort++;
			}
		}
		buildList.addAll(ports);
		BusInterfaceIterator ckIter = ckVec.createIterator();
		while (ckIter.hasNext()) {
			BusInterface next = ckIter.nextInterface();
			// Clock interfaces without an ASSOCIATED_BUSIF parameter are ignored.
			BusParameter bP = next.getBusParameter("ASSOCIATED_BUSIF");
			if (bP == null)
				continue;
			// Keeps the text after the first '.', for example "x.aclk0" gives "aclk0"; with no
			// dot, indexOf gives -1 and the whole name is kept.
			int dotIndex = next.getName().indexOf('.', 0);

			String busifName = next.getName().substring(dotIndex + 1);
			if (busifName.equals("noc_clk")) {
				continue;
			} else {
				if (!busifPorts.containsKey(busifName)) {
					busifPorts.put(busifName, new HashSet());
				}

			}
			// The value lists names separated by ':', for example "S00_AXI:S01_AXI" links both
			// names to this clock; names rejected by Strings.isValid are skipped.
			String[] portNames = bP.getValue().split(":");
			for (String pName : portNames) {
				if (Strings.isValid(pName)) {
					linkPort(pName, busifName);
				}
			}
		}
		// Runs only on the first load, before panels exist, and copies only non-empty sets.
		if (!panelsBuilt) {
			Iterator busNameIter = busifPorts.entrySet().iterator();
			while (busNameIter.hasNext()) {
				Map.Entry entry = (Map.Entry) busNameIter.next();
				if (((Set) entry.getValue()).size() == 0)
					continue;
				Set newSet = new HashSet();
				newSet.addAll((Collection) entry.getValue());
				busifPortSets.put((String) entry.getKey(), newSet);
			}
		}
		Iterator connIter = ports.iterator();
		while (connIter.hasNext()) {
			ConnectionConfig next = (ConnectionConfig) connIter.next();
			String connPropertyStr = next.getFirstValue(CONNECTIONS_KEY);
			HACGNocConnections connectionObj = new HACGNocConnections();
			// A port with no stored CONNECTIONS value keeps an empty connections object and so an
			// empty map.
			if (connPropertyStr != null) {
				connectionObj.deserialize(connPropertyStr);
			}
			if (useConnectionMaps) {
				connectionMaps.put(next.getName(), connectionObj);
			} else {
				ConnParamsVecIter connParamsIter = connectionObj
						.createConnParamsIterator();
				HashMap map = new HashMap();
				while (connParamsIter.hasNext()) {
					ConnParamsPair pair = connParamsIter.next();
					String intfName = pair.getFirst();
					HACGNocQosParams second = pair.getSecond();
					HashMap rwBwMap = new HashMap();
					// The mode is always loaded as READ_WRITE; only the two bandwidths come from
					// the stored QoS parameters.
					rwBwMap.put("READ_WRITE_MODE", "READ_WRITE");
					rwBwMap.put("RBW", second.getReadBandWidth());
					rwBwMap.put("WBW", second.getWriteBandWidth());
					map.put(intfName, rwBwMap);

				}
				busParams.put(next.getName(), map);
			}
		}
	}

	/**
	 * Records busifName as the link for pName, adds pName to busifName's set if that set exists,
	 * and removes pName from the set of its previous link. Linking to the same name again does
	 * nothing.
	 */
	private void linkPort(String pName, String busifName) {
		String oldBusif = (String) portSelections.get(pName);
		if (busifName.equals(oldBusif))
			return;
		portSelections.put(pName, busifName);
		if (busifPorts.containsKey(busifName)) {
			((Set) busifPorts.get(busifName)).add(pName);
		}
		if (busifPorts.containsKey(oldBusif)
				&& ((Set) busifPorts.get(oldBusif)).contains(pName)) {
			((Set) busifPorts.get(oldBusif)).remove(pName);
		}
	}
}
