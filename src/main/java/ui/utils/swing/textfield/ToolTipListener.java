/*
 * On mouse release, shows a tip above the overlay label, taking its text from the owner's overlay
 * listener when one is set and otherwise from the owner's own tooltip.
 */
package ui.utils.swing.textfield;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.resource.HResource;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipPosition;

/**
 * A mouse listener that shows tool tip popups for the overlay label.
 *
 */
class ToolTipListener extends MouseAdapter {

	final OverlayTextField2 owner;
	
	ToolTipListener(OverlayTextField2 textField) {
		owner = textField;
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		String tipString;
		if (owner.overlayListener != null)
			tipString = owner.overlayListener.getToolTipText();
		else
			tipString = owner.getToolTipText();
		// The cast selects the TipHelper constructor that takes an HResource and passes no
		// resource.
		new TipHelper(tipString, (HResource)null, TipPosition.TOP)
				.showRelativeTo(owner.overlayLabel);
	}
}
