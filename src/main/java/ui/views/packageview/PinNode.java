/*
 * Tree leaf for one pin name, whose icon is drawn once at construction from the side model's
 * shape, fill paint and stroke paint for that name.
 */
package ui.views.packageview;

import ui.utils.swing.options.IconUtils;

class PinNode extends LabeledNode {
	final PackageOptionsDialog owner;

	public PinNode(PackageOptionsDialog owner, String text) {
		this.owner = owner;
		this.text = text;
		PackageView3 packageView = owner.controller.getSideModel();
		icon = IconUtils.getShapeIcon(packageView.getPinPath(text), packageView.getPinFillPaint(text),
				packageView.getPinStrokePaint(text));
	}
}
