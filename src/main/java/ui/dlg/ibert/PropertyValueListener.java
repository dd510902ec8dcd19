package ui.dlg.ibert;

import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyValueListener implements PropertyChangeListener {
	final PopupComboBox combo;

	PropertyValueListener(PopupComboBox popupcombobox) {
		combo = popupcombobox;
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertychangeevent) {
		Object obj = combo.getSelectedItem();
		combo.setSelectedItem(propertychangeevent.getNewValue(), false);
		// The old item is deselected before the new one is selected, and both are fired by hand
		// because the selection was set with false.
		combo.fireItemStateChanged(new ItemEvent(combo, ItemEvent.ITEM_STATE_CHANGED, obj, ItemEvent.DESELECTED));
		combo.fireItemStateChanged(new ItemEvent(combo, ItemEvent.ITEM_STATE_CHANGED, propertychangeevent
				.getNewValue(), ItemEvent.SELECTED));
	}
}
