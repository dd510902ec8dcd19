package ui.utils.jide.popup;

import com.jidesoft.popup.JidePopup;

/**
 * A JidePopup UI, that extends the original PopupUI with some new functionalities.
 */
class DraggablePopupUI extends PopupUI {
	
	final DraggablePopup owner;
	
	/**
	 * The constructor.
	 * @param popup the associated <code>JidePopup</code>
	 */
	DraggablePopupUI(DraggablePopup owner, JidePopup popup) {
		super(popup);
		this.owner = owner;
	}
	
	/**
	 * Returns the owner's header, so rebuilding the UI keeps the bar set on DraggablePopup.
	 */
	protected PopupTitleBar createHeader() {
		return owner.getHeader();
	}
		
}
