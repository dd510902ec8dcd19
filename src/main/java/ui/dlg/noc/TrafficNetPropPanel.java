/*
 * Property panel for a selected ChartYAxis, shown as one General tab with a read-only name, source
 * and destination selection panels, and one selection panel per channel. buildPanels lays out the
 * fixed grid rows. applySelectable stores the selection, calls createPanels and then updateFields,
 * which fills the fields and sizes the channel list from the NOC model's results map entry for
 * that net. Channel panels are kept across selections and are reused, added or hidden rather than
 * removed. Cancel on the General tab reloads the fields from the stored selection, while apply
 * runs an empty clearState before the base handling.
 */
package ui.dlg.noc;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.noc.ChartYAxis;
import ui.data.noc.NocChannel;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.selection.SelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class TrafficNetPropPanel extends PropertyPanelBase {

	public static final int		TAB_GENERAL			= 0;
	public static final int		TAB_OTHER			= 1;

	private PropertyPanel	 	generalPanel;
	private ResourceTextField	nameField;
	private ResourceTextField	descriptionField;
	private ResourceTextField	extraField;

	private ChartYAxis			 selectedNet;
	/**
	 * Channel panels added to the grid by updateFields; none is ever removed, so the list grows to
	 * the largest channel count seen and any extra ones are hidden.
	 */
	private ArrayList			 channelPanels		= new ArrayList();

	private SelectionPanel		 sourcePanel;
	private SelectionPanel		 destinationPanel;



	public TrafficNetPropPanel(ViewContext2 view, Component parent) {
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
		// Fixed rows end up as name at 0, source at 1, destination at 2 and the Channels label at
		// 3; labels use column 0 and value components use column 1.
		int col = 0;
		int row = 0;
		HResource r = null;
		String defaultStr = "";
		String name = "";

		// General Panel
		name = "Name";
		defaultStr = "Name: ";
		r = PaResourceKeys.NocTrafficNetPropPanels_NAME;

		generalPanel = new PropertyPanel();
		GridPanel grid = generalPanel.getGridPanel();

		nameField = createTextField(grid, 0, col, row++, defaultStr, "", null, r, true, false);

		name = "Source";
		r = PaResourceKeys.NocTrafficNetPropPanels_CHANNELS;
		grid.createLabel(col, row, name, r);

		sourcePanel = new SelectionPanel(view, component);
		grid.addComponent(1, row++, sourcePanel, false);

		name = "Destination";
		r = PaResourceKeys.NocTrafficNetPropPanels_DESTINATION;
		grid.createLabel(col, row, name, r);

		destinationPanel = new SelectionPanel(view, component);
		grid.addComponent(1, row++, destinationPanel, false);

		name = "Channels";
		r = PaResourceKeys.NocTrafficNetPropPanels_CHANNELS;
		// Channel panels start at row 3 in column 1, so the first channel sits beside this label
		// and later ones stack below it.
		grid.createLabel(col, row, name, r);

	}



	@Override
	protected void applySelectable(Selectable s) {
		this.selectedNet = (ChartYAxis) s;
		createPanels();
		updateFields();
	}



	private void updateFields() {
		// Update name
		nameField.setText(selectedNet.getName());
		nameField.setEditable(false);

		// Set network source and destination
		sourcePanel.setSelectable(selectedNet.getSrc());
		destinationPanel.setSelectable(selectedNet.getTgt());

		// Update channels
		NocChannel chan = null;
		SelectionPanel cp = null;
		// Expects the results map to hold a NocChannel list for every net shown here.
		ArrayList chans = (ArrayList) this.view.getDesign().getNocModel().getResultsMap().get(selectedNet);
		Iterator it = chans.iterator();
		GridPanel grid = generalPanel.getGridPanel();
		// New panels go below the existing ones, which fill rows 3 to size+2: after a 2-channel
		// net the panels sit at rows 3 and 4, so a 3-channel net reuses both and adds its third at
		// row 5.
		int row = channelPanels.size() + 3;

		int ii = 0;
		while (it.hasNext()) {
			cp = null;
			chan = (NocChannel) it.next();

			// Get the panel, or create a new one
			if ((this.channelPanels.size() - 1) < ii) {
				cp = new SelectionPanel(view, component);
				grid.addComponent(1, row++, cp, false);
				channelPanels.add(cp);
			}
			else {
				cp = (SelectionPanel) this.channelPanels.get(ii);
			}

			// Update the panel
			cp.setSelectable(chan);
			// Re-shows a panel that was hidden when an earlier net had fewer channels.
			cp.setVisible(true);
			ii++;
		}

		// Hide any extra chan panels
		for (int i = ii; i < this.channelPanels.size(); i++) {
			cp = (SelectionPanel) channelPanels.get(i);
			cp.setVisible(false);
		}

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
				r = PaResourceKeys.NocTrafficNetPropPanels_GENERAL;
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
				// Reloads all fields from selectedNet, so this relies on applySelectable having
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
