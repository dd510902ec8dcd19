/*
 * Shows the properties of a bus pin on an instance in three tabs: a general grid with its
 * hierarchical name and bit width, a table of its scalar pins, and a schematic view magnified onto
 * the bus. buildPanels creates the three panels, and setSelectable refills them for each newly
 * selected bus, so the same panels are reused across selections. The tab constants fix one order
 * that getPanel, getPanelName and getPanelResource share, and any other index goes to the base
 * class. clear empties the table and the schematic, while cleanup releases both child panels
 * before the base class.
 */
package ui.dlg.export2;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.ahier.BusInstTerm;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.netview.InstTermTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.schematic.NetlistSchematicView;
import ui.views.schematic.SchematicView;

public class BusInstTermPropDialog extends PropertyPanelBase
{
	/**
	 * The tab indexes are chained, so adding a tab only shifts the ones after it: General is 0,
	 * Scalar Pins 1, Magnify 2, which makes TAB_COUNT 3.
	 */
	public static final int TAB_GENERAL = 0;
	public static final int TAB_SCALAR_PINS = TAB_GENERAL + 1;
	public static final int TAB_MAGNIFY = TAB_SCALAR_PINS + 1;
	public static final int TAB_COUNT = TAB_MAGNIFY + 1;

	/** Index of the Scalar Pins tab, which the Properties view opens first for a bus pin. */
	public static int getDetailsTabIndex()
	{
		return TAB_SCALAR_PINS;
	}
	
	private BusInstTerm bus;
	
	private ResourceTextField nameField;
	private ResourceTextField widthField;
	private InstTermTablePanel scalarPinsPanel;
	private PropertyPanel generalPanel;
	private SchematicView magnifyPanel;
	
	/**
	 * Set by the first updateMagnify call and never reset in this class.
	 */
	private boolean initialized = false;
	
	public BusInstTermPropDialog(ViewContext2 view, Component standAlone)
	{
		super(view, standAlone);
	}
	
	@Override
	protected boolean supportsEditing()
	{
		return true;
	}
	
	@Override
	public void buildPanels()
	{
		createGeneralPanel();
		createScalarPinsPanel();
		createMagnifyPanel();
	}
	
	@Override
	public void setSelectable(Selectable selectable)
	{
		// The cast assumes the selection is a BusInstTerm; any other type throws
		// ClassCastException.
		bus = (BusInstTerm)selectable;
		
		// Runs before loadFields and the pin table refresh, since both read netlistTarget for the
		// selected bus.
		updateNetlistTarget(bus);
		createPanels();
		loadFields();
		updateMagnify();
		
		// The pin table is refilled later on the event dispatch thread, after the current event
		// has finished, not inside this call.
		SwingUtilities.invokeLater(this::refreshScalarPins);
	}
	
	private void createGeneralPanel()
	{
		generalPanel = new PropertyPanel();
		GridPanel panel = generalPanel.getGridPanel();
		int row = 0;
		// row++ puts Name on grid row 0 and leaves row at 1 for Width.
		nameField = panel.createPropertyField(0, row++, "Name: ", "", ResourceStrings.BusInstTermPropPanels_NAME, false);
		widthField = panel.createPropertyField(0, row, "Width: ", "", ResourceStrings.BusInstTermPropPanels_WIDTH, false);
	}
	
	private void loadFields()
	{
		String name = netlistTarget.getHierName(bus);
		nameField.setText(name);
		widthField.setFormattedInteger(Integer.valueOf(bus.bitCount()), true);
	}
	
	// first call shows the bus in the magnify view, later calls update it
	private void updateMagnify()
	{
		if(initialized)
			magnifyPanel.getSchematic().magnifyObject(bus);
		else
		{
			// If updateMagnify is reached before buildPanels has made the schematic, the schematic
			// is created here.
			if(magnifyPanel == null)
				createMagnifyPanel();
			
			magnifyPanel.getSchematic().magnifyObject(bus);
		}
		
		initialized = true;
	}
	
	private void createScalarPinsPanel()
	{
		// The last flag is false whenever the project is read-only.
		scalarPinsPanel = new InstTermTablePanel(view, true, false, true, !m_project.isReadOnly());
		scalarPinsPanel.setPinSelection(netlistTarget, getPinIterator(), (HierInstance)null);
		scalarPinsPanel.setParentComponent(component);
	}
	
	private void createMagnifyPanel()
	{
		// The schematic draws the view's current netlist and is parented to the Properties view,
		// not to this panel's component.
		magnifyPanel = new NetlistSchematicView(view, view.getNetlist(), new Dimension(0, 0), true);
		magnifyPanel.setParentComponent(view.getPropertiesView());
	}
	
	private void refreshScalarPins()
	{
		scalarPinsPanel.setPinSelection(netlistTarget, getPinIterator(), (HierInstance)null);
	}
	
	private Iterator getPinIterator()
	{
		return bus.bitIterator();
	}
	
	@Override
	public int getPanelCount()
	{
		return TAB_COUNT;
	}
	
	public static int getMagnifyIndex()
	{
		return TAB_MAGNIFY;
	}
	
	@Override
	public JPanel getPanel(int tabIndex)
	{
		switch(tabIndex)
		{
			case TAB_GENERAL: return generalPanel;
			case TAB_SCALAR_PINS: return scalarPinsPanel;
			case TAB_MAGNIFY: return magnifyPanel;
			
			default:
				return super.getPanel(tabIndex);
		}
	}
	
	@Override
	public String getPanelName(int tabIndex)
	{
		switch(tabIndex)
		{
			case TAB_GENERAL: return "General";
			case TAB_SCALAR_PINS: return "Scalar Pins";
			case TAB_MAGNIFY: return "Magnify";
			
			default:
				return super.getPanelName(tabIndex);
		}
	}
	
	@Override
	public HResource getPanelResource(int tabIndex)
	{
		String title = "";
		HResource resource = null;
		
		switch(tabIndex)
		{
			case TAB_GENERAL:
				title = "General";
				resource = ResourceStrings.BusInstTermPropPanels_GENERAL;
				break;
			case TAB_SCALAR_PINS:
				title = "Scalar Pins";
				resource = ResourceStrings.BusInstTermPropPanels_SCALAR_PINS;
				break;
			case TAB_MAGNIFY:
				title = "Show bit-wise connectivity";
				resource = ResourceStrings.BusInstTermPropPanels_SHOW_BIT_WISE_CONNECTIVITY;
				break;
			default:
				break;
		}
		// A tab with no case keeps resource null and falls back to the base class; for example,
		// index 3 goes to super.getPanelResource(3).
		return resource != null? resource : super.getPanelResource(tabIndex);
	}
	
	@Override
	public void clear()
	{
		if (scalarPinsPanel != null)
			scalarPinsPanel.clearTable();
		if (magnifyPanel != null)
		{
			magnifyPanel.getSchematic().clearView();
			// Redraws the emptied schematic only while its netlist is loaded.
			if (magnifyPanel.getNetlist().isLoaded())
				magnifyPanel.getSchematic().refreshDisplay();
		}
		
		super.clear();
	}

	@Override
	public void cleanup()
	{
		if (scalarPinsPanel != null)
			scalarPinsPanel.cleanup();
		if (magnifyPanel != null)
			magnifyPanel.cleanup();
		
		super.cleanup();
	}
}
