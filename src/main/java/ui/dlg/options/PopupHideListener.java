package ui.dlg.options;

import com.jidesoft.popup.JidePopup;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

import javax.swing.JButton;

import ui.utils.swing.button.ResourceButton2;

/**
 * PropertyChange listener for JidePopup "visible" property. This is used to update the add button state when the popup
 * is hidden.
 * 
 */
class PopupHideListener implements PropertyChangeListener {

	// The add button
	WeakReference buttonRef;

	// The popup
	WeakReference popupRef;

	/**
	 * Weak references keep this listener from holding the button or popup in memory.
	 */
	PopupHideListener(ResourceButton2 addButton, JidePopup popup) {
		buttonRef = new WeakReference(addButton);
		popupRef = new WeakReference(popup);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if ("visible".equals(evt.getPropertyName())) {
			// Reacts only when "visible" changes to false.
			if (Boolean.FALSE.equals(evt.getNewValue())) {
				JButton addButton = (JButton) buttonRef.get();
				if (addButton != null) {
					addButton.setEnabled(true);
				}
				JidePopup popup = (JidePopup) popupRef.get();
				if (popup != null) {
					// The listener removes itself, so it fires once per popup. A new listener is
					// attached each time the popup is shown.
					popup.removePropertyChangeListener(this);
				}
			}
		}
	}
}
