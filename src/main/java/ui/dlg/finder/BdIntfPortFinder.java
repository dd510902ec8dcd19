/*
 * Describes block-design interface ports to the Finder base class. The query prefix is the same
 * whether or not setHierarchical was called.
 */
package ui.dlg.finder;

import ui.data.RsbObjectType;
import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class BdIntfPortFinder extends Finder {

	private static final String columnNames[] = { "NAME", "PATH", "VLNV" };

	public BdIntfPortFinder(ViewContext2 project, FinderDialog dialog) {
		super(project, dialog);
		this.hierarchicalCapable = true;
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
		return RsbObjectType.RSB_EXTERNAL_INTERFACE.getName();
	}
	
	@Override
	public String getQueryCommand() {
		return "get_bd_intf_ports ";
	}
	
	@Override
	public String getObjectType() {
		return "bd_intf_port";
	}
	
}
