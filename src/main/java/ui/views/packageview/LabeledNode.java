/*
 * Base tree node holding an icon and label text that the renderer reads through getIcon and
 * getText. Subclasses either set these fields or override the getters to compute them.
 */
package ui.views.packageview;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.options.IconUtils;

class LabeledNode extends DefaultMutableTreeNode {

	protected Icon icon;
	protected String text;

	public LabeledNode() {
		// The no-argument form has null text and the checker paint icon; the options model uses it
		// for its hidden root.
		this(null, IconUtils.getPaintIcon(IconUtils.CHECKER_KEY));
	}

	public LabeledNode(String text, Icon icon) {
		this.icon = icon;
		this.text = text;
	}

	public Icon getIcon() {
		return icon;
	}

	public String getText() {
		return text;
	}

}
