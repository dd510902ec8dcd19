/*
 * Tree node for one kind of port, carrying the render element that CheckStateListener and
 * SelectionPopupMenu use as its key.
 */
package ui.views.packageview;

import javax.swing.Icon;

import ui.frmwork.RenderElement;
import ui.utils.swing.options.IconUtils;

class PortNode extends LabeledNode {
	RenderElement portType;
	final PackageOptionsDialog owner;

	public PortNode(PackageOptionsDialog owner, String text, RenderElement portType) {
		this.owner = owner;
		this.text = text;
		this.portType = portType;
	}

	/*
	 * LabeledNode methods.
	 */

	@Override
	public Icon getIcon() {
		// The icon is recomputed on each call from the current port paint.
		return IconUtils.getPaintIcon(owner.controller.getSideModel().getPortPaint(portType));
	}
}
