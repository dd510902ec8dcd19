/*
 * Opens a focusable popup over the owning button's content each time the button fires, then calls
 * cleanup right after show.
 */
package ui.utils.jide.popup2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.popup.PopupContainer;

class PopupActionListener implements ActionListener {
	final ResourceIconButtonBase owner;

	PopupActionListener(ResourceIconButtonBase owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// owner.content is read at click time, so setContent changes what the next click shows.
		final PopupContainer popup = new PopupContainer(owner.content, owner);

		popup.setFocusable(true);
		popup.setDefaultFocusComponent(popup.getContent());

		popup.show();
		popup.cleanup();
	}

}
