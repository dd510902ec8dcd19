/*
 * Shows the properties of a bus net in two tabs: a general grid with the hierarchical name and the
 * number of member nets, and a table listing each scalar net of the bus. buildPanels creates both
 * panels once, and setSelectable casts the selection, points netlistTarget at it and refills the
 * name, the count and the table. getPanel, getPanelName and getPanelResource map the same two tab
 * indexes and pass any other index to the base class.
 */
package ui.dlg.export2;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.ahier.BusNet;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.netview.NetTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class BusPropDialog extends PropertyPanelBase
{
	public static final int TAB_GENERAL = 0;
	/**
	 * General is 0 and Scalar Nets is 1, so TAB_COUNT is 2.
	 */
	public static final int TAB_SCALAR_NETS = TAB_GENERAL + 1;
	public static final int TAB_COUNT = TAB_SCALAR_NETS + 1;
	
	private BusNet bus;
	
	private GridPanel gridPanel;
	private ResourceTextField nameField;
	private ResourceTextField countField;
	private NetTablePanel connectionPanel;
	private PropertyPanel generalPanel;
	
	public BusPropDialog(ViewContext2 view, Component standAlone)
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
		createConnectionsPanel();
	}
	
	@Override
	public void setSelectable(Selectable selectable)
	{
		bus = (BusNet)selectable;
		// Comes before loadFields and populateConnections because both read netlistTarget.
		updateNetlistTarget(bus);
		createPanels();
		loadFields();
		populateConnections();
	}
	
	private void createGeneralPanel()
	{
		generalPanel = new PropertyPanel();
		gridPanel = generalPanel.getGridPanel();
		int row = 0;
		// Name goes on grid row 0; row++ leaves 1 for the count field.
		nameField = gridPanel.createPropertyField(0, row++, "Name: ", "", ResourceStrings.BusPropPanels_NAME, false);
		countField = gridPanel.createPropertyField(0, row, "Number of nets: ", "", ResourceStrings.BusPropPanels_NUMBER_OF_NETS, false);
	}
	
	private void loadFields()
	{
		String name = netlistTarget.getHierName(bus);
		nameField.setText(name);
		countField.setFormattedInteger(Integer.valueOf(bus.getBitCount()), true);
	}
	
	private void createConnectionsPanel()
	{
		// Built with the same flags as the nets table in NetPropDialog and parented to this
		// panel's component.
		connectionPanel = new NetTablePanel(view, false, true, true, true);
		connectionPanel.setParentComponent(component);
	}
	
	private void populateConnections()
	{
		// The table gets one row for each item that bus.bitIterator() yields.
		connectionPanel.setData(netlistTarget, null, getNetIterator());
	}
	
	@Override
	public void clear()
	{
		if (connectionPanel != null)
			connectionPanel.clearTable();
		
		super.clear();
	}
	
	private Iterator getNetIterator()
	{
		return bus.bitIterator();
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
			case TAB_SCALAR_NETS: return connectionPanel;
			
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
			case TAB_SCALAR_NETS: return "Scalar Nets";
			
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
				resource = ResourceStrings.BusPropPanels_GENERAL;
				break;
			case TAB_SCALAR_NETS:
				title = "Scalar Nets";
				resource = ResourceStrings.BusPropPanels_SCALAR_NETS;
				break;
			default:
				// Indexes other than 0 and 1 take their resource straight from the base class in
				// this default branch.
				resource = super.getPanelResource(tabIndex);
				break;
		}
		
		return resource != null? resource : null;
	}
	
	@Override
	public void cleanup()
	{
		connectionPanel.cleanup();
		super.cleanup();
	}
}
