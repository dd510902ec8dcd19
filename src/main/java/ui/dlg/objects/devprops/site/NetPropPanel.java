/*
 * Shows a net's properties across tabbed pages: a general page with name, driver, site, tile,
 * clock region and counts, and a BEL pin table page. buildPanels creates both pages once.
 * applySelectable then stores the net, fills the general fields at once, and defers loading the
 * pin table and showing the object to the Swing event queue. getPanel, getPanelName and
 * getPanelResource answer for the general and BEL pin indices, and defer to the base class for any
 * other index, including TAB_SECOND.
 */
package ui.dlg.objects.devprops.site;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.device.site.DeviceSiteTypeNet;
import ui.data.device.site.SitePin;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.devicetables.PlaceLocPinTable;
import ui.dlg.picker.ClockRegionSelector;
import ui.dlg.picker.PortPicker;
import ui.dlg.picker.SiteInfoPicker;
import ui.dlg.picker.SiteTypePicker;
import ui.dlg.picker.TilePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

/**
 * Property panel for SiteTypeNet objects.
 */
public class NetPropPanel extends PropertyPanelBase {
	/**
	 * Tab indices; only the general and BEL pin pages are built in this class, and index 1 is
	 * served by the base class.
	 */
	public static final int TAB_GENERAL = 0;

	public static final int TAB_SECOND = 1;

	public static final int TAB_BEL_PINS = 2;

	public static final int TAB_COUNT = 3;

	/**
	 * Set by applySelectable and then read by refreshFields and the queued table load, both of
	 * which assume it is not null.
	 */
	private DeviceSiteTypeNet selectedNet;

	private ResourceTextField nameField, connectionCountField, loadCountField,
			belPinCountField;

	private PropertyPanel generalPanel;

	private ViewContext parentView;

	private HLabel driverBelPinLabel;

	private PortPicker driverBelPinSelector;

	private HLabel driverSitePinLabel;

	private SiteTypePicker driverSitePinSelector;

	private SiteInfoPicker sitePanel;

	private ui.dlg.picker.TilePanel tilePanel;

	private ui.dlg.picker.ClockRegionSelector clockRegionPanel;

	private PlaceLocPinTable belPinsPanel;

	public NetPropPanel(ViewContext parentView, Component parentComponent) {
		super(parentView, parentComponent);
		this.parentView = parentView;
	}

	/**
	 * Builds the general and BEL pin pages.
	 */
	@Override
	public void buildPanels() {
		createGeneralPanel();
		createBelPinsPanel();
		initPanel(1);
	}

	@Override
	public void applySelectable(Selectable object) {
		selectedNet = (DeviceSiteTypeNet) object;
		createPanels();
		// The general fields are filled at once, while the pin table waits for the event queue.
		refreshFields();
		// The lambda reads the selectedNet field when it runs, not when it is posted. If applySelectable
		// is called again before then, both queued runs show the later net.
		SwingUtilities.invokeLater(() -> { 
			populateBelPinTable();
			showObject(selectedNet);
		});
	}

	private void createGeneralPanel() {
		generalPanel = new PropertyPanel();
		GridPanel grid = generalPanel.getGridPanel();
		// rowNum moves down one after each row. The driver BEL pin and driver site pin get
		// separate rows, and refreshFields hides one of the two pairs, so only one driver row
		// shows at a time.
		int rowNum = 0;
		nameField = grid.createPropertyField(0, rowNum++, "Name: ", "",
				ResourceStrings2.SiteTypeNetPropPanels_NAME, false);
		driverBelPinLabel = grid.createLabel(0, rowNum, "Driver BEL pin: ",
				ResourceStrings2.SiteTypeNetPropPanels_DRIVER_BEL_PIN);
		driverBelPinSelector = new PortPicker(parentView, component);
		grid.addComponent(1, rowNum++, driverBelPinSelector, false);
		driverSitePinLabel = grid.createLabel(0, rowNum, "Driver site pin: ",
				ResourceStrings2.SiteTypeNetPropPanels_DRIVER_SITE_PIN);
		driverSitePinSelector = new SiteTypePicker(parentView, component);
		grid.addComponent(1, rowNum++, driverSitePinSelector, false);
		grid.createLabel(0, rowNum, "Site: ",
				ResourceStrings2.SiteTypeNetPropPanels_SITE);
		sitePanel = new SiteInfoPicker(parentView, component);
		grid.addComponent(1, rowNum++, sitePanel, false);
		grid.createLabel(0, rowNum, "Tile: ",
				ResourceStrings2.SiteTypeNetPropPanels_TILE);
		tilePanel = new TilePanel(parentView, component);
		grid.addComponent(1, rowNum++, tilePanel, false);
		grid.createLabel(0, rowNum, "Clock region: ",
				ResourceStrings2.SiteTypeNetPropPanels_CLOCK_REGION);
		clockRegionPanel = new ClockRegionSelector(parentView, component);
		grid.addComponent(1, rowNum++, clockRegionPanel, false);
		connectionCountField = grid
				.createPropertyField(
						0,
						rowNum++,
						"Number of connections: ",
						"",
						ResourceStrings2.SiteTypeNetPropPanels_NUMBER_OF_CONNECTIONS, false);
		loadCountField = grid.createPropertyField(0, rowNum++,
				"Number of loads: ", "",
				ResourceStrings2.SiteTypeNetPropPanels_NUMBER_OF_LOADS, false);
		// The last field uses rowNum without moving it on, since no row follows.
		belPinCountField = grid
				.createPropertyField(0, rowNum, "Number of BEL pins: ", "",
						ResourceStrings2.SiteTypeNetPropPanels_NUMBER_OF_BEL_PINS, false);
	}

