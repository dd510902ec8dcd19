package ui.dlg.cmdargs;

import com.jidesoft.popup.JidePopup;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

import javax.swing.JButton;

/**
 * Re-enables the button once the input popup is hidden and then detaches
 * itself from the popup.
 */
public class PopupVisibilityListener implements PropertyChangeListener {
	/**
	 * Weak references, so this listener, while registered on the popup, does not by itself keep
	 * the button or the popup reachable.
	 */
	WeakReference buttonRef;
	WeakReference popupRef;

	PopupVisibilityListener(JButton button, JidePopup popup) {
		buttonRef = new WeakReference(button);
		popupRef = new WeakReference(popup);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ("visible".equals(evt.getPropertyName())) {
			// Only a hide event (new value FALSE) acts. Removing itself afterwards makes the
			// listener one-shot for each popup.
			if (evt.getNewValue().equals(Boolean.FALSE)) {
				// popup is now hidden
				JButton button = (JButton) buttonRef.get();
				if (button != null) {
					button.setEnabled(true);
				}
				JidePopup popup = (JidePopup) popupRef.get();
				if (popup != null) {
					popup.removePropertyChangeListener(this);
				}
			}
		}
	}
}
