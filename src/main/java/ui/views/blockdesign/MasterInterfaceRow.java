/*
 * Header row for a master's interfaces. A single interface is shown and selected directly. Zero or
 * several interfaces are wrapped in a SelectableGroup whose name lists them.
 */
package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.model.Interface;
import ui.resource.ResourceStrings;

public class MasterInterfaceRow extends BaseRow2 {
	private Interface masterInterface;
	private SelectableGroup node;
	
	public MasterInterfaceRow(AddressTreeTablePanel panel, ArrayList pinList) {
		super(panel);
		if(pinList.size() == 1)
			masterInterface =  (Interface)pinList.get(0);
		else {

			// Names are joined with spaces after the title; for example, M0 and M1 give 'Multiple
			// master interfaces: M0 M1', and an empty list gives 'Multiple master interfaces:
			// None'.
			String name = "";
			if(pinList.size() == 0) {
				name = "None";
			}
			else {
				Iterator i = pinList.iterator();
				while (i.hasNext()) {
					Interface pin = (Interface) i.next();
					if(name.length() > 0)
						name += " ";
					name += pin.getName();
					
				}
			}
			String title = "Multiple master interfaces";
			node = new SelectableGroup(RsbObjectType.RSB_MASTER_PINS, title + ": "+ name,
					ResourceStrings.AddressTreeTablePanel_MULTIPLE_MASTER_INTERFACES);
			node.setSelectables(pinList.iterator());
		}
	}

	@Override
	public String getName(boolean hilite) {
		// The constructor sets exactly one of masterInterface and node; this method and
		// getSelectable check which one.
		if(masterInterface != null) {
			return masterInterface.getName();
		}
		return node.getName();
	}
	
	@Override
	public boolean isHeaderOnly() {
		return true;
	}

	@Override
	public Object getRowValueAt(int column) {
		
		//  We are only going to handle the first column.
		if( column == 0 )
            return this;
        else
            return "";
	}
	public Selectable getSelectable() {
		if(masterInterface != null)
			return (Selectable)masterInterface;
		return node;
	}

}
