package ui.views.boardchooser;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

/**
 * combo box whose item events can be blocked
 */
public class ItemBlockingComboBox extends HComboBox {

	public ItemBlockingComboBox(HResource resource) {
		super(resource);
	}

	/**
	 * call this method to suspend firing for any listener on this
	 * @param blocked - if true,  then listener is suspended
	 */
	public void setItemEventsBlocked(boolean blocked) {
		super.blockItemEvents(blocked);
	}

}
