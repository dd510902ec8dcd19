/*
 * Holds a popup's title and a changeable message; each getComponent call builds fresh plain
 * content from the current message, so setMessage affects the next popup.
 */
package ui.utils.jide.popup2;

import java.awt.Component;

import ui.frmwork.resource.HResource;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class MessageContent implements DelayInfo {
	private String title;
	private String message;

	public MessageContent(String title, String message) {
		this.title = title;
		setMessage(message);
	}

	public String getTitle() {
		return title;
	}

	public Component getComponent() {
		return PopupContainer.createPlainContent(message, (HResource)null);
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
