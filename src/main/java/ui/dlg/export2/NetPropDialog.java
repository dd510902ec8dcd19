/*
 * Shows a single Nets tab that lists the member nets of the selected netlist object in a net
 * table. buildPanels creates the table once, and setSelectable casts the selection to
 * NetlistLevel, points netlistTarget at it and refills the table from its member iterator.
 */
package ui.dlg.export2;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.netlist.NetlistLevel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.netview.NetTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.ViewContext;

public class NetPropDialog extends PropertyPanelBase
{
	public static final int TAB_NETS = 0;
	/**
	 * Only tab 0 exists; getPanel and getPanelName send any other index to the base class.
	 */
	public static final int TAB_COUNT = 1;
	
	private NetTablePanel connectionPanel;
	private NetlistLevel net;
	
	public NetPropDialog(ViewContext view, Component standAlone)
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
		createNetsPanel();
	}
	
	@Override
	public void setSelectable(Selectable selectable)
	{
		net = (NetlistLevel)selectable;
		
		// Runs before populateNetsTable, which passes netlistTarget to the table.
		updateNetlistTarget(net);
		createPanels();
		populateNetsTable();
	}
	
	private void createNetsPanel()
	{
		connectionPanel = new NetTablePanel(view, false, true, true, true);
		connectionPanel.setParentComponent(component);
	}
	
	@Override
	public void clear()
	{
		if (connectionPanel != null)
			connectionPanel.clearTable();
		
		super.clear();
	}
	
	private void populateNetsTable()
	{
		// One row for each item of net.memberIterator(); the middle argument is null, as in the
		// bus net dialog.
		connectionPanel.setData(netlistTarget, null, net.memberIterator());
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
			case TAB_NETS: return connectionPanel;
			
			default:
				return super.getPanel(tabIndex);
		}
	}
	
	@Override
	public String getPanelName(int tabIndex)
	{
		switch(tabIndex)
		{
			case TAB_NETS: return "Nets";
			
			default:
				return super.getPanelName(tabIndex);
		}
	}
	
	@Override
	public HResource getPanelResource(int tabIndex)
	{
		String title = null;
		HResource resource = null;
		
		switch(tabIndex)
		{
			case TAB_NETS:
				title = "Nets";
				resource = ResourceStrings.BundleNetPropPanels_NETS;
				break;
			default:
				// Any index other than TAB_NETS takes its resource from the base class.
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
