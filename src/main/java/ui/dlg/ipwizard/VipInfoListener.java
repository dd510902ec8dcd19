package ui.dlg.ipwizard;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.popup.PopupContainer;

class VipInfoListener implements ActionListener {
	final CreatePackageIpWizard wizard;
	final AdditionalOptionsPage page;

	VipInfoListener(AdditionalOptionsPage page, CreatePackageIpWizard wizard) {
		this.page = page;
		this.wizard = wizard;
	}

	/** Action for the "more info" button. Shows the info panel in a popup near the mouse pointer. */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The popup is anchored to the VIP row and shows the page's single VIP info panel.
		PopupContainer popup = new PopupContainer(new VipPopupContent(this), page.axi4VipRow);

		Point location = MouseInfo.getPointerInfo().getLocation();
		// The 5-pixel offset from the pointer's screen position keeps the popup from covering the
		// cursor.
		popup.showAt(location.x + 5, location.y + 5);
	}
}
