/*
 * Button action that puts each of the four filter boxes back to the default value it was given,
 * which is 'All' as the dialog builds them.
 */
package ui.views.boardchooser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.swing.combobox.HComboBox;

class ResetFiltersAction extends AbstractAction {
	final HComboBox vendorBox;
	/**
	 * The defaults are fixed when the action is built; each one is the first item of its box's
	 * list in the dialog.
	 */
	final Object vendorDefault;
	final HComboBox revisionBox;
	final Object revisionDefault;
	final HComboBox compatibilityBox;
	final Object compatibilityDefault;
	final HComboBox categoryBox;
	final Object categoryDefault;
	final ConnectorChooserDialog dialog;
	
	ResetFiltersAction(ConnectorChooserDialog dialog, 
			HComboBox vendorFilter,
			Object vendorDefault,
			HComboBox revisionFilter,
			Object revisionDefault,
			HComboBox compatFilter,
			Object compatDefault,
			HComboBox categoryFilter,
			Object categoryDefault) {
		this.dialog = dialog;
		this.vendorBox = vendorFilter;
		this.vendorDefault = vendorDefault;
		this.revisionBox = revisionFilter;
		this.revisionDefault = revisionDefault;
		this.compatibilityBox = compatFilter;
		this.compatibilityDefault = compatDefault;
		this.categoryBox = categoryFilter;
		this.categoryDefault = categoryDefault;
		// NAME becomes the text of the JButton built from this action.
		putValue(NAME, "Reset All Filters");
	}
	
	public void actionPerformed(ActionEvent evt) {
		// The boxes are reset one at a time, so a listener on each box, such as the dialog's
		// filter action, may run after each change.
		vendorBox.setSelectedItem(vendorDefault);
		revisionBox.setSelectedItem(revisionDefault);
		compatibilityBox.setSelectedItem(compatibilityDefault);
		categoryBox.setSelectedItem(categoryDefault);
	}
}
