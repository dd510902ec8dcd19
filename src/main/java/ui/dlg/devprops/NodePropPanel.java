package ui.dlg.devprops;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.common.ProjectSettings;
import ui.data.device.Chip;
import ui.data.device.ClockRegion;
import ui.data.device.NodePair;
import ui.data.device.nodes.Node2;
import ui.data.device.site.SitePin;
import ui.data.physdb.NetProxy;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.picker.ClockRegionSelector;
import ui.dlg.picker.NodePanel;
import ui.dlg.picker.SiteTypePicker;
import ui.dlg.picker.SlrPanel;
import ui.dlg.picker.TilePanel;
import ui.dlg.devicetables.ClockRegionTablePanel;
import ui.dlg.devicetables.PipsTablePanel;
import ui.dlg.devicetables.TileTablePanel;
import ui.dlg.devicetables.WireListPanel;
import ui.dlg.selection.NetObjectSelectionPanel;
import ui.dlg.selection.PhysicalObjectSelectionPanel;
import ui.dlg.netview.SpeedModelPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.table.generic.protobuf.RouteTableModel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.fed.util.FedUtils;
import ui.views.fed.util.ViewConstants;
import ui.views.fed.util.NetListUtils;

/**
 * Property panel for a device node.
 */
public class NodePropPanel extends PropertyPanelBase 
{
	//page ids
	public static final int GENERAL_PAGE = 0;
	/**
	 * Pips is always page 1, whether or not the wires page exists.
	 */
	public static final int PIPS_PAGE = 1;
	public static final int PIPS_PAGE_INDEX = 1;
	public static final int TILES_PAGE = 2;
	public static final int CLOCK_REGIONS_PAGE = 3;
	/**
	 * Reassigned in initObject: 4 when FED wires are on, otherwise -1 so that no page index ever
	 * matches it.
	 */
	public int wiresPageIndex = 4;
	/**
	 * Reassigned in initObject: 5 when FED wires are on, otherwise 4, so speed models always
	 * follow the last table page.
	 */
	public int speedModelsPageIndex = 5;
	/**
	 * Pages without speed models: General, Pips, Tiles and Clock Regions, plus Wires when FED
	 * wires are on (4 or 5).
	 */
	private int basePageCount;
	/**
	 * Base count plus the Speed Models page (5 or 6).
	 */
	private int vorpalPageCount;
	/**
	 * Changes at runtime: removeSpeedModelPanel drops it to basePageCount and
	 * updateSpeedModelTable raises it back to vorpalPageCount.
	 */
	public int pageCount;
	
	/** The object being displayed. */
	private Node2 selectedNode;
	
	//widgets
	private HLabel nameLabel;
	private ResourceTextField nameField;
	private ResourceTextField numberOfNetsField;
	private ResourceTextField numberOfPipsField;
	private ResourceTextField numberOfWiresField;
	private ResourceTextField numberOfTilesField;
	private ResourceTextField numberOfClockRegionsField;
	private ResourceTextField vorpalIdField;
	private HLabel sitePinDirectionLabel;
	private ResourceTextField sitePinDirectionField;
	private ResourceTextField costCodeNameField;
	private ResourceTextField costCodeField;
	private HLabel tiedValueLabel;
	private ResourceTextField tiedValueField;
	private HLabel nodeBeforeGapLabel;
	private HLabel nodeAfterGapLabel;
	private NodePanel nodeBeforeGapPanel;
	private NodePanel nodeAfterGapPanel;
	private HLabel netLabel;
	private NetObjectSelectionPanel netPanel;
	private HLabel physicalNetLabel;
	private PhysicalObjectSelectionPanel physicalNetPanel;
	private HLabel sitePinLabel;
	private SiteTypePicker sitePinPanel;
	private HLabel baseTileLabel;
	private TilePanel baseTilePanel;
	private HLabel baseClockRegionLabel;
	private ClockRegionSelector baseClockRegionPanel;
	private HLabel slrLabel;
	private SlrPanel slrPanel;
	private PropertyPanel gridPanel;
	private ClockRegionTablePanel clockRegionsPanel;
	private TileTablePanel tilesPanel;
	private WireListPanel wiresPanel;
	private PipsTablePanel pipsPanel;
	private SpeedModelPanel speedModelPanel;

