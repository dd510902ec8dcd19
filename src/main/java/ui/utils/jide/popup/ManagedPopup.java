package ui.utils.jide.popup;

class ManagedPopup extends DraggablePopup {

	final PopupContainer owner;
	
	ManagedPopup(PopupContainer owner) {
		this.owner = owner;
	}
	@Override
	public void hidePopupImmediately(boolean b) {
		owner.removeFocusListener();	
		owner.cleanup();
		// the base class does the actual hiding
		super.hidePopupImmediately(b);
	}
}
