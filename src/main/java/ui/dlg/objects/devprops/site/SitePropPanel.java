/*
 * Shows the properties of one device site as a set of tabs: a general tab plus tables of BELs, BEL
 * pins, site pins, cell pins, cells, I/O ports and site wires. A routed-site tab is added only
 * when the DEBUG_ROUTEDSITE preference is on. buildPanels creates every component once. Each
 * applySelectable call then binds a site with its primary site type, fills the general fields at
 * once and defers the table loads to the Swing event queue. The site-type combo is filled by
 * populateSiteTypes and watched by SiteTypeListener, which reads the package-private fields
 * typeCombo, site and floorplanTab. A change of type goes back through setSiteType, which reloads
 * only the tables that depend on the type.
 */
package ui.dlg.objects.devprops.site;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.device.ClockRegion;
import ui.data.device.Chip;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.site.Site;
import ui.data.device.site.SiteType;
import ui.data.Floorplan;
import ui.data.fed.coords.ArcSet;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.devicetables.PlaceLocPinTable;
import ui.dlg.devicetables.PlaceLocTablePanel;
import ui.dlg.devicetables.SitePinTablePanel;
import ui.dlg.devicetables.SiteWireTablePanel;
import ui.dlg.netview.InstTermTablePanel;
import ui.dlg.netview.NetDialog;
import ui.dlg.netview.RoutedSitePanel;
import ui.dlg.picker.ClockRegionSelector;
import ui.dlg.picker.SitePicker;
import ui.dlg.picker.SlrPanel;
import ui.dlg.picker.TilePanel;
import ui.dlg.selection.DeviceSelectionPanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.combobox.ComboItem;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.table.generic.protobuf.RouteTableModel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.signaltree.SignalTablePanel;

public class SitePropPanel extends PropertyPanelBase {
	
	/**
	 * Tab indices used by getPanel, getPanelName and getPanelResource. Index 1 has no branch in
	 * those methods, so for it they defer to PropertyPanelBase; buildPanels passes it to
	 * initPanel.
	 */
	public static final int TAB_GENERAL = 0;
	public static final int TAB_ONE = 1;
	public static final int TAB_CELL_PINS = 2;
	/**
	 * Chained indices give cells 3, I/O ports 4, site pins 5, BELs 6, BEL pins 7 and site wires 8.
	 */
	public static final int TAB_CELLS = TAB_CELL_PINS + 1;
	public static final int TAB_IO_PORTS = TAB_CELLS + 1;
	public static final int TAB_SITE_PINS = TAB_IO_PORTS + 1;
	public static final int TAB_BELS = TAB_SITE_PINS + 1;
	public static final int TAB_BEL_PINS = TAB_BELS + 1;
	public static final int TAB_SITE_WIRES = TAB_BEL_PINS + 1;

	/**
	 * Stays -1 while no routed-site tab exists; createRoutedSitePanel sets it to the value
	 * tabCount had at that moment.
	 */
	public static int routedSiteTabIndex = -1;
	/**
	 * Starts at 9, which getPanelCount returns. It is static, so every instance shares it;
	 * createRoutedSitePanel raises it by one and removeRoutedSitePanel lowers it again.
	 */
	public static int tabCount = TAB_SITE_WIRES + 1;

	private PlaceLocTablePanel belPanel;

	private PlaceLocPinTable belPinPanel;

	private SitePinTablePanel sitePinPanel;

	private InstTermTablePanel cellPinPanel;

	private NetDialog cellPanel;

	private SignalTablePanel ioPortPanel;

	private SiteWireTablePanel siteWirePanel;

	private ResourceTextField nameField;

	private HLabel noteLabel;

	private ResourceTextField invalidWarningField;

	private ResourceTextField pinFunctionsField;
	
	private JLabel pinFunctionsLabel;
	
	/**
	 * Package-private so SiteTypeListener can check whether the combo is enabled and read its
	 * selected item.
	 */
	HComboBox typeCombo;

