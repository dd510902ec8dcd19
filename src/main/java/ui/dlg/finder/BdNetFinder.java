/*
 * Describes block-design nets to the Finder base class, which fills its property map from all
 * existing bd_net objects. populateView routes search results to the writer's net display.
 */
package ui.dlg.finder;

import java.util.Collection;

import ui.data.RsbObjectType;
import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;
import ui.views.netlistview.CollectionWriter;

public class BdNetFinder extends Finder {

	private static final String columnNames[] = { "NAME", "PATH" };

	public BdNetFinder(ViewContext2 project, FinderDialog dialog) {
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
		return RsbObjectType.RSB_NET.getName();
	}
	
	@Override
	public String getQueryCommand() {
		if (hierarchical) {
			return "get_bd_nets -hierarchical" ;
		} else {
			return "get_bd_nets ";
		}
	}
	
	@Override
	public String getObjectType() {
		return "bd_net";
	}

	/**
	 * Uses the finder's netlist, taken from the project in the base constructor, together with an
	 * iterator over the found objects.
	 */
	public void populateView(Collection objects, CollectionWriter writer) {
		writer.showNets(netlist, objects.iterator());
	}
}
