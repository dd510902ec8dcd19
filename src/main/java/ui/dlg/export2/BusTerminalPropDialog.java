/*
 * Shows the properties of a bus terminal in three tabs: a general grid with its hierarchical name
 * and width, a table of its scalar terminal bits, and a schematic view magnified onto the
 * terminal. buildPanels creates the panels once. setSelectable casts the selection and points
 * netlistTarget at it, then fills the fields, the bit table and the magnify view, in that order.
 * The three getPanel methods share the tab constants and pass any other index to the base class,
 * while clear and cleanup act on the table and the schematic before calling the base class.
 */
package ui.dlg.export2;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.Netlist;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.netview.PortTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.schematic.NetlistSchematicView;
import ui.views.schematic.SchematicView;

public class BusTerminalPropDialog extends PropertyPanelBase
{
	public static final int TAB_GENERAL = 0;
	/**
	 * General is 0, Scalar Terminals 1 and Magnify 2, so TAB_COUNT is 3 and the magnify tab comes
	 * last.
	 */
	public static final int TAB_SCALAR_TERMINALS = TAB_GENERAL + 1;
	public static final int TAB_MAGNIFY = TAB_SCALAR_TERMINALS + 1;
	public static final int TAB_COUNT = TAB_MAGNIFY + 1;

	/** Index of the Scalar Terminals tab, which the Properties view opens first for a bus port. */
	public static int getDetailsTabIndex()
	{
		return TAB_SCALAR_TERMINALS;
	}
	
	private BusTerminal terminal;
	private GridPanel gridPanel;
	private ResourceTextField nameField;
	private ResourceTextField widthField;
	private PortTablePanel scalarPanel;
	private PropertyPanel generalPanel;
	private SchematicView magnifyPanel;
	
	/**
	 * Becomes true after the first updateMagnify call and stays true.
	 */
	private boolean initialized = false;
	
	public BusTerminalPropDialog(ViewContext2 view, Component standAlone, Netlist netlist)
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
		createScalarPanel();
		createMagnifyPanel();
	}
	
	@Override
	public void setSelectable(Selectable selectable)
	{
		terminal = (BusTerminal)selectable;
		
		// Must come before loadFields, which reads the hierarchical name from netlistTarget.
		updateNetlistTarget(terminal);
		createPanels();
		loadFields();
		// Unlike in the bus pin dialog, the scalar table is refilled right here, inside
		// setSelectable.
		refreshScalars();
		updateMagnify();
	}
	
	private void createGeneralPanel()
	{
		generalPanel = new PropertyPanel();
		gridPanel = generalPanel.getGridPanel();
		int row = 0;
		nameField = gridPanel.createPropertyField(0, row++, "Name: ", "", ResourceStrings.BusTerminalPropPanels_NAME, false);
		widthField = gridPanel.createPropertyField(0, row, "Width: ", "", ResourceStrings.BusTerminalPropPanels_WIDTH, false);
	}
	
	private void loadFields()
	{
		String name = netlistTarget.getHierName(terminal);
		nameField.setText(name);
		widthField.setFormattedInteger(Integer.valueOf(terminal.bitCount()), true);
	}
	
	public static int getMagnifyIndex()
	{
		return TAB_MAGNIFY;
	}
	
	// first call shows the terminal in the magnify view, later calls update it
	private void updateMagnify()
	{
		if(initialized)
			magnifyPanel.getSchematic().magnifyObject(terminal);
		else
		{
			// If updateMagnify is reached before buildPanels has made the schematic, the schematic
			// is created here.
			if(magnifyPanel == null)
				createMagnifyPanel();
			
			magnifyPanel.getSchematic().magnifyObject(terminal);
		}
		
		initialized = true;
	}
	
	private void createScalarPanel()
	{
		scalarPanel = new PortTablePanel(view);
		// Filled at build time, then refilled through refreshScalars each time setSelectable gets
		// a new terminal.
		scalarPanel.setObjects(getTerminalIterator());
		scalarPanel.setParentComponent(component);
	}
	
	private void createMagnifyPanel()
	{
		// Draws the view's current netlist and is parented to the Properties view rather than to
		// component.
		magnifyPanel = new NetlistSchematicView(view, view.getNetlist(), new Dimension(0, 0), true);
		magnifyPanel.setParentComponent(view.getPropertiesView());
	}
	
	private void refreshScalars()
	{
		scalarPanel.setObjects(getTerminalIterator());
	}
	
	private Iterator getTerminalIterator()
	{
		// Iterates over the terminal's bits, and each item becomes one row of the scalar table.
		return terminal.terminalBitIterator();
	}
	
	@Override
	public int getPanelCount()
	{
		return TAB_COUNT;
	}
	
	@Override
	public JPanel getPanel(int tabIndex)
	{
		switch(tabIndex)
		{
			case TAB_GENERAL: return generalPanel;
			case TAB_SCALAR_TERMINALS: return scalarPanel;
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
			case TAB_SCALAR_TERMINALS: return "Scalar Terminals";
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
				resource = ResourceStrings.BusTerminalPropPanels_GENERAL;
				break;
			case TAB_SCALAR_TERMINALS:
				title = "Scalar Terminals";
				resource = ResourceStrings.BusTerminalPropPanels_SCALAR_TERMINALS;
				break;
			case TAB_MAGNIFY:
				title = "Show bit-wise connectivity";
				resource = ResourceStrings.BusTerminalPropPanels_SHOW_BIT_WISE_CONNECTIVITY;
				break;
			default:
				// Indexes beyond the three tabs take their resource from the base class.
				resource = super.getPanelResource(tabIndex);
				break;
		}
		
		return resource != null? resource : null;
	}
	
	@Override
	public void clear()
	{
		if (scalarPanel != null)
			scalarPanel.clearTable();
		if(magnifyPanel != null)
		{
			magnifyPanel.getSchematic().clearView();
			// Redraws only while the schematic's netlist is loaded; otherwise the view is just
			// cleared.
			if (magnifyPanel.getNetlist().isLoaded())
				magnifyPanel.getSchematic().refreshDisplay();
		}
		
		super.clear();
	}

	@Override
	public void cleanup()
	{
		// The null checks let cleanup run even when a child panel was never created.
		if (scalarPanel != null)
			scalarPanel.cleanup();
		if(magnifyPanel != null)
			magnifyPanel.cleanup();
		
		super.cleanup();
	}
}
