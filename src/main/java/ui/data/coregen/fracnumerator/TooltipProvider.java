/*
 * Supplies the overlay tooltip by returning the inner field's current tooltip, which isClockValid
 * sets.
 */
package ui.data.coregen.fracnumerator;

import ui.utils.swing.textfield.OverlayListener;

class TooltipProvider implements OverlayListener {

	final FractionalNumeratorPanel owner;

	TooltipProvider(FractionalNumeratorPanel owner) {
		this.owner = owner;
	}

	@Override
	public String getToolTipText() {
		return owner.clockField.getInnerField().getToolTipText();
	}
}
