package ui.dlg.ibert;

import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyValueListener implements PropertyChangeListener {
	final PopupComboBox combo;

	PropertyValueListener(PopupComboBox popupComboBox) {
		combo = popupComboBox;
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		Object obj = combo.getSelectedItem();
		combo.setSelectedItem(e.getNewValue(), false);
		// The old item is deselected before the new one is selected, and both are fired by hand
		// because the selection was set with false.
		combo.fireItemStateChanged(new ItemEvent(combo, ItemEvent.ITEM_STATE_CHANGED, obj, ItemEvent.DESELECTED));
		combo.fireItemStateChanged(new ItemEvent(combo, ItemEvent.ITEM_STATE_CHANGED, e
				.getNewValue(), ItemEvent.SELECTED));
	}
}
