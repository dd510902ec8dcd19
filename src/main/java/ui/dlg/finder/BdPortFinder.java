/*
 * Describes block-design ports to the Finder base class. The command prefix stays fixed regardless
 * of the hierarchical setting.
 */
package ui.dlg.finder;

import ui.data.RsbObjectType;
import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class BdPortFinder extends Finder {

	private static final String columnNames[] = { "NAME", "PATH"  };

	public BdPortFinder(ViewContext2 project, FinderDialog dialog) {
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
		return RsbObjectType.RSB_EXTERNAL_PORT.getName();
	}
	
	@Override
	public String getQueryCommand() {
		return "get_bd_ports ";
	}
	
	@Override
	public String getObjectType() {
		return "bd_port";
	}
	
}