	private ResourceTextField cellPinCountField;

	private ResourceTextField cellCountField;

	private ResourceTextField portCountField;

	private ResourceTextField belCountField;

	private ResourceTextField belPinCountField;
	
	private ResourceTextField sitePinCountField;
	
	private ResourceTextField siteWireCountField;

	private JLabel typeCountLabel;

	private ResourceTextField typeCountField;

	/**
	 * Site currently shown, set by bindSite; package-private because SiteTypeListener reads it.
	 */
	Site site;

	private PropertyPanel generalPanel;

	private ResourceTextField rpmGridField;

	private JLabel packagePinsLabel;

	private JPanel packagePinsPanel;
	
	private TilePanel tilePanel;

	private HLabel ioBankLabel;
	private SitePicker ioBankPanel;
	private JLabel clockRegionLabel;
	private ClockRegionSelector clockRegionPanel;

	private SlrPanel slrPanel;

	/**
	 * Kept with the ViewContext type so this class and SiteTypeListener can call getCoordHolderFor
	 * on it.
	 */
	ViewContext floorplanTab;

	/**
	 * Type whose BELs, pins and wires the tables show; bindSite sets it to the primary type and
	 * setSiteType replaces it.
	 */
	private SiteType siteType;

	/**
	 * Null whenever the routed-site tab is absent; removeRoutedSitePanel relies on this to undo
	 * the tab count only once.
	 */
	private RoutedSitePanel routedSitePanel;

	public SitePropPanel(ViewContext floorplanTab, Component parent) {
		super(floorplanTab, parent);
		this.floorplanTab = floorplanTab;
	}

	@Override
	public void buildPanels() {
		// The general panel and the fixed tables are built before the routed-site panel, so the
		// optional tab takes the index after the last fixed tab.
		buildGeneralPanel();

		createSitePinPanel();

		// Build the BEL Panel
		createBelPanel();

		createBelPinPanel();

		createCellPinPanel();

		createCellPanel();

		createIoPortPanel();

		createSiteWirePanel();

		initPanel(TAB_ONE);

		createRoutedSitePanel();
	}
	
	@Override
	public void applySelectable(Selectable selectable) {
		// Casts without checking, so a selectable that is not a Site throws ClassCastException;
		// the place API's primary site type is the starting type.
		bindSite((Site) selectable, floorplan.getPlaceApi().getPrimarySite((Site) selectable));
	}

	/**
	 * @param site The site to select
	 * @param siteType the site type we are using for the selected site
	 */
	private void bindSite(Site site, SiteType siteType) {
		// Both fields must be set before the calls below, which all read them.
		this.site = site;
		this.siteType = siteType;

		createPanels();
		updateFields();

		// The combo is rebuilt on every bind, so entries and selection from the previous site do
		// not carry over.
		populateSiteTypes();

		// Fill the tables later on the event queue
		SwingUtilities.invokeLater(() ->
		{  
			// Runs after the current event finishes and reads this.site at that time, so if
			// another bind happens first, the newer site is the one loaded.
			refreshSitePins();
			refreshBels();
			refreshBelPins();
			refreshCellPins();
			refreshCells();
			refreshIoPorts();
			refreshSiteWires();
			showObject(this.site);
			refreshRoutedSite();
			// Display a note if this site is routed but not routable
			ArcSet coords = floorplanTab.getCoordHolderFor(this.site);
			boolean shouldShowNote = false; 
			if (coords != null && coords.routingEnabled) { 
				shouldShowNote =  !floorplan.getRouteApi().hasValidRoutedSite(this.site); 
			}
			noteLabel.setVisible(shouldShowNote);
			invalidWarningField.setVisible(shouldShowNote);
			}
			);

	}

