/*
 * Shows and edits the properties of one block port. setSelectable casts the selection to Pin,
 * builds the panels, and fills a general tab with name, direction, bus range, connected net, clock
 * frequency and associated interfaces, plus an interface tab listing the interfaces that use the
 * port. The general-tab widgets are made once by createFields, while the popups for associated
 * interfaces are added on demand and reused across selections. Apply renames the port through
 * DesignCommands after validatePortName accepts the name; a rejected name or cancel reloads the
 * widgets from the port.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.cmd.DesignCommands;
import ui.data.Selectable;
import ui.data.coregen.CoreGenModule;
import ui.data.model.ConnectedInterface;
import ui.data.model.HierBlock;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.data.model.Pin;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.RS;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.label.HLabel;

public class RsbBlockPortPropPanel extends PropertyPanelBase {

	//! Index of the general tab.
	public static final int TAB_GENERAL = 0;
	//! Index of the interface connection tab.
	private static final int TAB_CONNECTION = 1;
	//! Index of the interface interface tab.
	public static final int TAB_INTERFACE = 2;
	//! Index of the interface pin tab.
	public static final int TAB_PIN = 3;

	private PropertyPanel generalPanel;
	private ResourceTextField nameField;
	private ResourceTextField directionField;
	private JLabel fromLabel;
	private JLabel fromValueLabel;
	private JLabel toLabel;
	private JLabel toValueLabel;
	private NetPopupSelector netField;
	private HLabel unconnectedLabel;
	private JLabel frequencyTitleLabel;
	private JLabel frequencyLabel;
	/**
	 * Port on show, set in setSelectable; updateFields, updateInterfaceTable, applyName and both
	 * name checks read it.
	 */
	Pin selectedPort;
	private JLabel associatedInterfacesLabel;
	/**
	 * Popup menus for associated interfaces, grown by updateFields and never removed; those past
	 * the current port's interface count are hidden.
	 */
	private ArrayList interfaceFields = new ArrayList();
	/**
	 * Grid row of the Associated Interfaces label; the i-th interface popup goes in column 1 at
	 * this row plus i.
	 */
	private int interfaceFieldsStartRow;

	protected RsbInterfacePinTablePanel interfaceTable;

	public RsbBlockPortPropPanel(BlockDesignWindow project,
			Component parentComponent) {
		super(project, parentComponent);
	}

	@Override
	protected boolean supportsEditing() {
		return true;
	}

	@Override
	protected void buildPanels() {
		createFields();
		createInterfaceTable();

		initPanel(TAB_CONNECTION);
	}

	private void createFields() {
		generalPanel = new PropertyPanel();

		GridPanel panel = generalPanel.getGridPanel();

		// Rows: name 0, direction 1, From/To range 2 across columns 0 to 3, net 3, frequency 4,
		// associated interfaces from 5 down.
		int column = 0;
		int row = 0;

		String label = "Name";
		nameField = createTextField(panel, TAB_GENERAL,
				column, row, 
				"Name: ","", null,
				RS.RSBBlockPortPropPanels_NAME, true, false);
		row++;


		directionField = panel.createTextField(column, row++,
				"Direction: ", "", RS.RSBBlockPortPropPanels_DIRECTION, false, false);

		label = "From ";
		fromLabel = panel.createLabel(column, row, label, RS.RSBBlockPortPropPanels_FROM);
		fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		fromValueLabel = panel.createLabel(column + 1, row, "", RS.RSBBlockPortPropPanels_FROM);

		label = "To ";
		toLabel = panel.createLabel(column + 2, row, label, RS.RSBBlockPortPropPanels_TO);
		toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		toValueLabel = panel.createLabel(column + 3, row, "", RS.RSBBlockPortPropPanels_TO);
		toLabel.setLabelFor(toValueLabel);

		panel.addGap(4, row++);

		label = "Net";
		panel.createLabel(column, row, label, RS.RSBBlockPortPropPanels_NET);
		netField = 
				new NetPopupSelector((BlockDesignWindow) view, component); 
		// The net selector and the unconnected label share column 1 of the net row; updateFields
		// shows one or the other.
		panel.addComponent(column + 1, row, netField, false);

		unconnectedLabel = panel.createLabel(1, row++, "Unconnected", RS.RSBBlockPortPropPanels_UNCONNECTED);

		label = "Frequency (MHz):";
		frequencyTitleLabel = panel.createLabel(column, row, label, RS.RSBBlockPortPropPanels_FREQUENCY);
		frequencyLabel = panel.createLabel(column + 1, row++, "", RS.RSBBlockPortPropPanels_FREQUENCY);

		label = "Associated Interfaces:";
		associatedInterfacesLabel = panel.createLabel(column, row, 
				label, RS.RSBBlockPortPropPanels_ASSOCIATED_INTERFACES);
		interfaceFieldsStartRow = row;
	}


	private void createInterfaceTable() {
		interfaceTable = new RsbInterfacePinTablePanel(this, view);
		interfaceTable.setParentComponent(component);
	}

	@Override
	public void setSelectable(Selectable object) {

		// The cast needs a Pin; any other Selectable throws ClassCastException.
		selectedPort = (Pin) object;

		createPanels();

		updateFields();

		updateInterfaceTable();

		showObject(selectedPort);
	}

	private void updateFields() {
		nameField.setText(selectedPort.getName());
		boolean editable = selectedPort.getParentBlock() instanceof HierBlock && 
				!selectedPort.getParentBlock().isInstance() && 
				!this.view.getDesign().getDesignSource().isReadOnly(selectedPort);
		nameField.setEditable(editable);
		directionField.setText(selectedPort.getDirection().toString());
		// Bus (non-scalar) ports show their From/To range expressions; scalar ports hide all four
		// labels.
		boolean isBus = !selectedPort.isScalar();
		fromLabel.setVisible(isBus);
		fromValueLabel.setVisible(isBus);
		toLabel.setVisible(isBus);
		toValueLabel.setVisible(isBus);
		if (isBus) {
			fromValueLabel.setText(selectedPort.getLeftExpr());
			toValueLabel.setText(selectedPort.getRightExpr());
		}
		Net net = selectedPort.getFirstNet();
		InterfaceNet busNet = null;
		// busNet ends as the first non-null interface net among the interfaces using this port; it
		// only picks the unconnected label's text.
		for (ConnectedInterface con : (ArrayList<ConnectedInterface>)selectedPort.getParentBlock().getBifsUsingPort(selectedPort)) {
			busNet = con.getBifConnection();
			if (busNet != null) {
				break;
			}
		}
		netField.setNet(net);
		netField.setVisible(net != null);
		if (busNet != null) {
			unconnectedLabel.setText("Connected using interface", 
					RS.RSBBlockPortPropPanels_CONNECTED_USING_INTERFACE);
		} else {
			unconnectedLabel.setText("Unconnected", RS.RSBBlockPortPropPanels_UNCONNECTED);
		}
		// The label shows whenever the port has no direct net, reading Connected using interface
		// when an interface still links it.
		unconnectedLabel.setVisible(net == null);
		boolean showFrequency = false;
		// Frequency is shown only for clock ports: it reads Unknown when the parent block has no
		// IP instance or that instance is locked, so a locked core turns a frequency of 100 into
		// Unknown; a null or empty frequency hides the row.
		if (selectedPort.isClockClass()) {
			String interfaceFrequency = selectedPort.getFrequency();
			CoreGenModule coreGen = view.getDesign().getDesignSource().requestIpInstForBlk(selectedPort.getParentBlock());
			if (coreGen == null || coreGen.isLocked()) {
				interfaceFrequency = "Unknown";
			}
			if (interfaceFrequency != null && interfaceFrequency.length() > 0) {
				frequencyLabel.setText(interfaceFrequency);
				showFrequency = true;
			}
		}
		frequencyTitleLabel.setVisible(showFrequency);
		frequencyLabel.setVisible(showFrequency);

		// Non-clock ports keep the empty list, so the label and all popups are hidden.
		ArrayList array = new ArrayList();
		if (selectedPort.isClockClass()) {
			array = selectedPort.getAssociatedInterfaces();
		}
		associatedInterfacesLabel.setVisible(array.size() > 0);
		for (int i = 0; i < array.size(); i++) {
			// Popups are appended one per loop step, so a new one always lands at row
			// interfaceFieldsStartRow + i. Example: a first port with three interfaces creates
			// popups in rows 5, 6 and 7; a later port with one interface reuses the first and
			// hides the other two.
			if (interfaceFields.size() <= i) {
				InterfacePopupMenu interfaceMenu = 
						new InterfacePopupMenu(
								view, 
								component);
				interfaceMenu.setUseNameOnly(true);
				generalPanel.getGridPanel().addComponent(1, interfaceFieldsStartRow + interfaceFields.size(), interfaceMenu, true);
				interfaceFields.add(interfaceMenu);
			}
			((InterfacePopupMenu)interfaceFields.get(i)).setSelectable((Selectable)array.get(i));
			((InterfacePopupMenu)interfaceFields.get(i)).setVisible(true);
		}
		// Hide any unused fields
		for (int i = array.size(); i < interfaceFields.size(); i++) {
			((InterfacePopupMenu)interfaceFields.get(i)).setVisible(false);
		}
	}

	private void updateInterfaceTable() {
		// fill in interfaces associated with the port
		ArrayList ifs = selectedPort.getParentBlock().getBifsUsingPort(selectedPort);
		// Uses the same getBifsUsingPort list that updateFields scans for busNet.
		interfaceTable.updateRows(ifs.iterator());
	}

	@Override
	public int getPanelCount() {
		// Reports three tabs, 0 to 2; index 1 is served by the base class.
		return TAB_INTERFACE + 1;
	}

	@Override
	public JPanel getPanel(int panelIndex) {

		switch (panelIndex) {
		case TAB_GENERAL:
			return generalPanel;
		case TAB_INTERFACE:
			return interfaceTable;
		default:
			return super.getPanel(panelIndex);
		}
	}

	@Override
	public String getPanelName(int panelIndex) {

		switch (panelIndex) {
		case TAB_GENERAL:
			return "General";
		case TAB_INTERFACE:
			return "Interface";
		default:
			return super.getPanelName(panelIndex);
		}
	}

	@Override
	public HResource getPanelResource(int panelIndex) {

		String title = "";
		HResource resource = null;

		switch (panelIndex) {
		case TAB_GENERAL:
			title = "General";
			resource = RS.RSBBlockPortPropPanels_GENERAL;
			break;
		default:
			return super.getPanelResource(panelIndex);
		}
		return resource;
	}

	@Override
	public void onPanelApply(int panelIndex) {

		switch (panelIndex) {
		case TAB_GENERAL:
			applyName();
			break;
		default:
			super.onPanelApply(panelIndex);
		}
	}

	@Override
	public void onPanelCancel(int panelIndex) {
		switch (panelIndex) {
		case TAB_GENERAL:
			updateFields();
			break;
		default:
			super.onPanelCancel(panelIndex);
		}
	}

	@Override
	public boolean isPanelModified(int panelIndex) {
		switch (panelIndex) {
		case TAB_GENERAL:
			return isNameChanged();
		default:
			return super.isPanelModified(panelIndex);
		}
	}

	private boolean isNameValid() {

		// Validation runs only when the name is editable and differs from the current one;
		// otherwise the name passes. The HierBlock cast is reached only when editable, which
		// updateFields allows only for HierBlock parents.
		if (nameField.isEditable() && !selectedPort.getName().equals(nameField.getText()) &&
				!PartitionItem.validatePortName(view.getTopLevelFrame(), nameField.getText(),
						((ui.data.model.HierBlock)selectedPort.getParentBlock()).getDesign())) {
			return false;
		}
		return true;
	}

	private void applyName() {
		if (!isNameValid()) {
			// A rejected name is discarded by reloading the fields, which restores the port's
			// current name.
			onPanelCancel(TAB_GENERAL);
			return;
		}
		if (isNameChanged()) {
			// The field text is passed untrimmed, unlike the interface panel's rename.
			DesignCommands.rename(m_project, 
					view.getDesign().getDesignSource(),
					selectedPort.getPortId(),
					nameField.getText());
		}
	}

	private boolean isNameChanged() {

		return !selectedPort.getName().equals(nameField.getText()); 
	}

}
