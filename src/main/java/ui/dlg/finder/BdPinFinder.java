/*
 * Supplies the Finder base class with the title, criteria columns and get_bd_pins prefix for
 * block-design pins. The prefix gains -hierarchical when that option is set.
 */
package ui.dlg.finder;

import ui.data.RsbObjectType;
import ui.dlg.find.FinderDialog;
import ui.views.ViewContext2;

public class BdPinFinder extends Finder {

	/**
	 * addItems offers a name as a criterion only if it is also a key among the loaded property
	 * names.
	 */
	private static final String columnNames[] = { "NAME", "PATH"  };

	public BdPinFinder(ViewContext2 project, FinderDialog dialog) {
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
		return RsbObjectType.RSB_BLOCK_PORT.getName();
	}
	
	@Override
	public String getQueryCommand() {
		if (hierarchical) {
			return "get_bd_pins -hierarchical" ;
		} else {
			return "get_bd_pins ";
		}
	} 
	
	@Override
	public String getObjectType() {
		return "bd_pin";
	}
}