	/**
	 * Sets the site type and refreshes the tables that depend on it.
	 * @param type
	 */
	final void setSiteType(SiteType type)
	{
		// Only the type-dependent tables are reloaded; the cell, cell pin and I/O port tables, the
		// general fields and the combo entries are left as they are.
		siteType = type;
		SwingUtilities.invokeLater(() ->
		{  
			refreshSitePins();
			refreshBels();
			refreshBelPins();
			refreshSiteWires();
		});
	}

	/**
	 * Builds the general panel, which contains the site name, site type and tile
	 */
	private void buildGeneralPanel() {
		generalPanel = new PropertyPanel();
		GridPanel grid = generalPanel.getGridPanel();
		// Each call that passes row++ uses the current row and then moves to the next one; calls
		// that pass row without ++ share that row with the following call.
		int row = 0;
		nameField = grid.createPropertyField(
			0,
			row++,
			"Name: ",
			"",
			ResourceStrings2.SitePropPanels_NAME,
			false);

		// The note label and the warning field share one row, with the label in column 0 and the
		// text in column 1; both stay hidden until bindSite decides otherwise.
		noteLabel = grid.createLabel(0, row, "Note: ", ResourceStrings2.SitePropPanels_NOTE);
		noteLabel.setForeground(Color.RED);
		noteLabel.setVisible(false);
		invalidWarningField = grid.createTextField(1, row++, null, 
			"This site contains invalid programming",
			ResourceStrings2.SitePropPanels_THIS_SITE_CONTAINS_INVALID_PROGRAMMING, false, false);
			invalidWarningField.setForeground(Color.RED);
		invalidWarningField.setVisible(false); // Start out as hidden

		typeCombo = grid.createComboBox(0, row++, "Type: ", ResourceStrings2.SitePropPanels_TYPE, null, false, false);
		rpmGridField = grid.createPropertyField(
			0,
			row++,
			"RPM grid: ",
			"",
			ResourceStrings2.SitePropPanels_RPM_GRID,
			false);

		// The label and field share a row, and setLabelFor ties the label to the field.
		pinFunctionsLabel = grid.createLabel(0, row, "Pin functions: ", ResourceStrings2.SitePropPanels_PIN_FUNCTIONS);
		pinFunctionsField = grid.createTextField(1, row++, null, "", ResourceStrings2.SitePropPanels_PIN_FUNCTIONS, false , false);
		pinFunctionsLabel.setLabelFor(pinFunctionsField);
		packagePinsLabel = grid.createLabel(0, row, "Package Pins: ", (HResource) null);
		packagePinsPanel = new JPanel(new FlowLayout());
		grid.addComponent(1, row++, packagePinsPanel, false);

		// This extra increment leaves one empty grid row before the Tile row.
		row++;
		
		grid.createLabel(0, row, "Tile: ", ResourceStrings2.SitePropPanels_TILE);
		tilePanel = new TilePanel(floorplanTab, component);
		grid.addComponent(1, row++, tilePanel, false);

		ioBankLabel = grid.createLabel(0, row, "I/O bank: ", ResourceStrings2.SitePropPanels_IO_BANK);
		ioBankPanel = new SitePicker(floorplanTab, component);
		grid.addComponent(1, row++, ioBankPanel, false);
						
		clockRegionLabel = grid.createLabel(0, row, "Clock region: ", ResourceStrings2.SitePropPanels_CLOCK_REGION);
		clockRegionPanel = new ClockRegionSelector(floorplanTab, component);
		grid.addComponent(1, row++, clockRegionPanel, false);
		
		// The SLR row is built only for multi-SLR devices; otherwise slrPanel stays null and
		// updateFields skips it.
		if (getDeviceModel().hasMultipleSlrs()) {
			grid.createLabel(0, row, "SLR: ", ResourceStrings2.SitePropPanels_SLR);
			slrPanel = new SlrPanel(floorplanTab, component);
			grid.addComponent(1, row++, slrPanel, false);
		}
		
		cellPinCountField = grid.createPropertyField(
			0,
			row++,
			"Number of cell pins: ",
			"",
			ResourceStrings2.SitePropPanels_NUMBER_OF_CELL_PINS,
			false);
		cellCountField = grid.createPropertyField(0, row++, "Number of cells: ", "", ResourceStrings2.SitePropPanels_NUMBER_OF_CELLS, false);
		portCountField = grid.createPropertyField(0, row++, "Number of ports: ", "", ResourceStrings2.SitePropPanels_NUMBER_OF_PORTS, false);

		typeCountLabel = grid.createLabel(0, row, "Number of types: ", ResourceStrings2.SitePropPanels_NUMBER_OF_TYPES, false);
		typeCountField = grid.createPropertyField(1, row++, null, "", ResourceStrings2.SitePropPanels_NUMBER_OF_TYPES, false);
		typeCountLabel.setLabelFor(typeCountField);

		sitePinCountField = grid.createPropertyField(0, row++, "Number of site pins: ", "", ResourceStrings2.SitePropPanels_NUMBER_OF_SITE_PINS, false);
		belCountField = grid.createPropertyField(0, row++, "Number of BELs: ", "", ResourceStrings2.SitePropPanels_NUMBER_OF_BELS, false);
		belPinCountField = grid.createPropertyField(0, row++, "Number of BEL pins: ", "", ResourceStrings2.SitePropPanels_NUMBER_OF_BEL_PINS, false);
		// The last row is not incremented because nothing follows it.
		siteWireCountField = grid.createPropertyField(0, row, "Number of site wires: ", "", ResourceStrings2.SitePropPanels_NUMBER_OF_SITE_WIRES, false);

		// Added after the combo exists; the listener also receives events caused by code, which is
		// why populateSiteTypes disables the combo while it fills it.
		typeCombo.addActionListener(new SiteTypeListener(this));
	}

