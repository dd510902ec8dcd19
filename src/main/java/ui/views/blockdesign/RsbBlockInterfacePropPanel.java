/*
 * Shows and edits the properties of one connected interface in a tabbed property panel.
 * setSelectable casts the selection, builds the panels, then updateFields copies the interface's
 * name, mode, connection net and associated clock port into widgets that createFields makes once.
 * Only the general tab is handled here; other tab indices go to the base class. Apply renames the
 * interface through DesignCommands when the trimmed name is new and accepted by validateInput,
 * while cancel reloads the widgets from the model.
 */
package ui.views.blockdesign;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.cmd.DesignCommands;
import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.ConnectedInterface;
import ui.data.model.HierBlock;
import ui.data.model.InterfaceMode;
import ui.data.model.InterfaceNet;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.RS;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class RsbBlockInterfacePropPanel extends PropertyPanelBase {

	//! Index of the general tab.
	public static final int TAB_GENERAL = 0;
	//! Index of the interface connection tab.
	private static final int TAB_CONNECTION = 1;
	//! Index of the interface clock tab.
	public static final int TAB_CLOCK = 2;

	private PropertyPanel generalPanel;
	private ResourceTextField nameField;
	private ResourceTextField modeField;
	private JLabel unconnectedLabel;
	private InterfaceNetSelector connectionField;
	/**
	 * Interface on show, set by setSelectable; updateFields, isNameChanged and applyName all read
	 * it, so they need a selection first.
	 */
	private ConnectedInterface selectedInterface;
	private InterfacePopupMenu clockField;
	private JLabel noneLabel;

	public RsbBlockInterfacePropPanel(ViewContext2 project, Component parentComponent) {
		super(project, parentComponent);
	}

	@Override
	protected boolean supportsEditing() {
		return true;
	}

	@Override
	protected void buildPanels() {
		createFields();

		int index = TAB_CONNECTION;
		initPanel(index);
	}

	private void createFields() {
		generalPanel = new PropertyPanel();

		GridPanel panel = generalPanel.getGridPanel();

		// Rows run top to bottom: name 0, mode 1, connection 2, associated clock 3; row is not
		// bumped where two widgets share one cell.
		int column = 0;
		int row = 0;

		String label = "Name";
		nameField = createTextField(panel, TAB_GENERAL, column, row, 
				"Name: ","", null,
				RS.RSBBlockInterfacePropPanels_NAME, true, false);
		row++;

		InterfaceMode.getAllModes();

		modeField = panel.createPropertyField( column, row++, 
				"Mode: ", 
				"",
				RS.RSBBlockInterfacePropPanels_MODE, 
				false);

		nameField.addKeyListener(new RsbNameKeyAdapter(this));

		label = "Connection";
		panel.createLabel(column, row, label, 
				RS.RSBBlockInterfacePropPanels_CONNECTION);

		// The connection selector and the Unconnected label sit in the same cell (column 1 of the
		// connection row); updateFields makes only one of them visible.
		connectionField = new InterfaceNetSelector(view, component);
		panel.addComponent(1, row, connectionField, false);


		unconnectedLabel = panel.createLabel(1, row++, "Unconnected", RS.RSBBlockInterfacePropPanels_UNCONNECTED);

		label = "Associated clock:";
		panel.createLabel(column, row, label, 
				RS.RSBBlockInterfacePropPanels_ASSOCIATED_CLOCK);

		// The clock popup and the None label likewise share column 1 of the clock row and are
		// toggled by whether a clock port exists.
		clockField = new InterfacePopupMenu(view, component);
		clockField.setUseNameOnly(true);
		panel.addComponent(1, row, clockField, false);

		noneLabel = panel.createLabel(1, row, "None", RS.RSBBlockInterfacePropPanels_NONE);

	}

	@Override
	public void setSelectable(Selectable object) {

		// The cast needs a ConnectedInterface; any other Selectable throws ClassCastException.
		selectedInterface = (ConnectedInterface) object;

		createPanels();

		// Fields are filled after createPanels and before showObject, so the panel shows the new
		// interface's values when it appears.
		updateFields();

		showObject(selectedInterface);
	}

	private void updateFields() {
		nameField.setText(selectedInterface.getDisplayName());
		// The name is editable only for an interface whose parent is a HierBlock that is not an
		// instance and that the design source does not mark read-only.
		boolean editable = selectedInterface.getParentBlock() instanceof HierBlock && 
				!selectedInterface.getParentBlock().isInstance() && 
				!this.view.getDesign().getDesignSource().isReadOnly(selectedInterface);
		nameField.setEditable(editable);

		modeField.setText(selectedInterface.getMode().toString());

		InterfaceNet net = selectedInterface.getBifConnection(); 
		connectionField.setInterfaceNet(net);
		connectionField.setVisible(net != null);

		unconnectedLabel.setVisible(net == null);

		Attachment port = selectedInterface.getAssociatedClkPort();
		clockField.setSelectable(port != null ? (Selectable)port : null);
		clockField.setVisible(port != null);
		noneLabel.setVisible(port == null);
	}

	@Override
	public int getPanelCount() {
		// Reports two tabs, indices 0 and 1; index 1 is served by the base class.
		return TAB_CONNECTION + 1;
	}

	@Override
	public JPanel getPanel(int panelIndex) {

		switch (panelIndex) {
		case TAB_GENERAL:
			return generalPanel;
		}
		return super.getPanel(panelIndex);
	}

	@Override
	public String getPanelName(int panelIndex) {

		switch (panelIndex) {
		case TAB_GENERAL:
			return "General";
		}
		return super.getPanelName(panelIndex);
	}

	@Override
	public HResource getPanelResource(int panelIndex) {

		String title = "";
		HResource resource = null;

		switch (panelIndex) {
		case TAB_GENERAL:
			title = "General";
			resource = RS.RSBBlockInterfacePropPanels_GENERAL;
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
			// Cancel drops typed text by reloading every field from the interface.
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
		}
		return super.isPanelModified(panelIndex);
	}

	private boolean isNameChanged() {

		// Compares the raw field text without the trim applyName does, so "clk " against "clk"
		// counts as modified even though applyName would then find no change.
		return !selectedInterface.getName().equals(nameField.getText());
	}

	private void applyName() {

		// Whitespace is trimmed before comparing and validating, so "clk " renames to "clk". The
		// rename happens only if the name differs and validateInput accepts it within the parent's
		// inner design.
		String newName = nameField.getText().trim();
		if (!selectedInterface.getName().equals(newName) && 
				CreateInterfaceDialog.validateInput(
						view.getTopLevelFrame(), 
						((ui.data.model.HierBlock)selectedInterface.getParentBlock()).getDesign(), 
						newName, 
						null)) {
			DesignCommands.rename(m_project, 
					view.getDesign().getDesignSource(),
					selectedInterface.getInterfaceId(), 
					newName);
		}
	}

}
