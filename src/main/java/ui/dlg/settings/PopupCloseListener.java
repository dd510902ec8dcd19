package ui.dlg.settings;

import com.jidesoft.popup.JidePopup;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

import javax.swing.JButton;

import ui.utils.swing.button.ResourceButton2;

///
///	Listener responsible for cleaning up after the popup closes. 
///	(enabling the button that had to be disabled while the popup
///	was visible.)
///
class PopupCloseListener implements PropertyChangeListener {

	/**
	 * Weak references keep the listener from holding the button and popup alive.
	 */
	WeakReference popupRef;
	WeakReference buttonRef;
	
	PopupCloseListener( ResourceButton2 button, JidePopup popup ) {
		buttonRef = new WeakReference( button );
		popupRef = new WeakReference( popup );
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		// Acts only on the popup becoming hidden. The listener then removes itself, so it runs
		// only once per popup.
		if ("visible".equals(e.getPropertyName()) && Boolean.FALSE.equals(e.getNewValue())) {
			JButton b = (JButton) buttonRef.get();
			if ( b != null) {
				b.setEnabled(true);				
			}
			JidePopup popup = (JidePopup) popupRef.get();
			if (popup != null ) {
				popup.removePropertyChangeListener(this);
			}
		}
	}
}
