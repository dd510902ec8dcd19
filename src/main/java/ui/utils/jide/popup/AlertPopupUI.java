package ui.utils.jide.popup;

import com.jidesoft.popup.JidePopup;

/**
 * A JidePopup UI, that extends the original PopupUI with some new functionalities.
 */
class AlertPopupUI extends PopupUI {
	
	final AlertPopup owner;
	
	/**
	 * The constructor.
	 * @param popup the associated <code>JidePopup</code>
	 */
	AlertPopupUI(AlertPopup owner, JidePopup popup) {
		super(popup);
		this.owner = owner;
	}
	
	/**
	 * Returns the owner's header instead of building one, so every updateUI keeps the bar set on
	 * AlertPopup.
	 */
	protected PopupTitleBar createHeader() {
		return owner.getHeader();
	}
		
}
