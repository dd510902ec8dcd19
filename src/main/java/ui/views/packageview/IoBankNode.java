/*
 * Tree node for one I/O bank, keeping the raw bank name in text while displaying it with an "I/O
 * Bank " prefix.
 */
package ui.views.packageview;

import javax.swing.Icon;

import ui.utils.swing.options.IconUtils;

class IoBankNode extends LabeledNode {
	final PackageOptionsDialog owner;

	public IoBankNode(PackageOptionsDialog owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	/*
	 * LabeledNode methods.
	 */
	
	@Override
	public Icon getIcon() {
		// The icon is rebuilt on every call from the bank's current fill paint.
		return IconUtils.getPaintIcon(owner.controller.getSideModel().getBankFillPaint(text));
	}
	
	@Override
	public String getText() {
		return "I/O Bank " + text;
	}
	
}