	private void updateFields() {

		// Fill in the package pin information
		PackagePin pkgPin = site.getPackagePin(floorplan);
		// Each visibility flag starts false and becomes true only when its data is found, and
		// visibility is applied after all lookups, so rows left from a previous site are hidden.
		boolean pinExists = pkgPin != null;
		nameField.setText(site.getNameFromDevice());
		boolean ioBankExists = false;
		boolean clockRegionsExists = false;
		boolean packagePinExists = false;

		if (pinExists)
		{
			List<PackagePin> list = site.getPackagePins(floorplan);
			if (list.isEmpty() == false)
			{
				// Indicate what type of pin this site is (i.e. IO site)
				pinFunctionsField.setText(pkgPin.getSiteType());
				// Cleared first so pin panels from the previously bound site do not pile up in the
				// flow layout.
				packagePinsPanel.removeAll();
				for (PackagePin pin : list)
				{
					DeviceSelectionPanel panel = new DeviceSelectionPanel(floorplanTab, component);
					panel.setDevice(pin);
					packagePinsPanel.add(panel);
				}

				packagePinExists = true;
			}

			// The I/O bank is looked up only for sites that have a package pin, so other sites
			// always hide the bank row.
			IoBank bank = site.getIoBank(floorplan);
			if (bank != null) {
				ioBankPanel.setSite(bank);
				ioBankLabel.setVisible(true);
				ioBankPanel.setVisible(true);
				ioBankExists = true;
			}
		}

		String grid = site.getRpmGrid(getDeviceModel());
		rpmGridField.setText(grid);

		pinFunctionsLabel.setVisible(pinExists);
		pinFunctionsField.setVisible(pinExists);
		packagePinsLabel.setVisible(packagePinExists);
		packagePinsPanel.setVisible(packagePinExists);
		ioBankLabel.setVisible(ioBankExists);
		ioBankPanel.setVisible(ioBankExists);

		tilePanel.setTile(site.getTile());

		
		// The site's ArcSet is passed as found and can be null when the site has no routed
		// coordinates.
		ClockRegion clockRegion = site.getClockRegion(getDeviceModel(), floorplanTab.getCoordHolderFor(site));
		if (clockRegion != null) {
			clockRegionPanel.setModule(clockRegion);
			clockRegionsExists = true;
		}

		clockRegionLabel.setVisible(clockRegionsExists);
		clockRegionPanel.setVisible(clockRegionsExists);

		// slrPanel is null on single-SLR devices, where no SLR row was built.
		if (slrPanel != null) {
			Chip chip = site.getTileObject();
			if (chip != null)
				slrPanel.setChip(chip);
			slrPanel.setVisible(chip != null);
		}
	}