	private ViewContext view;
	
	
	/**
	 * Constructor
	 */
	public NodePropPanel(ViewContext view, Component parentComponent) {
		super(view, parentComponent);
		this.view = view;
		basePageCount = ViewConstants.getFedWiresEnabled() ? 5 : 4;
		vorpalPageCount = ViewConstants.getFedWiresEnabled() ? 6 : 5;
		// Starting value only; updateSpeedModelTable adjusts it once a node's speed model is
		// known.
		pageCount = isVorpalEnabled() ? vorpalPageCount : basePageCount;
	}
	
	
	/**
	 * Create all panels for this dialog as well as other needed setup.
	 */
	@Override
	public void buildPanels() {
		// Must run before createWiresPanel, which uses a null numberOfWiresField as its signal to
		// skip the wires table.
		createPropertyPanel();
		createWiresPanel();
		createPipsPanel();
		createTilesPanel();
		createClockRegionsPanel();
		initPanel(1);
		createSpeedModelPanel();
	}
	
	
	/**
	 * Initialize the panel with a Node object.
	 * 
	 * @param selectable    Node object.
	 */
	@Override
	public void applySelectable(Selectable selectable) {
		
		//set object, create panels, and update fields
		selectedNode = (Node2)selectable;
		createPanels();
		// Recomputed for each node. With wires off, -1 keeps getPanel and getPanelName from
		// matching a wires page, and speed models move down to 4.
		wiresPageIndex= ViewConstants.getFedWiresEnabled() ? 4 : -1;
		speedModelsPageIndex = ViewConstants.getFedWiresEnabled() ? 5 : 4;
		// Must come before updateFields. This sets the pin-node/normal layout in bulk, and
		// updateFields then hides individual rows (tied value, nets, site pin, clock region) for
		// the current node.
		updateVisibility();
		updateFields();
		
		//skip loading remaining fields if pin node
		if (selectedNode.isPinNode()) {
			// Pin nodes only show the General page (see getPanelCount), so none of the table pages
			// are loaded.
			return;
		}
		
		//invoke later to keep ui responsive
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				populateWires();
				populatePips();
				populateTiles();
				populateClockRegions();
				// Runs after the tables are filled. updateSpeedModelTable may then change
				// pageCount and add or drop the speed model page.
				showObject(selectedNode);
				updateSpeedModelTable();
			}
		});
		
	}
	
	
	/**
	 * Create the panel for the Node Properties tab.
	 */
	private void createPropertyPanel() {
		
		//create panel and get parent
		gridPanel = new PropertyPanel();
		GridPanel grid = gridPanel.getGridPanel();
		
		//add name label/field to panel
		int row= 0;
		nameLabel = grid.createLabel(0, row, "Name: ", PaResourceKeys.NodePropPanels_NAME);
		nameField = grid.createPropertyField(1, row++, null, "", PaResourceKeys.NodePropPanels_NAME, false);
		
		//add cost/intent code field
		String codeLabel = getDeviceModel().usesIntentCodes() ? "Intent code" : "Cost code";
		String intentCodeLabel = "Intent code";
		String costCodeLabel = "Cost code";
		PaResourceKeys codeKey = getDeviceModel().usesIntentCodes() ? PaResourceKeys.NodePropPanels_INTENT_CODE : PaResourceKeys.NodePropPanels_COST_CODE;
		// Passing a label string makes the field create its own label; updateVisibility reaches it
		// through getLabelForComponent.
		costCodeField = grid.createPropertyField(0, row++, codeLabel + ": ", "", codeKey, false);
		
		//add cost/intent code name field
		String intentCodeNameLabel = "Intent code name";
		String costCodeNameLabel = "Cost code name";
		PaResourceKeys codeNameKey = getDeviceModel().usesIntentCodes() ? PaResourceKeys.NodePropPanels_INTENT_CODE_NAME : PaResourceKeys.NodePropPanels_COST_CODE_NAME;
		costCodeNameField = grid.createPropertyField(0, row++, codeLabel + " name: ", "", codeNameKey, false);
		
		//add tied value
		tiedValueLabel = grid.createLabel(0, row, "Tied value: ", PaResourceKeys.NodePropPanels_TIED_VALUE);
		tiedValueField = grid.createPropertyField(1, row++, null, "", PaResourceKeys.NodePropPanels_TIED_VALUE, false);
		
		//add before/after gap node labels/panels
		nodeBeforeGapLabel = grid.createLabel(0, row, "Node before gap: ", PaResourceKeys.NodePropPanels_NODE_BEFORE_GAP);
		nodeBeforeGapPanel = new NodePanel(view, component);
		grid.addComponent(1, row++, nodeBeforeGapPanel, false);
		nodeAfterGapLabel = grid.createLabel(0, row, "Node after gap: ", PaResourceKeys.NodePropPanels_NODE_AFTER_GAP);
		nodeAfterGapPanel = new NodePanel(view, component);
		grid.addComponent(1, row++, nodeAfterGapPanel, false);
		
		//add net label/panel
		netLabel = grid.createLabel(0, row, "Net: ", PaResourceKeys.NodePropPanels_NET);
		netPanel = new NetObjectSelectionPanel(view, component);
		grid.addComponent(1, row++, netPanel, false);
		
		//add physical net label/panel
		physicalNetLabel = grid.createLabel(0, row, "Physical Net: ", PaResourceKeys.NodePropPanels_PHYSICAL_NET);
		physicalNetPanel = new PhysicalObjectSelectionPanel(view, component);
		grid.addComponent(1, row++, physicalNetPanel, false);
		
		//add site label/panel
		sitePinLabel = grid.createLabel(0, row, "Site pin: ", PaResourceKeys.NodePropPanels_SITE_PIN);
		sitePinPanel = new SiteTypePicker(view, component);
		grid.addComponent(1, row++, sitePinPanel, false);
		
		//add input/output label/field
		sitePinDirectionLabel = grid.createLabel(0, row, "Site pin direction: ", PaResourceKeys.NodePropPanels_SITE_PIN_DIRECTION, false);
		sitePinDirectionField = grid.createPropertyField(1, row++, null, "", PaResourceKeys.NodePropPanels_SITE_PIN_DIRECTION, false);
		sitePinDirectionLabel.setLabelFor(sitePinDirectionField);
		
		//add base tile label/panel
		baseTileLabel = grid.createLabel(0, row, "Base tile: ", PaResourceKeys.NodePropPanels_BASE_TILE);
		baseTilePanel = new TilePanel(view, component);
		grid.addComponent(1, row++, baseTilePanel, false);
		
		//add base clock region label/field
		baseClockRegionLabel = grid.createLabel(0, row, "Base clock region: ", PaResourceKeys.NodePropPanels_BASE_CLOCK_REGION);
		baseClockRegionPanel = new ClockRegionSelector(view, component);
		grid.addComponent(1, row++, baseClockRegionPanel, false);
		
		//add slr label/field
		if (getDeviceModel().hasMultipleSlrs()) {
		    slrLabel = grid.createLabel(0, row, "SLR: ", PaResourceKeys.NodePropPanels_SLR);
		    slrPanel = new SlrPanel(view, component);
		    grid.addComponent(1, row++, slrPanel, false);
		}
		
		//add number of nets field
		numberOfNetsField = grid.createPropertyField(0, row++, "Number of nets: ", "", PaResourceKeys.NodePropPanels_NUMBER_OF_NETS, false);
		
		//add number of pips field
		numberOfPipsField = grid.createPropertyField(0, row++, "Number of pips: ", "", PaResourceKeys.NodePropPanels_NUMBER_OF_PIPS, false);
		
		//add number of wires field
        numberOfWiresField = ViewConstants.getFedWiresEnabled() ? grid.createPropertyField(0, row++, "Number of wires: ", "", PaResourceKeys.NodePropPanels_NUMBER_OF_WIRES, false) : null;
		
		//add number of tiles field
		numberOfTilesField = grid.createPropertyField(0, row++, "Number of tiles: ", "", PaResourceKeys.NodePropPanels_NUMBER_OF_TILES, false);
		
		//add number of clock regions field
		numberOfClockRegionsField = grid.createPropertyField(0, row++, "Number of clock regions: ", "", PaResourceKeys.NodePropPanels_NUMBER_OF_CLOCK_REGIONS, false);
		
		//create vorpal id field
		vorpalIdField = isVorpalEnabled() ? grid.createPropertyField(0, row++, "Vorpal ID: ", "", PaResourceKeys.NodePropPanels_VORPAL_ID, false) : null;
		
	}
	
	
	/**
	 * Load the tile panel with tiles.
	 */
	private void populateTiles() {
		
		//get the tiles for the selected node
		ArrayList list = selectedNode.getTilesIn(getDeviceModel());
		// Sorts the returned list in place, so the tile elements must be mutually comparable.
		Collections.sort(list);
		numberOfTilesField.setFormattedInteger(Integer.valueOf(list.size()), true);
		
		//add each tile into the list
		tilesPanel.setObjects(list.iterator());
		
	}
	
	
	/**
	 * Load the clock region panel with all clock regions.
	 */
	private void populateClockRegions() {
		
		//add each clock region into the list
		ArrayList list = selectedNode.getPlacementsIn(getDeviceModel());
		Collections.sort(list);
		numberOfClockRegionsField.setFormattedInteger(Integer.valueOf(list.size()), true);
		clockRegionsPanel.setObjects(list.iterator());
		
	}
	
	
	/**
	 * Load the wire tree with wires.
	 */
	private void populateWires() {
		
		//no panel to populate
		if (numberOfWiresField == null) {
			return;
		}
		
		//add each wire to the tree
		ArrayList list = selectedNode.getWires();
		Collections.sort(list);
		numberOfWiresField.setFormattedInteger(Integer.valueOf(list.size()), true);
		wiresPanel.setObjects(list.iterator());
		
	}
	
	
	/**
	 * Load the pips panel with pips.
	 */
	private void populatePips() {
		
		//add each pip to the list
		ArrayList list = selectedNode.getPips(getDeviceModel());
		Collections.sort(list);
		// Replaces the count from getPipCount set in updateFields with the size of the loaded
		// list.
		numberOfPipsField.setFormattedInteger(Integer.valueOf(list.size()), true);
		pipsPanel.setObjects(list.iterator());
		
	}
	
	
	/**
	 * Create the tiles panel.
	 */
	private void createTilesPanel() {
		tilesPanel = new TileTablePanel(view);
		tilesPanel.setParentComponent(component);
	}
	
	
	/**
	 * Create the clock regions panel.
	 */
	private void createClockRegionsPanel() {
		clockRegionsPanel = new ClockRegionTablePanel(view, true);
		clockRegionsPanel.setParentComponent(component);
	}
	
	
	/**
	 * Create the wires panel.
	 */
	private void createWiresPanel() {
		
		//skip if no number of wires field
		if (numberOfWiresField == null) {
			return;
		}
		
		//create table
		wiresPanel = new WireListPanel(view);
		wiresPanel.setParentComponent(component);
		
	}
	
	
	/**
	 * Create the pips panel.
	 */
	private void createPipsPanel() {
		pipsPanel = new PipsTablePanel(view);
		pipsPanel.setParentComponent(component);
	}
	
	
	/**
	 * Update the frequently accessed fields.
	 */
	private void updateFields() {
		
		//special case for pin node
		if (selectedNode.isPinNode()) {
			// Pin-node path: only the net and gap fields apply, and the node is treated as a
			// NodePair.
			updateSegmentFields();
			return;
		}
		
		//update name
		nameField.setText(selectedNode.getHierarchicalName());
		
		//update cost code name
		costCodeNameField.setText(selectedNode.getCostString(floorplan));
		
		//update cost code
		costCodeField.setIntegerText(selectedNode.getCostOrIntentCode());
		
		//update tied value
		tiedValueField.setText(selectedNode.getTieText());
		tiedValueField.setResource(selectedNode.getTieResource());
		tiedValueLabel.setVisible(selectedNode.isTiedToAny());
		tiedValueField.setVisible(selectedNode.isTiedToAny());
		
		//hide and show net fields based on visibility
		netPanel.setVisible(false);
		netLabel.setVisible(false);
		physicalNetPanel.setVisible(false);
		physicalNetLabel.setVisible(false);
		ArrayList list = view.getRouteApi().getRoutesFromNode(selectedNode);
		if (!list.isEmpty()) {
			ArrayList netList = NetListUtils.getLogicalNets(list);
			ArrayList physList = NetListUtils.getPhysicalNets(list);

			if (!netList.isEmpty()) {
				// Only the first logical net is shown, even when several are returned.
				netPanel.setHierarchyObject((AHNet)netList.get(0));
				netPanel.setVisible(true);
				netLabel.setVisible(true);
			}

			if (!physList.isEmpty()) {
				physicalNetPanel.setPhysicalObject((NetProxy)physList.get(0));
				physicalNetPanel.setVisible(true);
				physicalNetLabel.setVisible(true);
			}

		}
		
		//update number of nets
		numberOfNetsField.setText(Strings.toString(list.size()));
		
		//hide and show site pin components
		SitePin sitePin = selectedNode.getSitePinIn(floorplan.getDeviceInfo());
		boolean exists = sitePin != null;
		// Without a site pin the picker keeps its old value but is hidden just below.
		if (sitePin != null) {
			
			//update site label
			sitePinPanel.setSiteType(sitePin);
			
			//update input/output label
			String inputHelp = "Input";
			String outputHelp = "Output";
			sitePinDirectionField.setText(selectedNode.isInputPin() ? inputHelp : outputHelp);
			sitePinDirectionField.setToolTipText(selectedNode.isInputPin() ? HResourceUtils.getDescription(PaResourceKeys.NodePropPanels_INPUT) : HResourceUtils.getDescription(PaResourceKeys.NodePropPanels_OUTPUT));
			
		}
		sitePinPanel.setVisible(exists);
		sitePinLabel.setVisible(exists);
		sitePinDirectionField.setVisible(exists);
		sitePinDirectionLabel.setVisible(exists);
		
		//update node base tile
		baseTilePanel.setTile(selectedNode.getBaseTile());
		
		//update clock region
		ClockRegion clockRegion = selectedNode.getTileLink(getDeviceModel());
		if (clockRegion != null) {
			baseClockRegionPanel.setModule(clockRegion);
		}
		baseClockRegionLabel.setVisible(clockRegion != null);
		baseClockRegionPanel.setVisible(clockRegion != null);
		
		// Null unless the device has SLRs (see createPropertyPanel).
		if (slrPanel != null) {
		    Chip chip = selectedNode.getChip();
		    if (chip != null) {
		        slrPanel.setChip(chip);
		    }
		    slrLabel.setVisible(chip != null);
		    slrPanel.setVisible(chip != null);
		}
		
		//update number of pips field
		numberOfPipsField.setFormattedInteger(Integer.valueOf(selectedNode.countArcsIn(getDeviceModel())), true);
		
		//update vorpal id field
		if (vorpalIdField != null) {
			vorpalIdField.setIntegerText(getDeviceModel().getDeviceOracle().getVorpalId(selectedNode));
		}
		
	}
	
	
	/**
	 * Update fields for a pin node.
	 */
	private void updateSegmentFields() {
		
		//get node, update net
		NodePair nodePair = (NodePair)selectedNode;
		// Pin nodes are expected to be NodePair instances; any other Node2 reporting isPinNode
		// would fail this cast.
		netPanel.setHierarchyObject(nodePair.getHierNode());
		
		//update before gap label and panel
		if (nodePair.getFromNet() != null) {
			// Each gap row is shown only when its side of the pair has a net; otherwise the row is
			// hidden.
			nodeBeforeGapPanel.setWire(nodePair.getFromNet().getNode());
			nodeBeforeGapLabel.setVisible(true);
			nodeBeforeGapPanel.setVisible(true);
		}
		else {
			nodeBeforeGapLabel.setVisible(false);
			nodeBeforeGapPanel.setVisible(false);
		}
		
		//update after gap label and panel
		if (nodePair.getToNet() != null) {
			nodeAfterGapPanel.setWire(nodePair.getToNet().getNode());
			nodeAfterGapLabel.setVisible(true);
			nodeAfterGapPanel.setVisible(true);
		}
		else {
			nodeAfterGapLabel.setVisible(false);
			nodeAfterGapPanel.setVisible(false);
		}
		
	}
	
	
	/**
	 * Create the speed model panel.
	 */
	private void createSpeedModelPanel() {
		
		//skip if vorpal is disabled, there's no route api, or this is a pin node
		if (!isVorpalEnabled() || !floorplan.hasRouteApi() || selectedNode.isPinNode()) {
			return;
		}
		
		String title = "Speed Model Table";
		speedModelPanel = new SpeedModelPanel(view, PaResourceKeys.NodePropPanels_SPEED_MODEL_TABLE);
		speedModelPanel.setParentComponent(component);
		
	}
	
	
	/**
	 * Remove the speed model panel.
	 */
	private void removeSpeedModelPanel() {
		
		//skip if already removed
		if (speedModelPanel != null) {
			// Drops the Speed Models page from the count. The null check makes repeated calls
			// harmless.
			pageCount = basePageCount;
			speedModelPanel.cleanup();
			speedModelPanel = null;
		}
		
	}
	
	
	/**
	 * Update the speed model table.
	 */
	private void updateSpeedModelTable() {
		
		//remove and return if vorpal is not enabled, there's no route api, or this is a pin node
		if (!isVorpalEnabled() || !floorplan.hasRouteApi() || selectedNode.isPinNode()) {
			removeSpeedModelPanel();
			return;
		}
		
		//remove if there's no speed model
		RouteTableModel model = floorplan.getRouteApi().getSpeedModelDataForNode(selectedNode);
		// No speed model for this node: the page is dropped rather than left empty.
		if (model == null) {
			removeSpeedModelPanel();
		}
		else {
			
			//create speed model panel if necessary
			if (speedModelPanel == null) {
				// Raise the count before creating the panel. The conditions checked above
				// guarantee createSpeedModelPanel builds it, so initTable below has a panel.
				pageCount = vorpalPageCount;
				createSpeedModelPanel();
			}
			
			//initialize the panel with the model
			speedModelPanel.initTable(model);
			
		}
		
	}
	
	
	/**
	 * Get the number of panels.
	 */
	@Override
	public int getPanelCount() {
		// No node yet, so no pages.
		if (selectedNode == null) {
			return 0;
		}
		// Pin nodes expose only the General page.
		return selectedNode.isPinNode() ? 1 : pageCount;
	}
	
	
	/**
	 * Get the panel for the given index.
	 */
	@Override
	public JPanel getPanel(int index) {
		
		JPanel panel = null;
		
		if (index == GENERAL_PAGE) {
			panel = gridPanel;
		}
		else if (index == wiresPageIndex) {
			panel = wiresPanel == null ? new JPanel() : wiresPanel;
		}
		else if (index == PIPS_PAGE) {
			panel = pipsPanel;
		}
		else if (index == TILES_PAGE) {
			panel = tilesPanel;
		}
		else if (index == CLOCK_REGIONS_PAGE) {
			panel = clockRegionsPanel;
		}
		else if (index == speedModelsPageIndex) {
			panel = speedModelPanel;
		}
		
		// Indices with no panel here, for example a removed speed model panel, are handed to the
		// base class.
		return panel == null ? super.getPanel(index) : panel;
		
	}
	
	
	/**
	 * Get the name that describes the panel at the given index.
	 */
	@Override
	public String getPanelName(int index) {
		
		String name = null;
		
		if (index == GENERAL_PAGE) {
			name = "General";
		}
		else if (index == wiresPageIndex) {
			name = "Wires";
		}
		else if (index == PIPS_PAGE) {
			name = "Pips";
		}
		else if (index == TILES_PAGE) {
			name = "Tiles";
		}
		else if (index == CLOCK_REGIONS_PAGE) {
			name = "Clock Regions";
		}
		else if (index == speedModelsPageIndex) {
			name = "Speed Models";
		}
		
		return name == null ? super.getPanelName(index) : name;
		
	}
	
	
	/**
	 * Get the resource that describes the panel at the given index.
	 */
	@Override
	public HResource getPanelResource(int index) {
		
		PaResourceKeys resource = null;
		String label = "";
		
		if (index == GENERAL_PAGE) {
			label = "General";
			resource = PaResourceKeys.NodePropPanels_GENERAL;
		}
		else if (index == wiresPageIndex) {
			label = "Wires";
			resource = PaResourceKeys.NodePropPanels_WIRES;
		}
		else if (index == PIPS_PAGE) {
			label = "Pips";
			resource = PaResourceKeys.NodePropPanels_PIPS;
		}
		else if (index == TILES_PAGE) {
			label = "Tiles";
			resource = PaResourceKeys.NodePropPanels_TILES;
		}
		else if (index == CLOCK_REGIONS_PAGE) {
			label = "Clock Regions";
			resource = PaResourceKeys.NodePropPanels_CLOCK_REGIONS;
		}
		else if (index == speedModelsPageIndex) {
			label = "Speed Models";
			resource = PaResourceKeys.NodePropPanels_SPEED_MODELS;
		}
		
		return resource == null? super.getPanelResource(index) : resource;
		
	}
	
	
	/**
	 * Can this panel be edited by the user?
	 */
	@Override
	protected boolean supportsEditing() {
		return true;
	}
	
	
	/**
	 * Update component visibility.
	 */
	private void updateVisibility() {
		
		//hide/show segment fields
		boolean nodeVisible = selectedNode.isPinNode();
		nodeBeforeGapPanel.setVisible(nodeVisible);
		nodeBeforeGapLabel.setVisible(nodeVisible);
		nodeAfterGapPanel.setVisible(nodeVisible);
		nodeAfterGapLabel.setVisible(nodeVisible);
		
		//skip if already visible
		if (numberOfPipsField.isVisible() == !nodeVisible) {
			return;
		}
		
		//show root fields
		nameLabel.setVisible(!nodeVisible);
		nameField.setVisible(!nodeVisible);
		costCodeField.getLabelForComponent().setVisible(!nodeVisible);
		costCodeField.setVisible(!nodeVisible);
		costCodeNameField.getLabelForComponent().setVisible(!nodeVisible);
		costCodeNameField.setVisible(!nodeVisible);
		sitePinLabel.setVisible(!nodeVisible);
		sitePinPanel.setVisible(!nodeVisible);
		sitePinDirectionLabel.setVisible(!nodeVisible);
		sitePinDirectionField.setVisible(!nodeVisible);
		baseTilePanel.setVisible(!nodeVisible);
		baseTileLabel.setVisible(!nodeVisible);
		baseClockRegionPanel.setVisible(!nodeVisible);
		baseClockRegionLabel.setVisible(!nodeVisible);
		physicalNetLabel.setVisible(!nodeVisible);
		physicalNetPanel.setVisible(!nodeVisible);
		numberOfNetsField.setVisible(!nodeVisible);
		numberOfNetsField.getLabelForComponent().setVisible(!nodeVisible);
		numberOfPipsField.setVisible(!nodeVisible);
		numberOfPipsField.getLabelForComponent().setVisible(!nodeVisible);
		if (numberOfWiresField != null) {
			numberOfWiresField.setVisible(!nodeVisible);
			numberOfWiresField.getLabelForComponent().setVisible(!nodeVisible);
		}
		numberOfTilesField.setVisible(!nodeVisible);
		numberOfTilesField.getLabelForComponent().setVisible(!nodeVisible);
		numberOfClockRegionsField.setVisible(!nodeVisible);
		numberOfClockRegionsField.getLabelForComponent().setVisible(!nodeVisible);
		if (vorpalIdField != null) {
			vorpalIdField.setVisible(!nodeVisible);
			vorpalIdField.getLabelForComponent().setVisible(!nodeVisible);
		}
		
		
	}
	
	
	/**
	 * Is vorpal support enabled?
	 */
	private static boolean isVorpalEnabled() {
		// Read on every call. The constructor and createPropertyPanel each rely on the value at
		// the time they run.
		return ProjectSettings.isDebugTiming();
	}
	
	

	
}
