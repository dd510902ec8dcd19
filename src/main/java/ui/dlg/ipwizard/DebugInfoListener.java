package ui.dlg.ipwizard;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.popup.PopupContainer;

class DebugInfoListener implements ActionListener {
	final CreatePackageIpWizard wizard;
	final AdditionalOptionsPage page;

	DebugInfoListener(AdditionalOptionsPage page, CreatePackageIpWizard wizard) {
		this.page = page;
		this.wizard = wizard;
	}

	/** Action for the "more info" button. Shows the info panel in a popup near the mouse pointer. */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The popup is anchored to the debug row. Its content comes from DemoDesignPage.
		PopupContainer popup = new PopupContainer(new DemoDesignPage(this), page.debugRow);

		Point location = MouseInfo.getPointerInfo().getLocation();
		// The 5-pixel offset from the pointer's screen position keeps the popup from covering the
		// cursor.
		popup.showAt(location.x + 5, location.y + 5);
	}
}
