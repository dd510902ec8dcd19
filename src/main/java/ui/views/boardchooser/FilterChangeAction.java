/*
 * Reapplies the four filters from the current selections of the vendor, board revision,
 * compatibility and category boxes whenever any one of them fires.
 */
package ui.views.boardchooser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.swing.combobox.HComboBox;

class FilterChangeAction extends AbstractAction {
	final HComboBox vendorBox;
	final HComboBox revisionBox;
	final HComboBox compatibilityBox;
	final HComboBox categoryBox;
	final ConnectorChooserDialog dialog;
	
	FilterChangeAction(ConnectorChooserDialog dialog, HComboBox vendor,
			HComboBox boardRev,
			HComboBox compatibility,
			HComboBox category) {
		this.dialog = dialog;
		vendorBox = vendor;
		revisionBox = boardRev;
		compatibilityBox = compatibility;
		categoryBox = category;
	}

	/**
	 * Each box's selection, including entries such as 'All' or 'Latest', is passed unchanged to
	 * the table, which ignores it if no FilteredBoardModel is present.
	 */
	public void actionPerformed(ActionEvent evt) {
		dialog.connectorTable.setFilter(FilterType.Vendor, vendorBox.getSelectedItem());
		dialog.connectorTable.setFilter(FilterType.BoardRev, revisionBox.getSelectedItem());
		dialog.connectorTable.setFilter(FilterType.Compat, compatibilityBox.getSelectedItem());
		dialog.connectorTable.setFilter(FilterType.Category, categoryBox.getSelectedItem());
	}	
}
