/*
 * Tree look-and-feel that lets filter-aware trees react to a click on a node's expand control
 * before the standard expand or collapse runs.
 */
package ui.utils.swing.tree;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

public class BasicTreeUIBase extends BasicTreeUI {

	@Override
	protected void handleExpandControlClick(TreePath path, int mouseX, int mouseY) {
		// The tree's own handler runs first and the default toggle after it; other tree types get
		// only the default.
		if (tree instanceof FilterTree) {
			((FilterTree) tree).handleExpandControlClick(path, mouseX, mouseY);
		} else if (tree instanceof FilterableTree) {
			((FilterableTree) tree).handleExpandControlClick(path, mouseX, mouseY);
		}
		super.handleExpandControlClick(path, mouseX, mouseY);
	}

	@Override
	public boolean isLocationInExpandControl(TreePath path, int mouseX, int mouseY) {
		boolean value = super.isLocationInExpandControl(path, mouseX, mouseY);
		return value;
	}

	/*
	 *
	 * PUBLIC METHODS
	 */

	public static BasicTreeUIBase create(JComponent c) {
		// Each call makes a new instance; the component argument is not used.
		return new BasicTreeUIBase();
	}


}
