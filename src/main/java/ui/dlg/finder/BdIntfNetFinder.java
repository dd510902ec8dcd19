/*
 * Describes block-design interface nets to the Finder base class. The base class loads their
 * property names by querying every existing bd_intf_net. populateView hands the objects found to
 * the writer's net display.
 */
package ui.dlg.finder;

import java.util.Collection;

import ui.data.RsbObjectType;
import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;
import ui.views.netlistview.CollectionWriter;

public class BdIntfNetFinder extends Finder {

	private static final String columnNames[] = { "NAME", "PATH" };

	public BdIntfNetFinder(ViewContext2 project, FinderDialog dialog) {
		super(project, dialog);
		hierarchicalCapable = true;
	}

	@Override
	public String[] getColumnNames() {
		return columnNames;
	}
	
	@Override
	public boolean usesAnyObjectsQuery() {
		return true;
	}

	@Override
	public String getTitle() {
		return RsbObjectType.RSB_INTERFACE_CONN.getName();
	}
	
	@Override
	public String getQueryCommand() {
		if (hierarchical) {
			return "get_bd_intf_nets -hierarchical" ;
		} else {
			return "get_bd_intf_nets ";
		}
	}
	
	@Override
	public String getObjectType() {
		return "bd_intf_net";
	}

	/**
	 * Passes the netlist and an iterator over the results to showNets, the same display
	 * BdNetFinder uses.
	 */
	public void populateView(Collection objects, CollectionWriter writer) {
		writer.showNets(netlist, objects.iterator());
	}	
}
