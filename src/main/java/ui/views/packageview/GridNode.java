/*
 * Tree leaf whose check box toggles grid visibility; its text and icon are supplied by the caller.
 */
package ui.views.packageview;

import javax.swing.Icon;

class GridNode extends LabeledNode {

	final PackageOptionsDialog owner;

	public GridNode(PackageOptionsDialog owner, String text, Icon icon) {
		super(text, icon);
		this.owner = owner;
	}


}
