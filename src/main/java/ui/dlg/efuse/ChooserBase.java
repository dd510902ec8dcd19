/*
 * Combo box base that refills itself from getItems() on reset and recognizes the "All" and "All
 * Remaining" choices by exact text.
 */
package ui.dlg.efuse;

import javax.swing.DefaultComboBoxModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

abstract class ChooserBase extends HComboBox implements Refreshable {

	public ChooserBase(String name,HResource hResource) {
		super(name,hResource);
	}

	public boolean isAll() {
		return "All".equals(getSelectedItem());
	}
	public boolean isAllRemaining() {
		return "All Remaining".equals(getSelectedItem());
	}

	public abstract Object[] getItems();

	@Override
	public abstract void update();

	@Override
	public void reset() {
		blockItemEvents(true);
		// A model built from a non-empty array selects its first item.
		DefaultComboBoxModel model=new DefaultComboBoxModel(getItems());
		setModel(model);
		blockItemEvents(false);
	}
}