	private void createBelPinsPanel() {
		// The BEL pin page is a table that receives the sorted pin instances from
		// populateBelPinTable.
		belPinsPanel = new PlaceLocPinTable(parentView);
		belPinsPanel.setParentComponent(component);
	}

	private void refreshFields() {
		nameField.setText(selectedNet.getHierarchicalName());
		connectionCountField.setFormattedInteger(Integer.valueOf(selectedNet
				.getNumConns()), true);
		loadCountField.setFormattedInteger(Integer.valueOf(selectedNet
				.getNumLoads()), true);
		belPinCountField.setFormattedInteger(Integer.valueOf(selectedNet
				.getNumPins()), true);
		// A net mapped to a site pin shows that pin as its driver. Otherwise the net's default pin
		// instance is shown as the BEL pin driver. Either way, exactly one label and picker pair
		// is left visible.
		SitePin sitePin = selectedNet.getSitePinMapping();
		if (sitePin != null) {
			driverSitePinSelector.setSiteType(sitePin);
			driverSitePinLabel.setVisible(true);
			driverSitePinSelector.setVisible(true);
			driverBelPinLabel.setVisible(false);
			driverBelPinSelector.setVisible(false);
		} else {
			driverBelPinSelector.setPort(selectedNet.getDefaultPinInstance());
			driverSitePinLabel.setVisible(false);
			driverSitePinSelector.setVisible(false);
			driverBelPinLabel.setVisible(true);
			driverBelPinSelector.setVisible(true);
		}
		// getSite() is dereferenced three times here, so a net passed to applySelectable must have a
		// site.
		sitePanel.setSiteInfo(selectedNet.getSite());
		tilePanel.setTile(selectedNet.getSite().getTile());
		// The clock region is found from the device model and the view's coordinate map for this
		// net.
		clockRegionPanel.setModule(selectedNet.getSite().getClockRegion(getDeviceModel(), parentView.getCoordHolderFor(selectedNet)));
	}

	private void populateBelPinTable() {
		ArrayList pins = selectedNet.getPinInstances();
		// Sorts the returned list in place by natural ordering, so its elements must be mutually
		// comparable; the table then lists the pins in that order.
		Collections.sort(pins);
		belPinsPanel.setObjects(pins.iterator());
	};

	@Override
	public int getPanelCount() {
		// Three indices are reported, and index 1 is answered by the base class through the
		// fallbacks below.
		return TAB_COUNT;
	}

	@Override
	public JPanel getPanel(int index) {
		JPanel panel = null;
		// Only the general and BEL pin indices map to local panels; any other index, TAB_SECOND
		// included, returns the base class panel.
		switch (index) {
		case TAB_GENERAL:
			panel = generalPanel;
			break;
		case TAB_BEL_PINS:
			panel = belPinsPanel;
			break;
		}
		return (panel == null) ? super.getPanel(index) : panel;
	}

	@Override
	public String getPanelName(int index) {
		String label = null;
		switch (index) {
		case TAB_GENERAL:
			label = "General";
			break;
		case TAB_BEL_PINS:
			label = "BEL Pins";
			break;
		}
		return (label == null) ? super.getPanelName(index) : label;
	}

	@Override
	public HResource getPanelResource(int index) {
		ResourceStrings2 resource = null;
		String label = "";
		switch (index) {
		case TAB_GENERAL:
			label = "General";
			resource = ResourceStrings2.SiteTypeNetPropPanels_GENERAL;
			break;
		case TAB_BEL_PINS:
			label = "BEL Pins";
			resource = ResourceStrings2.SiteTypeNetPropPanels_BEL_PINS;
			break;
		}
		// For any index other than general and BEL pins, the resource stays null and the base
		// class answers.
		return (resource == null) ? super.getPanelResource(index) : resource;
	}

	@Override
	protected boolean supportsEditing() {
		return true;
	}
}