	/**
	 * Create the bel panel, displayed as "BELs"
	 */
	private void createBelPanel() {
		belPanel = new PlaceLocTablePanel(floorplanTab);
		belPanel.setParentComponent(component);
	}

	/**
	 * Create the BEL pin panel, displayed as "BEL Pins"
	 */
	private void createBelPinPanel() {
		belPinPanel = new PlaceLocPinTable(floorplanTab);
		belPinPanel.setParentComponent(component);
	}

	/**
	 * Creates the site pin panel
	 */
	private void createSitePinPanel() {
		sitePinPanel = new SitePinTablePanel(floorplanTab);
		sitePinPanel.setParentComponent(component);
	}
	
	/**
	 * Creates the site wire panel
	 */
	private void createSiteWirePanel() {
		siteWirePanel = new SiteWireTablePanel(floorplanTab);
		siteWirePanel.setParentComponent(component);
	}

	private void createCellPanel() {
		cellPanel = new NetDialog(view, true, false, false, true);
		cellPanel.setParentComponent(component);
	}

	/**
	 * Creates the table for the cell pins
	 */
	private void createCellPinPanel() {
		cellPinPanel = new InstTermTablePanel(view, true, true, true, true);
		cellPinPanel.setParentComponent(component);
	}

	/**
	 * Creates the table of I/O ports
	 */
	private void createIoPortPanel() {
		// Fails fast when the base-class view is not a ViewContext, because the port table's
		// constructor needs one.
		if (!(view instanceof ViewContext)) throw new IllegalStateException("need a FloorplanTab in SitePropPanel");
		ioPortPanel = new SignalTablePanel((ViewContext) view);
		ioPortPanel.setParentComponent(component);
	}

	private void createRoutedSitePanel() {
		// Does nothing unless the DEBUG_ROUTEDSITE preference is on.
		if (!isRoutedSiteDebug())
			return;
		// Takes the next free index: with the nine fixed tabs the routed tab gets index 9 and the
		// count becomes 10.
		routedSiteTabIndex = tabCount;
		tabCount++;
		String dlgName = "Routed Site Table Panel";
		routedSitePanel = new RoutedSitePanel(view, ResourceStrings2.SitePropPanels_ROUTED_SITE_TABLE_PANEL);
		routedSitePanel.setParentComponent(component);
		// routedSitePanel is already assigned here, so refreshRoutedSite fills its table instead
		// of creating another panel; refreshRoutedSite may also remove the panel at once if the
		// site has no routed data.
		refreshRoutedSite();
	}

	private void removeRoutedSitePanel() {
		// The guard makes repeated calls harmless, so tabCount is lowered only once per created
		// panel.
		if (routedSitePanel != null) {
			routedSitePanel.cleanup();
			routedSitePanel = null;
			routedSiteTabIndex = -1;
			tabCount--;
		}
	}

	/**
	 * Populates the belPanel table with Bels
	 */
	private void refreshBels() {

		// Query the currently selected type for the site
		ArrayList bels = site.getBelsFiltered(getDeviceModel(), siteType, true, true);
		// Sorting uses the elements' natural order, so they must be Comparable.
		Collections.sort(bels);
		belPanel.setObjects(bels.iterator());

		// The count shown on the general tab is the size of the same filtered list the table
		// shows.
		belCountField.setFormattedInteger(bels.size(), true);
	}

