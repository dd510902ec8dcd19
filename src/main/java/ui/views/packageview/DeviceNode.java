/*
 * Tree node for one I/O bank type, labelled with the type's name and showing the side model's
 * paint for that type as its icon. Both the label and the icon are fixed when the node is built.
 */
package ui.views.packageview;

import ui.data.device.BankType;
import ui.utils.swing.options.IconUtils;

class DeviceNode extends LabeledNode {

	BankType bankType;
	final PackageOptionsDialog owner;

	public DeviceNode(PackageOptionsDialog owner, BankType bankType) {
		this.owner = owner;
		this.bankType = bankType;
		icon = IconUtils.getPaintIcon(owner.controller.getSideModel().getBankTypePaint(this.bankType));
		text = this.bankType.getName();
	}
	
}
