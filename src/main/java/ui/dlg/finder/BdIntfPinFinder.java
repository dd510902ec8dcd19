/*
 * Describes block-design interface pins to the Finder base class through a title, criteria columns
 * and the get_bd_intf_pins prefix. populateView shows the objects found as pins through the
 * collection writer.
 */
package ui.dlg.finder;

import java.util.Collection;

import ui.data.RsbObjectType;
import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;
import ui.views.netlistview.CollectionWriter;

public class BdIntfPinFinder extends Finder {

	private static final String columnNames[] = { "NAME", "PATH", "VLNV" };

	public BdIntfPinFinder(ViewContext2 project, FinderDialog dialog) {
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
		return RsbObjectType.RSB_BLOCK_INTERFACE.getName();
	}
	
	@Override
	public String getQueryCommand() {
		// No trailing space is needed here, because every flag buildQueryCommand appends starts
		// with one, e.g. "get_bd_intf_pins -hierarchical -filter { ... } ".
		if (hierarchical) {
			return "get_bd_intf_pins -hierarchical" ;
		} else {
			return "get_bd_intf_pins ";
		}
	} 
	
	@Override
	public String getObjectType() {
		return "bd_intf_pin";
	}
	
	public void populateView(Collection objects, CollectionWriter writer) {
		writer.showPins(netlist, objects.iterator());
	}	
}