	/**
	 * Populates the belPinPanel table with Bel pins
	 */
	private void refreshBelPins() {

		// Query the currently selected type for the site
		ArrayList belPins = site.getDevicePinsFiltered(getDeviceModel(), siteType, true, true);
		Collections.sort(belPins);
		
		belPinPanel.setObjects(belPins.iterator());
		belPinCountField.setFormattedInteger(belPins.size(), true);
	}
	
	/**
	 * Populates the sitePinPanel table with site pins
	 */
	private void refreshSitePins() {

		// Query the currently selected type for the site
		ArrayList sitePins = site.getDevicePins(getDeviceModel(), siteType);
		Collections.sort(sitePins);
		
		sitePinPanel.setObjects(sitePins.iterator());
		sitePinCountField.setFormattedInteger(sitePins.size(), true);
	}

	/**
	 * Populates the cellPanel table with Cells
	 */
	private boolean refreshCells() {
		int cellCount;
		Floorplan floorplan2 = floorplan;
		// The count comes from the place API's instance size, while the table is filled from
		// getCells through getCellIterator.
		cellCount = floorplan2.getPlaceApi().getSiteInstanceSize(site);
		cellCountField.setFormattedInteger(cellCount, true);

		cellPanel.setData(getNetlist(), null, getCellIterator());
		// Reports whether the site holds any cell; bindSite discards this value.
		return cellCount != 0;
	}

	/**
	 * Populates the cellPinPanel table with cell pins
	 */
	private void refreshCellPins() {
		Floorplan floorplan2 = floorplan;
		ArrayList pins = floorplan2.getCellPins(site);
		// The count and the table come from the same list.
		cellPinCountField.setFormattedInteger(pins.size(), true);
		cellPinPanel.setPinSelection(getNetlist(), pins.iterator(), (HierInstance) null);
	}

	/**
	 * Populates the ioPortPanel table with I/O ports
	 */
	private void refreshIoPorts() {
		ArrayList ports = floorplan.getPlaceApi().getSiteSignals(site);
		// The port count is the size of the signal list returned by the place API for this site.
		portCountField.setFormattedInteger(ports.size(), true);
		ioPortPanel.removeObjects(ports.iterator());
	}
	
	/**
	 * Populates the siteWirePanel table with site wires
	 */
	private void refreshSiteWires() {
		ArrayList wires = site.getSiteWires(getDeviceModel(), siteType);
		Collections.sort(wires);
		siteWirePanel.setObjects(wires.iterator());
		siteWireCountField.setFormattedInteger(wires.size(), true);
	}

	private void refreshRoutedSite() {
		// There are three outcomes: preference off removes the tab, no routed data for the site
		// removes it, and otherwise the tab is created if needed and its table loaded. For
		// example, a site with data bound after one without it gets the tab back at index
		// tabCount.
		if (!isRoutedSiteDebug()) {
			removeRoutedSitePanel();
			return;
		}

		// No routed site available
		RouteTableModel routeTable = floorplan.getRouteApi().getRoutedSiteData(site);
		if (routeTable == null) {
			removeRoutedSitePanel();
			return;
		}

		// Add the panel for the routed site if need be
		if (routedSitePanel == null) {
			createRoutedSitePanel();
		}

		// Refresh the table for the routed site
		routedSitePanel.initTable(routeTable);
	}

	private Iterator getSiteIterator() {
		return site.iterateBels(getDeviceModel());
	}

	private Iterator getCellIterator() {
		Floorplan f = floorplan;
		// Copies the floorplan's cells into a new list, so the iterator given to the cell table
		// walks this copy.
		ArrayList list = new ArrayList();
		list.addAll(f.getCells(site));

		return list.iterator();
	}
	
