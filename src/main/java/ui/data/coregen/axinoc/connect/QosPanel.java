/*
 * QoS tab content with one row per output of the parent NocConnectionsPanel. Each row holds a
 * read-only name field, read and write traffic-class combo boxes, and a collapsible
 * ConnectedInterfacesPanel. Changes to a combo box go through ReadClassListener or
 * WriteClassListener to the parent's setBusIfParam. subPanels lets refreshBusIf find a row's panel
 * by output name, and collapsedPanes, which BusIfPaneListener fills, carries each pane's collapse
 * state across rebuilds.
 */
package ui.data.coregen.axinoc.connect;

import com.jidesoft.pane.CollapsiblePane;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.StringPair;
import ui.data.coregen.editor.ComboOption;
import ui.dlg.common.GridPanel;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HPanel;

/**
 * Panel representing the QoS Tab
 */
public class QosPanel extends HPanel {
	/**
	 * Names of outputs whose panes are collapsed; rebuild does not clear this list, so the state
	 * survives a rebuild.
	 */
	ArrayList collapsedPanes;
	/**
	 * Maps an output name to its ConnectedInterfacesPanel, and is refilled on each rebuild.
	 */
	private HashMap subPanels;
	private NocConnectionsPanel parent;
	private final String READ_TRAFFIC_CLASS_KEY = "R_TRAFFIC_CLASS";
	private final String WRITE_TRAFFIC_CLASS_KEY = "W_TRAFFIC_CLASS";

	public QosPanel(final NocConnectionsPanel parent ) {
		this.collapsedPanes = new ArrayList();
		this.subPanels = new HashMap();
		this.parent = parent;
		setLayout(new MigLayout("hidemode 3,fillx,insets 0"));
		rebuild();
	}
	
	public void rebuild() {
		// Old rows and panel lookups are dropped before the rows are rebuilt from the parent's
		// current outputs.
		removeAll();
		subPanels.clear();
		buildRows();
	}

	
	public void setBusIfParam(final String key, final String name, final String value) {
		parent.setBusIfParam(key, name, value);
	}
          
	private void buildRows() {
		for (Object o : parent.getOutputs()) {
			addRow((ConnectionConfig) o);
		}
	}


	public void refreshBusIf(final String key) {
		// An unknown name is ignored.
		ConnectedInterfacesPanel con = (ConnectedInterfacesPanel) subPanels.get(key);
		if (con != null) con.refresh();
		
	}                                                                                                                                                                                                                                                                
	private void addRow(final ConnectionConfig connectionMap) {
		GridPanel panel = new GridPanel(false);
		int i=0;
		int j=0;
		
		String name = connectionMap.getName();
		panel.createTextField(i++, j, "Inputs :", name, ResourceStrings2.QOSParamPanel_INPUTS, false, false);
		// Position 1 is left empty, and the labels and combos take positions 2 to 5, which leaves
		// i at 6.
		i++;
		panel.createLabel(i++, j, "Read Class:", null);
		
		
		HComboBox read_class = new HComboBox(ResourceStrings2.QOSParamPanel_READ_CLASS);
		
		panel.addComponent(i++, j, read_class, false);
		panel.createLabel(i++, j, "Write Class:", null);
		HComboBox write_class = new HComboBox(ResourceStrings2.QOSParamPanel_WRITE_CLASS);
		panel.addComponent(i++, j, write_class, false);
			
		// The current value is matched ignoring case, and with no match the combo keeps its
		// default selection.
		for (String option : (Vector<String>) connectionMap.getOptions(READ_TRAFFIC_CLASS_KEY)) {	
			StringPair s = new StringPair();
			// The display text is the option lowercased with underscores turned into spaces before
			// capitalising, so BEST_EFFORT first becomes best effort; the raw option stays as the
			// stored value.
			s.setSecond(Strings.capitalizeFirstLetterOfEachWord(option.toLowerCase().replaceAll("_"," ")));
			s.setFirst(option);
			ComboOption co = new ComboOption(s);
			read_class.addItem(co);
			if (option.equalsIgnoreCase(connectionMap.getFirstValue(READ_TRAFFIC_CLASS_KEY)))
				read_class.setSelectedItem(co);
		}
		
		for (String option : (Vector<String>) connectionMap.getOptions(WRITE_TRAFFIC_CLASS_KEY)) {
			StringPair s = new StringPair();
			s.setSecond(Strings.capitalizeFirstLetterOfEachWord(option.toLowerCase().replaceAll("_"," ")));
			s.setFirst(option);
			ComboOption co = new ComboOption(s);
			write_class.addItem(co);
			if (option.equalsIgnoreCase(connectionMap.getFirstValue(WRITE_TRAFFIC_CLASS_KEY)))
				write_class.setSelectedItem(co);
		}
		
		// Listeners are added only after the combos are filled and selected, so building a row
		// writes no parameters.
		read_class.addItemListener(new ReadClassListener(this, read_class, connectionMap));
		write_class.addItemListener(new WriteClassListener(this, write_class,connectionMap));
		panel.addComponent(0, i, createPane(connectionMap), true); 		
		add(panel, "span,growx,wrap");
		
	}


	private JPanel createPane(final ConnectionConfig input) {
		CollapsiblePane cp = new CollapsiblePane();
		ConnectedInterfacesPanel cips = new ConnectedInterfacesPanel(input, parent);
		// The panel is registered before the pane is returned, so refreshBusIf can reach it.
		subPanels.put(input.getName(), cips);
		cp.setContentPane(cips);
		cp.setStyle(0);
	    cp.setFocusable(true);
	    cp.setRequestFocusEnabled(true);
	    cp.setFocusPainted(false);
	    cp.setShowExpandButton(true);
		cp.setCollapsible(true);
		// Restores the remembered collapse state. The listener is attached afterwards, so this
		// step is not recorded a second time.
		cp.collapse(collapsedPanes.contains(input.getName()));
		cp.addCollapsiblePaneListener(new BusIfPaneListener(this, input));
		return cp;
	}	
	

}
