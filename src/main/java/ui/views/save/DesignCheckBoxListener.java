/*
 * Keeps a design in exactly one of the dialog's selected and deselected sets, matching its
 * checkbox, then refreshes the buttons so Save and Reload are disabled while nothing is selected.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.project.Design;
import ui.utils.swing.checkbox.ResourceCheckBox;

class DesignCheckBoxListener implements ActionListener {
	
	final ResourceCheckBox checkBox;
	final Design design;
	final SourceSaveDialog dialog;

	DesignCheckBoxListener(SourceSaveDialog dialog, ResourceCheckBox checkBox, Design design) {
		this.dialog= dialog;
		this.checkBox = checkBox;
		this.design = design;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean selected = checkBox.isSelected();
		if (selected) {
			dialog.selectedDesigns.add(design);
			dialog.deselectedDesigns.remove(design);
		} else {
			dialog.selectedDesigns.remove(design);
			dialog.deselectedDesigns.add(design);
		}
		// Must come after the set change, since updateButtons reads the selected count.
		dialog.updateButtons();
	}
}
