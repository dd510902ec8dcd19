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
		// 701 is ItemEvent.ITEM_STATE_CHANGED, 2 is DESELECTED and 1 is SELECTED. The old item is
		// deselected before the new one is selected, and both are fired by hand because the
		// selection was set with false.
		combo.fireItemStateChanged(new ItemEvent(combo, 701, obj, 2));
		combo.fireItemStateChanged(new ItemEvent(combo, 701, propertychangeevent
				.getNewValue(), 1));
	}
}
