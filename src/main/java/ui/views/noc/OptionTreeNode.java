/*
 * Base checkbox tree node for the options tree, carrying an optional icon and a text label.
 * Subclasses set icon after construction or override getText.
 */
package ui.views.noc;

import java.util.HashSet;

import javax.swing.Icon;

import ui.utils.swing.tree.CheckTreeNode;

public class OptionTreeNode extends CheckTreeNode {

	protected Icon icon;

	public OptionTreeNode(NocOptionsView owner, Object userObject, Icon icon) {
		super(userObject);
		this.icon = icon;
	}

	public Icon getIcon() {
		return icon;
	}
	
	/**
	 * The default label is the user object's toString.
	 */
	public String getText() {
		return getUserObject().toString();
	}

	public void collectItems(HashSet items) {
		
	}
}