	/**
	 * Populates a combobox at the top with the site type for this site
	 */
	private void populateSiteTypes() {
		typeCombo.removeAllItems();
		// The combo stays disabled while it is cleared and filled, so SiteTypeListener returns at
		// once for the action events that removeAllItems, addItem and setSelectedIndex fire.
		typeCombo.setEnabled(false);

		boolean showDefault = floorplan.isDefaultShown(site);
		ArrayList types = floorplan.getPlaceApi().getSecondarySites(site, true);

		// Get the routed coordinate for the site we are interested in, we need it
		// to determine which site type is the default type.
		ArcSet coords = floorplanTab.getCoordHolderFor(site);
		// With an ArcSet the default type is the one it holds for this site; without one, the
		// primary type is used.
		SiteType defaultType = coords != null ? coords.getSiteType(site) : floorplan.getPlaceApi().getPrimarySite(site);

		// Get the selected site type, which the arcset keeps in a triplet.
		SiteType selectedType = null;
		Triplet siteElement = coords != null ? coords.getPlacement() : null;
		if (siteElement != null) {
			// The placement triplet holds a site and its type; its type counts as selected only
			// when its site has the same name as this site.
			if (((Site) siteElement.getObj1()).getSiteName(floorplan.getDeviceInfo()).equals(site.getSiteName(floorplan.getDeviceInfo()))) {
				selectedType = (SiteType) siteElement.getObj2();
			}
		}

		// Iterate through each site type and populate the combo with the type
		// name. If this site type is the current default site type for the
		// site, append "(default)"
		int indexToSelect = -1;
		for (int i = 0; i < types.size(); i++) {
			SiteType current = (SiteType) types.get(i);
			String nameToShow = current.getName();

			// Only the first entry is marked primary and never also gets the default tag. For
			// example, types A, B, C with default B shown become "A (primary)", "B (default)",
			// "C".
			if (i == 0) {
				nameToShow = nameToShow + " (primary)";
			} else if (showDefault) {
				if (defaultType.equals(current)) {
					nameToShow = nameToShow + " (default)";
				}
			}

			if (selectedType != null) {
				if (selectedType.equals(current)) {
					// A matching placement type is remembered and applied after the loop, so it
					// overrides the default selection made inside the loop.
					indexToSelect = i;
				}
			}

			// When the default is shown, select the default type and disable its entry.
			if (showDefault) {
				// setSelectedIndex(i) right after addItem selects the entry just added, since
				// index i is the last item at that point.
				if (defaultType.equals(current)) {
					ComboItem comboEntry = new ComboItem(nameToShow, true, false);
					typeCombo.addItem(comboEntry);
					typeCombo.setSelectedIndex(i);
					// The default site type can not be set.
					comboEntry.setEnabled(false);
				} else {
					typeCombo.addItem(new ComboItem(nameToShow, false, false));
				}
			} else {

				// This was not a site from a routed design
				if (coords == null) {
					typeCombo.addItem(new ComboItem(nameToShow, false, false));
				} else {
					typeCombo.addItem(nameToShow);
				}
			}
		}

		if (indexToSelect != -1) {
			typeCombo.setSelectedIndex(indexToSelect);
		}

		typeCountField.setFormattedInteger(types.size(), true);
		// The type count row appears only when the site has more than one type.
		typeCountField.setVisible(types.size() > 1);
		typeCountLabel.setVisible(types.size() > 1);
		// Re-enabled last so that only later user selections reach SiteTypeListener.
		typeCombo.setEnabled(true);
	}

	// Methods for PropertyPanelBase
	@Override
	public int getPanelCount() {
		// Returns 9, or 10 while the routed-site tab exists.
		return tabCount;
	}

	@Override
	public JPanel getPanel(int moduleId) {
		// Indexes with no branch, such as 1, fall through to PropertyPanelBase.
		JPanel panel = null;

		if (moduleId == TAB_GENERAL) {
			panel = generalPanel;
		} else if (moduleId == TAB_BELS) {
			panel = belPanel;
		} else if (moduleId == TAB_BEL_PINS) {
			panel = belPinPanel;
		} else if (moduleId == TAB_SITE_PINS) {
			panel = sitePinPanel;
		} else if (moduleId == TAB_CELLS) {
			panel = cellPanel;
		} else if (moduleId == TAB_CELL_PINS) {
			panel = cellPinPanel;
		} else if (moduleId == TAB_IO_PORTS) {
			panel = ioPortPanel;
		} else if (moduleId == TAB_SITE_WIRES) {
			panel = siteWirePanel;
		} else if (moduleId == routedSiteTabIndex) {
			panel = routedSitePanel;
		}

		return panel == null ? super.getPanel(moduleId) : panel;
	}

