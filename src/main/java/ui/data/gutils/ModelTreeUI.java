/*
 * Tree UI that replaces Swing's layout cache with NodeLayoutCache and exposes its expand-all and
 * collapse-all, recomputing the tree's size after each.
 */
package ui.data.gutils;

import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.AbstractLayoutCache;

public class ModelTreeUI extends BasicTreeUI {
	@Override
	protected AbstractLayoutCache createLayoutCache() {
		return new NodeLayoutCache();
	}

	public void expandAll() {
		((NodeLayoutCache)treeState).expandAll();  //yes, the object is in the field
		// invalidateSizes does nothing in NodeLayoutCache; updateSize is what makes the tree pick
		// up the new row count.
		if (treeState != null) {
			treeState.invalidateSizes();
			updateSize();
		}
	}

	public void collapseAll() {
		((NodeLayoutCache)treeState).collapseAll();
		if (treeState != null) {
			treeState.invalidateSizes();
			updateSize();
		}

	}
}
