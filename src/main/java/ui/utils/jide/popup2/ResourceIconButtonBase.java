/*
 * A button showing the icon's small image, empty text and a title resource, which opens a popup on
 * each click through PopupActionListener; the popup body comes from a DelayInfo, by default a
 * MessageContent built from a title and message string.
 */
package ui.utils.jide.popup2;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.swing.button.ResourceJideButton;

public class ResourceIconButtonBase extends ResourceJideButton {
	DelayInfo content;

	public ResourceIconButtonBase(HIcon icon, String title, HResource titleResource, String message, HResource messageResource) {
		this(icon, titleResource, messageResource, new MessageContent(title, message));
	}

	public ResourceIconButtonBase(HIcon icon, HResource titleResource, HResource messageResource, DelayInfo content) {
		super(icon.getSmallIcon(), "", titleResource);

		this.content = content;
		addActionListener(new PopupActionListener(this));
	}

	public void setContent(DelayInfo content) {
		this.content = content;
	}

	/**
	 * Works only while the content is a MessageContent; other content from the second constructor
	 * or setContent makes this throw IllegalStateException.
	 */
	public void setMessage(String message) {
		if (content instanceof MessageContent) {
			((MessageContent)content).setMessage(message);
		} else {
			throw new IllegalStateException("popup message is read-only");
		}
	}

}
