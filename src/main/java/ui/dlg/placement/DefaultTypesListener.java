/*
 * Handles the "Default" button: it sets each type check box to checked unless the netlist reports
 * that type as kept by default for the device, then re-routes the next page.
 */
package ui.dlg.placement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

class DefaultTypesListener implements ActionListener {
	final CellTypesPage page;
	
	DefaultTypesListener(CellTypesPage page) {
		this.page = page;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		for (Iterator j=page.typeCheckBoxes.iterator();j.hasNext();) {
			CellTypeCheckBox checkBox = (CellTypeCheckBox)j.next();
			int type = checkBox.getType();
			checkBox.setSelected(!page.netlistTypes.isDefaultKeepType(page.design.getDeviceInfoSafe(),type));
		}
		page.updateNextPage();		
	}
}
