package ui.data.coregen.editor;

import ui.utils.swing.combobox.LabelItem;
import ui.jmodel.ConfigEntry;

public class ComboItem extends LabelItem {

    ConfigEntry item;

	public ComboItem(ConfigEntry item){
		// The display string is read when the item is built and again on each toString call.
		super (item.getSecond());
		this.item = item;
	}

	/**
	 * Returns the display string of the entry.
	 * @return Display name .
	 */
	@Override
	public String toString() {
		return this.item.getSecond();
	}

	public ConfigEntry getItem(){
		return this.item;
	}
}
