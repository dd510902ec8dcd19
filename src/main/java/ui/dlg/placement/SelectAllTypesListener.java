/*
 * Handles the "Set All" button: it checks every type check box, including hidden ones and "Other",
 * then recomputes the cell types page's next page.
 */
package ui.dlg.placement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import ui.utils.swing.checkbox.ResourceCheckBox;

class SelectAllTypesListener implements ActionListener {
	final CellTypesPage page;
	
	SelectAllTypesListener(CellTypesPage page) {
		this.page = page;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		for (Iterator j=page.typeCheckBoxes.iterator();j.hasNext();) {
			ResourceCheckBox checkBox = (ResourceCheckBox)j.next();
			checkBox.setSelected(true);
		}
		page.updateNextPage();
	}
}
