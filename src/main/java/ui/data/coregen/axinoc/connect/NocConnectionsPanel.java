/*
 * Custom NoC widget panel that sorts the core's bus interfaces into inputs (master mode), outputs
 * and clock interfaces. It keeps derived data that its helper classes share: each interface's
 * clock name, each clock's associated interfaces and each output's connection map. partitionPorts
 * rebuilds this data from the customizer's bill of materials at construction and again in
 * onModelAdded, after which the table panels, the QoS tab and the connectivity panel are
 * refreshed. Edits flow back as BUSIFPARAM_VALUE customizer parameters through setBusIfParam, and
 * buildConnectionsString serialises a connection map into an output's CONNECTIONS parameter.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.Label;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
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
import ui.data.coregen.editor.BasePanel;
import ui.data.coregen.editor.CustomizerPanel;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.data.model.AxiProtocol;
import ui.dlg.definition.base.CoregenLookup;
import ui.resource.PaResourceKeys;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;

public class NocConnectionsPanel extends CustomWidgetPanel implements ModelListener {
	
	private Vector outputs;
	private Vector inputs;
	/**
	 * Maps a clock interface name (the text after the first '.') to the set of interface names
	 * that its ASSOCIATED_BUSIF parameter lists; AssociationListener reads it.
	 */
	HashMap associatedBusIfs;
	/**
	 * Maps an output name to a map from each connected interface name to its READ_WRITE_MODE, RBW
	 * and WBW values.
	 */
	private HashMap connectionMaps;
	public static final String CONNECTIONS_KEY  = "CONNECTIONS";
	private NocParamPanel inputs_panel;
	private NocParamPanel outputs_panel;
	private NocParamPanel clocks_panel;
	private QosPanel comboBoxPanel;
	private ConnectionPanel connectionPanel;
	/**
	 * Maps a bus interface name to its clock name; it is never cleared, so entries made before a
	 * rebuild are kept.
	 */
	HashMap clockNames;
	HComboBox ddrCount;
	ResourceTextField ddrName;
	/**
	 * Derived DDR port names, filled once in createDdrControls.
	 */
	ArrayList ddrNames;
	
	public NocConnectionsPanel(HACGCJModel model, HACGCGuiCustomWidget param) {
		super(model, param);
		
		outputs = new Vector();
		inputs = new Vector();
		associatedBusIfs = new HashMap();
		connectionMaps = new HashMap();
		clockNames = new HashMap();
		ddrNames = new ArrayList();
		this.setLayout(new MigLayout("fillx"));
		// Registering here makes onModelAdded run when a model is added.
		this.model.addListener((ModelListener) this);
		registerAssociationListener();
		// The data is partitioned before the sections are built, because the QoS panel created
		// later reads getOutputs().
		partitionPorts();
		createSections();
	
	}
	
	@Override
	public void onModelAdded(HACGCJModel model) {
		partitionPorts();
		inputs_panel.populateTable();
		outputs_panel.populateTable();
		clocks_panel.populateTable();
		// These two panels exist only after the deferred setup in createSections has found their
		// tabs, hence the null checks.
		if (comboBoxPanel != null)
			comboBoxPanel.rebuild();
		if (connectionPanel != null)
			connectionPanel.rebuildModel();
	}

	@Override
	public void onModelRemoved(HACGCJModel model) {
		
	}

	private void createSections() {
		inputs_panel = new NocParamPanel("Inputs", this, "NOC_INPUTS", PaResourceKeys.NOCWidget_INPUTS);
		outputs_panel = new NocParamPanel("Outputs", this, "NOC_OUTPUTS", PaResourceKeys.NOCWidget_OUTPUTS);
		clocks_panel = new NocParamPanel("AXI Clocks", this,"NOC_CLOCKS", PaResourceKeys.NOCWidget_AXI_CLOCKS);   
		add(inputs_panel, "growx,wrap");
		add(outputs_panel, "growx,wrap");
		add(clocks_panel, "wrap");
		JPanel panel = model.getPanel();
		// The QoS and Connectivity tabs are looked up later on the event dispatch thread, and each
		// panel is created only if the customizer has a tab of that name.
		SwingUtilities.invokeLater(() -> {
			if (panel != null && panel instanceof CustomizerPanel) {
				BasePanel qos = ((CustomizerPanel)panel).findByName("QoS");
				if (qos != null) {
					comboBoxPanel = new QosPanel(this);
					qos.add(new JScrollPane(comboBoxPanel,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), "Center");		
				}
				BasePanel con = ((CustomizerPanel)panel).findByName("Connectivity");		
				if (con != null) {
					String msg = "Logical Noc Connectivity Panel";
					connectionPanel = new ConnectionPanel(PaResourceKeys.NOCWidget_LOGICAL_NOC_CONNECTIVITY_PANEL, this);
					con.add(new JScrollPane(connectionPanel,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), "Center");
				}
			}
		});
		createDdrControls();
	}

	private void createDdrControls() {
		add(new Label("A Logical NOC can hold one single Memory with up to 4 ports"),"wrap");
		
		add(new Label("# of DDR Ports"));
		String[] choices = {"0","1","2","3","4"};
		ddrCount = new HComboBox("# of DDR Ports", choices,  PaResourceKeys.NOCWidget_OF_DDR_PORTS);
		add(ddrCount, "wrap");
		String key = "NOC_DDR_NUM_PORTS";
		ddrCount.addItemListener(new DdrCountListener(this, key));
		// The listener is attached before the stored count is selected, so selecting it can fire
		// DdrCountListener, which skips the write because the value already matches.
		String value = getModel().getParamValue(key);
		ddrCount.setSelectedItem(value);
		
		add(new Label("DDR Name"));
		key = "NOC_DDR_NAME";
		String name = getModel().getParamValue(key);
		String label = "DDR Name";
	    ddrName = new ResourceTextField(name, PaResourceKeys.NOCWidget_DDR_NAME);
	    
	    add(ddrName,"wrap");
	    ddrName.addActionListener(new DdrNameListener(this, key));
	    ddrNames.clear();
	    // The stored port count must parse as an integer. For example, a count of 2 with the name
	    // ddr gives ddr0 and ddr1.
	    int count = Integer.parseInt(value);
	    for (int i=0; i < count; i++)
	    	ddrNames.add(name + String.valueOf(i));
	}


	private void partitionPorts() {
		BusInterfaceVector v0 = new BusInterfaceVector();
		BusInterfaceVector v1 = new BusInterfaceVector();
		BusInterfaceVector v2 = new BusInterfaceVector();
		
		BusInterface bi;
		Boolean isClock;
		String existingBusIf;
		for (Object o : getModel().getCustomizer().getXciBom().getAllBusInterface()) {
			bi = (BusInterface) o;
			// Only interfaces whose definition is found in the active project can be classed as
			// clock, reset or clock enable.
			if (CoregenLookup.findInterfaceDef(PlanAhead.sharedInstance().getActiveProjectTab(), bi.getBusTypeVlnv().getKey()) !=null) 
				isClock = bi.getBusTypeName().equals("clock") || bi.getBusTypeName().equals("reset") || bi.getBusTypeName().equals("clockenable");
			else isClock = false;
			if (isClock) {
				v2.pushBack(bi);
				continue;
			} 
			else
			if (bi.isContainerBusInterface()) {
				// Container interfaces are left out of all three groups.
				continue;
			}
			// Master-mode interfaces become inputs, and every other mode becomes an output.
			if (bi.getInterfaceMode() == BusInterface.INTERFACE_MODE_MASTER) {
				v0.pushBack(bi);
				continue;		 
			} else v1.pushBack(bi);
			
		}
		// Unlike these collections, clockNames is not cleared here.
		inputs.clear();
		outputs.clear();
		associatedBusIfs.clear();
		connectionMaps.clear();
				
		// stream inputs go to the end, all others keep their order at the front
		int index = 0;
		for (BusInterfaceIterator it = v0.createIterator(); it.hasNext() ;) {
			bi = it.nextInterface();
			if (AxiProtocol.fromDefinition(bi.getAbstractionTypeVlnv().getKey()) == AxiProtocol.AXI4Stream) {
				inputs.add(new ConnectionConfig(bi));
			} else {
				
				if (index == inputs.size()) {
					inputs.add(new ConnectionConfig(bi));
				} else {
					inputs.insertElementAt(new ConnectionConfig(bi), index);
				}
				index++;
			}
			
			BusInterface clk = bi.getAssociatedClockInterface();
			String clkname = null;
			if (clk != null) {
				// The clock name is the text after the first '.', so core.aclk0 gives aclk0. With
				// no '.', indexOf returns -1 and the whole name is kept.
				int t = clk.getName().indexOf('.', 0);
				clkname = (clk.getName().substring(t+1));
			}
			// An existing clock choice is kept, and a new interface without a clock defaults to
			// aclk.
			if (!clockNames.containsKey(bi.getName()))
				clockNames.put(bi.getName(), clkname != null ? clkname : "aclk");
			
			
		}
		for (BusInterfaceIterator it = v1.createIterator(); it.hasNext() ;) {
			bi = it.nextInterface();
			if ( bi.getName().startsWith("MC")) continue;
			outputs.add(new ConnectionConfig(bi));
			BusInterface clk = bi.getAssociatedClockInterface();
			String clkname = null;
			if (clk != null) {
				int t = clk.getName().indexOf('.', 0);
				clkname = clk.getName().substring(t+1);
			}
			if (!clockNames.containsKey(bi.getName())) {
				clockNames.put(bi.getName(), clkname != null ? clkname : "aclk");		
			}
		}
		for (BusInterfaceIterator it = v2.createIterator(); it.hasNext() ;) {
			bi = it.nextInterface();
			BusParameter asp = bi.getBusParameter("ASSOCIATED_BUSIF");
			// Clocks without an ASSOCIATED_BUSIF parameter, and the noc_clk clock, are not
			// tracked.
			if (asp == null) continue;
			
			int t = bi.getName().indexOf('.', 0);
			existingBusIf = bi.getName().substring(t+1);
			if (existingBusIf.equals("noc_clk")) continue;
			String entries = asp.getValue();
			// A value of a:b gives {a, b}, and an empty value gives a set holding one empty
			// string.
			String[] quads = entries.split(":");
			associatedBusIfs.put(existingBusIf, new HashSet());
			for (String quad : quads) {
				((Set)associatedBusIfs.get(existingBusIf)).add(quad);
			}
		}
		
		for (Object output : outputs) {
			
			String strmap = ((ConnectionConfig)output).getFirstValue("CONNECTIONS");
			HACGNocConnections ocs = new HACGNocConnections();
			// An output without a CONNECTIONS value gets an empty map. For parsed entries only the
			// bandwidths are copied, and the mode is always set to READ_WRITE.
			if (strmap != null) ocs.deserialize(strmap);
			
			ConnParamsVecIter ci = ocs.createConnParamsIterator();
			HashMap map = new HashMap();
			while (ci.hasNext()) {
				ConnParamsPair ppair = ci.next();
				String key = ppair.getFirst();
				HACGNocQosParams bpair = ppair.getSecond();
				HashMap cmap = new HashMap();
				// Each entry is keyed by the connected interface and holds the read/write mode, RBW
				// and WBW.
				cmap.put("READ_WRITE_MODE", "READ_WRITE");
				cmap.put("RBW", bpair.getReadBandWidth());
				cmap.put("WBW", bpair.getWriteBandWidth());
				map.put(key, cmap);
			}
			connectionMaps.put(((ConnectionConfig)output).getName(), map);
			
			
		}
		
	}

	/**
	 * These getters return the panel's own collections, so callers see and change the shared data.
	 */
	public Vector getInputs() { return inputs; }
	public Vector getOutputs()  { return outputs; }
	public HashMap getClockNames() { return clockNames; }
	public HashMap getConnectionMap(final String output) { return (HashMap) connectionMaps.get(output); }
	

	public void setBusIfParam(final String key, final String name, final String value) {
		getModel().getCustomizer().setParamValue("BUSIFPARAM_VALUE." + key + "." + name,value);
	}
	
	
	

	/**
	 * Returns N/A for an unknown port; otherwise it removes the entry, then stores and returns the
	 * rebuilt CONNECTIONS string.
	 */
	public String removeConnection(final String port, final String to_be_removed) {
		HashMap map = (HashMap) connectionMaps.get(port);
		if (map==null) return "N/A";
		map.remove(to_be_removed);
		return buildConnectionsString(port);
	}
	
	
	/**
	 * A new connection gets READ_WRITE mode and 5 for both bandwidths, and adding an item that
	 * already exists replaces its entry and resets those values.
	 */
	public String addConnection(final String port, final String item) {
		HashMap map = (HashMap) connectionMaps.get(port);
		if (map != null) {
			HashMap value = new HashMap();
			value.put("READ_WRITE_MODE", "READ_WRITE");
			value.put("RBW", "5");
			value.put("WBW", "5");
			map.put(item, value);
		}
		return buildConnectionsString(port);
	}

	/**
	 * Entries appear in HashMap iteration order, each one followed by a space, and the result is
	 * also stored as the port's CONNECTIONS parameter.
	 */
	public String buildConnectionsString( final String port) {
		
		
		HashMap map = (HashMap) connectionMaps.get(port);
		StringBuilder sb = new StringBuilder();
		for (Object o : map.entrySet()) {
			String key = (String) ((Map.Entry)o).getKey();
			sb.append(key);
			HashMap value = (HashMap) ((Map.Entry)o).getValue();
			// An entry with the default values reads: M00_AXI {read_write_mode {READ_WRITE}
			// read_bw {5} write_bw {5}} .
			sb.append(" {read_write_mode {" + (String)value.get("READ_WRITE_MODE") + "}");
			sb.append(" read_bw {" + (String)value.get("RBW") + "}");
			sb.append(" write_bw {" + (String)value.get("WBW") + "}} ");
		}
		setBusIfParam(port, "CONNECTIONS", sb.toString());
		return sb.toString();
		
	}

	/**
	 * comboBoxPanel is assigned only in the deferred setup of createSections, and only when a QoS
	 * tab exists.
	 */
	public void refreshBusIf(String key) {
		comboBoxPanel.refreshBusIf(key);
		
	}

	private void registerAssociationListener() {
		CustomizerPanel cp;
		// Without a customizer panel no AssociationListener is registered, so this panel does not
		// update the ASSOCIATED_BUSIF parameters.
		if (( cp =  getCustomizerPanel()) == null) return;
		cp.addStateListener(new AssociationListener(this));		
	}

}
