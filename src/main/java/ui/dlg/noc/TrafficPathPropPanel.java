/*
 * Property panel for a selected TrafficPath, shown as one General tab with the path's master as
 * source, its slave as destination, and two group panels that split the traffic nets on the path
 * into read and write. buildPanels lays out the grid. applySelectable stores the path, calls
 * createPanels and then updateFields, which rebuilds both groups from the NOC model's instances of
 * the path. Cancel on the General tab rebuilds the display from the stored path, while apply runs
 * an empty clearState before the base handling.
 */
package ui.dlg.noc;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.noc.ChartYAxis;
import ui.data.noc.NocAccessType;
import ui.data.noc.TrafficPath;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.selection.SelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;

public class TrafficPathPropPanel extends PropertyPanelBase {

	public static final int		TAB_GENERAL			= 0;
	public static final int		TAB_OTHER			= 1;

	private PropertyPanel	 	generalPanel;

	private TrafficPath			 selectedPath;

	private SelectionPanel		 sourcePanel;
	private SelectionPanel		 destinationPanel;
	/**
	 * The read and write group panels share the Traffic label: read sits on the label's row, and
	 * write sits on the row below with no label of its own.
	 */
	private SelectionPanel		 readPanel;
	private SelectionPanel		 writePanel;



	public TrafficPathPropPanel(ViewContext2 view, Component parent) {
		super(view, parent);
	}

	// ---------------------------------------
	// Methods overridden from PropertyPanelBase
	// ---------------------------------------

	@Override
	protected boolean supportsEditing() {
		return true;
	}

	// ---------------------------------------
	// Methods to manage panels
	// ---------------------------------------

	@Override
	protected void buildPanels() {
		// Rows end up as source at 0, destination at 1, Traffic label with the read group at 2,
		// and the write group at 3.
		int col = 0;
		int row = 0;
		HResource r = null;
		String defaultStr = "";
		String name = "";

		// General Panel
		name = "Name";
		defaultStr = "Name: ";
		r = null;

		generalPanel = new PropertyPanel();
		GridPanel grid = generalPanel.getGridPanel();

		defaultStr = "";

		name = "Source";
		r = PaResourceKeys.NocTrafficPathPropPanels_SOURCE;
		grid.createLabel(col, row, name, r);

		sourcePanel = new SelectionPanel(view, component);
		grid.addComponent(1, row++, sourcePanel, false);

		name = "Destination";
		r = PaResourceKeys.NocTrafficPathPropPanels_DESTINATION;
		grid.createLabel(col, row, name, r);

		destinationPanel = new SelectionPanel(view, component);
		grid.addComponent(1, row++, destinationPanel, false);

		name = "Traffic";
		r = PaResourceKeys.NocTrafficPathPropPanels_TRAFFIC;
		grid.createLabel(col, row, name, r);

		readPanel = new SelectionPanel(view, component);
		writePanel = new SelectionPanel(view, component);
		grid.addComponent(1, row++, readPanel, false);
		// row is not advanced here because nothing follows the write group.
		grid.addComponent(1, row, writePanel, false);

	}



	@Override
	protected void applySelectable(Selectable s) {
		// Any Selectable that is not a TrafficPath fails here with ClassCastException.
		this.selectedPath = (TrafficPath) s;
		createPanels();
		updateFields();
	}



	private void updateFields() {
		HResource res = null;

		// Set source and destination
		sourcePanel.setSelectable(selectedPath.getMaster());
		destinationPanel.setSelectable(this.selectedPath.getSlave());

		// Get read and write groups
		res = PaResourceKeys.NocTrafficPathPropPanels_READ_PATH;
		// Both groups are built new on each call, so reselecting or cancelling replaces their
		// content instead of adding to it.
		SelectableGroup readGroup = new SelectableGroup(ObjectType.NOC_TRAFFIC_NETS, "Read Path", res);
		readGroup.setIcon(NocAccessType.READ.getIcon());
		res = PaResourceKeys.NocTrafficPathPropPanels_WRITE_PATH;
		SelectableGroup writeGroup = new SelectableGroup(ObjectType.NOC_TRAFFIC_NETS, "Write Path", res);
		writeGroup.setIcon(NocAccessType.WRITE.getIcon());

		// Go through traffic currently on this path
		ArrayList trafficList = this.view.getDesign().getNocModel().getInstancesOf(selectedPath);
		Iterator it = trafficList.iterator();
		ChartYAxis tchan;
		while (it.hasNext()) {
			tchan = (ChartYAxis) it.next();
			// Any net whose comm type is not read lands in the write group.
			if (tchan.getCommType().isRead())
				readGroup.addSelectable(tchan);
			else
				writeGroup.addSelectable(tchan);
		}

		// Now set the GUI
		readPanel.setSelectable(readGroup);
		writePanel.setSelectable(writeGroup);

	}

	// ---------------------------------------
	// Tab Methods
	// ---------------------------------------

	@Override
	public int getPanelCount() {
		return 1;
	}



	@Override
	public JPanel getPanel(int tab) {
		switch (tab) {
			case TAB_GENERAL:
				return this.generalPanel;
			default:
				return super.getPanel(tab);
		}
	}



	@Override
	public String getPanelName(int tab) {
		switch (tab) {
			case TAB_GENERAL:
				return "General";
			default:
				return super.getPanelName(tab);
		}
	}



	@Override
	public HResource getPanelResource(int tab) {
		String defaultName = "";
		HResource r = null;
		switch (tab) {
			case TAB_GENERAL:
				defaultName = "General";
				// No resource key is given for the General tab, so this method returns null for
				// it.
				r = null;
				break;
			default:
				r = super.getPanelResource(tab);
				break;
		}
		return r;
	}



	@Override
	public void onPanelApply(int tab) {
		// any panel specific cleanup code
		switch (tab) {
			case TAB_GENERAL:
				clearState();
				break;
			default:
				break;
		}
		super.onPanelApply(tab);
	}



	@Override
	public void onPanelCancel(int tab) {

		// any panel specific cleanup code
		switch (tab) {
			case TAB_GENERAL:
				// Rebuilds both groups from selectedPath, so this relies on applySelectable having
				// run first.
				updateFields();
				break;
			default:
				break;
		}
		super.onPanelCancel(tab);
	}



	@Override
	public boolean isTabEnabled(int tabIndex) {
		return true;
	}



	private void clearState() {

	}

}
