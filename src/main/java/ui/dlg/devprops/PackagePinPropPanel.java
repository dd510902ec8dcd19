package ui.dlg.devprops;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.device.Chip;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.picker.SitePicker;
import ui.dlg.picker.SlrPanel;
import ui.dlg.signalprops.ComponentPopupPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

/**
 * Property panel for an IOB (package pin).
 */
public class PackagePinPropPanel extends PropertyPanelBase 
{
	//page ids
	public static final int GENERAL_PAGE = 0;
	/**
	 * Page 1 is counted by getPanelCount but has no panel of its own here; the base class serves
	 * it.
	 */
	public static final int SECOND_PAGE = 1;
	public static final int THIRD_PAGE = 2;
	
	/** The object being displayed. */
	private PackagePin selectedPin;
	
	//widgets
	private ResourceTextField nameField;
	private ResourceTextField typeField;
	private SitePicker bankPanel;
	private ResourceTextField pinFunctionsField;
	private ResourceTextField siteField;
	private ResourceTextField traceLengthField;
	private ComponentPopupPanel portPanel;
	private SlrPanel slrPanel;
	private HLabel slrLabel;
	private PropertyPanel gridPanel;

	private ViewContext view;
	
	private JLabel bankLabel;
	private JLabel siteLabel;
	private JLabel portLabel;
	/**
	 * Kept after createPropertyPanel so updateFields can append the user-columns panel at the next
	 * free row.
	 */
	private int row;
	
	
	/**
	 * Constructor
	 */
	public PackagePinPropPanel(ViewContext view, Component parentComponent) {
		super(view, parentComponent);
		this.view = view;
	}
	
	
	/**
	 * Create all panels for this dialog as well as other needed setup.
	 */
	@Override
	public void buildPanels() {
		
		//create panels and initialize
		createPropertyPanel();
		
		//initialize the panel
		initPanel(SECOND_PAGE);
		
	}
	
	
	/**
	 * Initialize the panel with a PackagePin object.
	 * 
	 * @param selectable    PackagePin object.
	 */
	@Override
	public void applySelectable(Selectable selectable) {
		
		//set object, create panels, and update fields
		selectedPin = (PackagePin)selectable;
		createPanels();
		updateFields();
		showObject(selectedPin);
		
	}
	
	
	/**
	 * Create the panel for the package pin dialog (page 1).
	 */
	private void createPropertyPanel() {
		
		//create panel and get parent
		gridPanel = new PropertyPanel();
		GridPanel grid = gridPanel.getGridPanel();
		
		//add name label/field to panel
		row = 0;
		nameField = grid.createPropertyField(0, row++, "Name: ", "", PAResourceKey2.PackagePinPropPanels_NAME, false);
		
		//add type label/field
		typeField = grid.createPropertyField(0, row++, "Type: ", "", PAResourceKey2.PackagePinPropPanels_TYPE, false);
		
		//add bank label/panel
		bankPanel = new SitePicker(view, component);
		bankLabel = grid.createLabel(0, row, "Bank: ", PAResourceKey2.PackagePinPropPanels_BANK, bankPanel, null);
		grid.addComponent(1, row++, bankPanel, false);
		
		//add port label/field
		portPanel = new ComponentPopupPanel(view, component);
		portLabel = grid.createLabel(0, row, "Port: ", PAResourceKey2.PackagePinPropPanels_PORT, portPanel, null);
		grid.addComponent(1, row++, portPanel, false);
		
		//add pin functions label/field
		pinFunctionsField = grid.createPropertyField(0, row++, "Pin functions: ", "", PAResourceKey2.PackagePinPropPanels_PIN_FUNCTIONS, false);
		traceLengthField = grid.createPropertyField(0, row++, "Trace length (\u00b5m): ", "", PAResourceKey2.PackagePinPropPanels_TRACE_LENGTH, false);
		
		//add site label/field
		siteLabel = grid.createLabel(0, row, "Site: ", PAResourceKey2.PackagePinPropPanels_SITE, false);
		siteField = grid.createPropertyField(1, row++, null, "", PAResourceKey2.PackagePinPropPanels_SITE, false);
		siteLabel.setLabelFor(siteField);
		
		//add slr label/field
		if (getDeviceModel().hasMultipleSlrs()) {
		    slrLabel = grid.createLabel(0, row, "SLR: ", PAResourceKey2.PackagePinPropPanels_SLR);
		    slrPanel = new SlrPanel(view, component);
		    grid.addComponent(1, row++, slrPanel, false);
		}
		
	}
	
	
	/**
	 * Update the frequently accessed fields.
	 */
	private void updateFields() {
		
		//set the pin name
		assert(selectedPin != null);
		// The suffix is added to the displayed name only.
		String readOnlyText = selectedPin.isReadOnly() ? " (Read-only)" : "";
		nameField.setText(selectedPin.getName() + readOnlyText);
		
		//set the pin type
		typeField.setText(selectedPin.getPinTypeName());
		
		//set bank
		IoBank bank = selectedPin.getBank();
		bankPanel.setSite(bank);
		
		//set port
		Signal signal = floorplan.getNetlist().getSigTree().getSignalOfPin(floorplan, selectedPin);
		if (signal != null) {
			portPanel.setSelectable(signal);
		}
		
		//set pin functions
		pinFunctionsField.setText(selectedPin.getSiteType());
		
		//set alias
		siteField.setText(selectedPin.getIOBAlias());
		
		//set trace length
		traceLengthField.setText("" + selectedPin.getTraceLen());
		
		//set field visibility
		siteLabel.setVisible(Strings.isValid(siteField.getText()));
		siteField.setVisible(Strings.isValid(siteField.getText()));
		bankLabel.setVisible(bank != null);
		bankPanel   .setVisible(bank != null);
		portPanel.setVisible(signal != null);
		portLabel.setVisible(signal != null);
		
		//add user defined columns, if necessary
		SignalResolver resolver = floorplan.getNetlist().getSigTree();
		GridPanel grid = gridPanel.getGridPanel();
		// Look up an earlier user-columns panel by name so repeated initObject calls reuse it
		// instead of adding another.
		GridPanel userPanel = (GridPanel)findComponentByName(grid, GridPanel.class, "userColumnPanel");
		if (resolver.getUserColCount(floorplan) > 0) {
			
			//create user panel if necessary
			if (userPanel == null) {
				userPanel = new GridPanel(false, new Insets(0, 0, 3, 0));
				userPanel.setName("userColumnPanel");
				userPanel.setBorder(new TitledBorder2("User Defined Columns"));
				// Takes the next free row and advances it, so the panel sits below every built-in
				// row.
				grid.addComponent(0, row++, userPanel, true);
			}
			// Cleared before refilling so column rows from the previous pin do not pile up.
			userPanel.clearAll();
			
			//put the column names and values in grid bag layout
			int lrow = 0;
			for (String colName : (Iterable<String>)resolver.getUserColNames(floorplan)) {
				
				//set column name
				JLabel label = userPanel.createLabel(0, lrow, colName + ": ", (HResource)null, false);
				label.setName(colName);
				label.setVisible(true);
				
				//set column value
				ResourceTextField field = userPanel.createPropertyField(1, lrow++, null, "", (HResource)null, false);
				field.setName(colName);
				field.setVisible(true);
				field.setText(resolver.getUserColValue(floorplan, colName, selectedPin));
				
			}
			
		}
		else if (userPanel != null) {
			// No user columns now: drop the panel left by an earlier pin.
			grid.removeComponent(userPanel);
		}
		
		//update slr if applicable
		if (slrPanel != null) {
		    Chip chip = selectedPin.getChip();
		    slrPanel.setChip(chip);
		    slrPanel.setVisible(chip != null);
		    slrLabel.setVisible(chip != null);
		}
		
	}
	
	
	/**
	 * Get the number of panels.
	 */
	@Override
	public int getPanelCount() {
		// General plus one page supplied by the base class.
		return 2;
	}
	
	
	/**
	 * Get the panel for the given index.
	 */
	@Override
	public JPanel getPanel(int index) {
		
		//find panel
		PropertyPanel panel = null;
		switch(index) {
		case GENERAL_PAGE: panel = gridPanel;
		break;
		}
		
		return panel == null ? super.getPanel(index) : panel;
		
	}
	
	
	/**
	 * Get the name that describes the panel at the given index.
	 */
	@Override
	public String getPanelName(int index) {
		
		String name = null;
		
		switch(index) {
		// The general page's tab name comes from the grid panel's component name. When that is
		// null, the base class name is used.
		case GENERAL_PAGE: name = gridPanel.getName();
		break;
		}
		
		return name == null ? super.getPanelName(index) : name;
		
	}
	
	
	/**
	 * Get the resource that describes the panel at the given index.
	 */
	@Override
	public HResource getPanelResource(int index) {
		
		PAResourceKey2 resource = null;
		String label = "";
		
		//find panel
		if (index == GENERAL_PAGE) {
			label = "General";
			resource = PAResourceKey2.PackagePinPropPanels_GENERAL;
		}
		
		return resource == null ? super.getPanelResource(index) : resource;
		
	}
	
	
	/**
	 * Can this panel be edited by the user?
	 */
	@Override
	protected boolean supportsEditing() {
		return true;
	}
	
	
	/**
	 * Find component in the hierarchy.
	 * 
	 * @param component        Root component to start search.
	 * @param componentType    Type of component target, i.e. JTree.class.
	 * @param name             Component name as defined by setName()
	 * 
	 * @return Component (or null).
	 */
	private Object findComponentByName(Component component, Class componentType, String name) {
		
		//check if good
		if (name == null) {
			return null;
		}
		
		//check component and name
		if (componentType.isInstance(component) && name.equals(component.getName())) {
			return componentType.cast(component);
		}
		
		//check children
		if (component instanceof Container) {
			Component[] children = ((Container)component).getComponents();
			for (Component child : children) {
				Object result = findComponentByName(child, componentType, name);
				if (result != null) {
					return result;
				}
			}
		}
		
		return null;
		
	}
	
	
}