	@Override
	public String getPanelName(int moduleId) {
		String name = null;
		// Four tabs use fixed names and the others ask their panel for its own name; unmatched
		// indexes defer to the base class.
		if (moduleId == TAB_GENERAL) {
			name = "General";
		} else if (moduleId == TAB_BELS) {
			name = "BELs";
		} else if (moduleId == TAB_BEL_PINS) {
			name = "BEL Pins";
		} else if (moduleId == TAB_SITE_PINS) {
			name = "Site Pins";
		} else if (moduleId == TAB_CELLS) {
			name = cellPanel.getName();
		} else if (moduleId == TAB_CELL_PINS) {
			name = cellPinPanel.getName();
		} else if (moduleId == TAB_IO_PORTS) {
			name = ioPortPanel.getName();
		} else if (moduleId == TAB_SITE_WIRES) {
			name = siteWirePanel.getName();
		} else if (moduleId == routedSiteTabIndex) {
			name = "Routed Site";
		}

		return name == null ? super.getPanelName(moduleId) : name;
	}
	
	@Override
	public HResource getPanelResource(int moduleId) {
		// Only the resource is returned; indexes with no branch get the base-class resource.
		HResource name = null;
		String label = "";
		if (moduleId == TAB_GENERAL) {
			label = "General";
			name = ResourceStrings2.SitePropPanels_GENERAL;
		} else if (moduleId == TAB_BELS) {
			label = "BELs";
			name = ResourceStrings2.SitePropPanels_BELS;
		} else if (moduleId == TAB_BEL_PINS) {
			label = "BEL Pins";
			name = ResourceStrings2.SitePropPanels_BEL_PINS;
		} else if (moduleId == TAB_SITE_PINS) {
			label = "Site Pins";
			name = ResourceStrings2.SitePropPanels_SITE_PINS;
		} else if (moduleId == TAB_CELLS) {
			label = "Cells";
			name = ResourceStrings2.SitePropPanels_CELLS;
		} else if (moduleId == TAB_CELL_PINS) {
			label = "Cell Pins";
			name = ResourceStrings2.SitePropPanels_CELL_PINS;
		} else if (moduleId == TAB_IO_PORTS) {
			label = "I/O Ports";
			name = ResourceStrings2.SitePropPanels_IO_PORTS;
		} else if (moduleId == TAB_SITE_WIRES) {
			label = "Site Wires";
			name = ResourceStrings2.SitePropPanels_SITE_WIRES;
		} else if (moduleId == routedSiteTabIndex) {
			label = "Route Site";			
			name = ResourceStrings2.SitePropPanels_ROUTE_SITE;
		}
		
		return name == null ? super.getPanelResource(moduleId) : name;
	}

	@Override
	protected boolean supportsEditing() {
		return true;
	}
	
	private static boolean isRoutedSiteDebug() {
		// Read on every call, so a changed preference takes effect at the next build or refresh.
		return Preferences.getInstance().getPreference("DEBUG_ROUTEDSITE", false);
	}

	@Override
	public void cleanup() {
		belPanel.cleanup();
		belPinPanel.cleanup();
		sitePinPanel.cleanup();
		cellPanel.cleanup();
		siteWirePanel.cleanup();
		siteWirePanel.cleanup();
		// Also restores tabCount and routedSiteTabIndex, which are shared by every instance,
		// before the base class cleans up.
		removeRoutedSitePanel();
		super.cleanup();
	}
	
}
