/*
 * Builds the popup content for a rule node by taking the rule's raw description, replacing its
 * placeholder tokens with gray angle-bracketed labels and wrapping the result as an HTML component
 * titled Rule Details.
 */
package ui.dlg.drc;

import java.awt.Component;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.drc.ViolationSpec;
import ui.frmwork.resource.HResource;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class RuleDetailsTooltip implements DelayInfo {
	final DefaultMutableTreeNode node;
	final RuleTreeHandler handler;

	RuleDetailsTooltip(RuleTreeHandler treeHandler,
			DefaultMutableTreeNode defaultMutableTreeNode) {
		handler = treeHandler;
		node = defaultMutableTreeNode;
	}

	public Component getComponent() {
		String description = ((ViolationSpec) node.getUserObject())
				.getRawDescription();

		// replaceAll reads each token as a regex; these tokens hold no special characters, so they
		// match literally, e.g. %SIG turns into a gray <site(s)>.
		description = description.replaceAll("%ELG", handler.owner
				.grayText("object(s)"));
		description = description.replaceAll("%STR", handler.owner
				.grayText("name"));
		description = description.replaceAll("%SIG", handler.owner
				.grayText("site(s)"));
		description = description.replaceAll("%CRG", handler.owner
				.grayText("clock region(s)"));
		description = description.replaceAll("%PBG", handler.owner
				.grayText("IO bank(s)"));

		return PopupContainer.createHtmlComponent(description, (HResource) null);
	}

	public String getTitle() {
		return "Rule Details";
	}
}
