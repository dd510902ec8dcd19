/*
 * Shows read-only properties of an AxiPort in a property panel with two pages: a General page with
 * name and protocol fields, and a secondary page that the base class builds. applySelectable casts
 * the selection to AxiPort, builds the panels, fills the fields from the port and hands it to
 * showObject. Cancelling, or applying any page other than the secondary one, reloads the fields
 * from that same port.
 */
package ui.dlg.ibert.axi;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.labtools.axi.AxiPort;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class AxiPropertiesPage extends PropertyPanelBase {

	private static final int GENERAL_PAGE = 0;
	private static final int SECONDARY_PAGE = 1;
	private static final int EXTRA_PAGE = 2;
	private AxiPort axiPort;
	private PropertyPanel generalPanel;
	private ResourceTextField nameField;
	private ResourceTextField protocolField;
	

	public AxiPropertiesPage(ViewContext2 vc, Component container) {
		super(vc, container);
	}

	private void createGeneralPanel() {
		generalPanel = new PropertyPanel();
		GridPanel gp = generalPanel.getGridPanel();

		int row = 0;
		nameField = gp.createPropertyField(0, row++, "Name: ", "",
				PAResourceEtoH.HardwareAxiPropPanels_NAME, false);
		
		protocolField = gp.createPropertyField(0, row++,
				"Protocol: ", "",
				PAResourceEtoH.HardwareAxiPropPanels_PROTOCOL, true);
	}

	private void loadFields() {
		nameField.setText(axiPort.getName());
		protocolField.setText(axiPort.getProtocol());
	}

	@Override
	protected boolean supportsEditing() {
		return false;
	}

	@Override
	protected void buildPanels() {
		createGeneralPanel();
		// Only page 0 is built here; the secondary page at index 1 is set up by the base class
		// through initPanel.
		initPanel(SECONDARY_PAGE);
	}

	@Override
	public void applySelectable(Selectable selectable) {
		axiPort = (AxiPort) selectable;
		createPanels();
		loadFields();
		showObject(axiPort);
	}
	
	@Override
	public boolean isPanelValid(int i) {
		switch(i) {
		case 0:
			return validateGeneral();
		default:
			return super.isPanelValid(i);
		}
	}
	
	boolean validateGeneral() {
		return false;
	}

	@Override
	public void onPanelCancel(int i) {
		// There is nothing to restore before a port has been applied.
		if (axiPort == null) {
			return;
		}
		loadFields();
		showObject(axiPort);
		// The fields are restored from the port first, then page i is reselected so it shows the
		// restored values.
		onPanelSelected(i);
	}
	
	@Override
	public void onPanelApply(int i) {
		switch (i) {
		case SECONDARY_PAGE:
			super.onPanelApply(i);
			break;
		// For pages other than the secondary one, applying discards typed text by reloading it
		// from the port.
		default:
			loadFields();
			break;
		}
	}
	
	@Override
	public int getPanelCount() {
		// Two pages: index 0 is general and index 1 comes from the base class.
		return 2;
	}

	@Override
	public JPanel getPanel(int i) {
		switch(i) {
		case GENERAL_PAGE:
			return generalPanel;
		default:
			return super.getPanel(i);
		}
	}

	@Override
	public String getPanelName(int i) {
		switch(i) {
		case GENERAL_PAGE:
			return generalPanel.getName();
		default:
			return super.getPanelName(i);
		}
	}

	@Override
	public HResource getPanelResource(int i) {
		HResource res = null;
		String name = null;
		switch(i) {
		case GENERAL_PAGE:
			name = "General";
			res = PAResourceEtoH.HardwareAxiPropPanels_GENERAL;
			break;
		default:
			break;
		}
		
		// Only page 0 has its own resource; any other index falls back to the base class.
		return (res != null) ? res : super.getPanelResource(i);
	}

	@Override
	public boolean canShow() {
		return true;
	}
	

}
