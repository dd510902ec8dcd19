package ui.utils.swing.tree;

import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import ui.utils.Strings;

/**
 * Finds the tree path matching searchText (the root path for blank text, or the path at
 * fallbackRow if nothing matched) and adds it to resultPaths.
 */
class TreePathFinder implements Runnable {
	final String searchText;
	final JTree tree;
	final int fallbackRow;
	final ArrayList resultPaths;

	TreePathFinder(String searchText, JTree tree, int fallbackRow, ArrayList resultPaths) {
		this.searchText = searchText;
		this.tree = tree;
		this.fallbackRow = fallbackRow;
		this.resultPaths = resultPaths;
	}

	@Override
	public void run() {
		TreePath path = null;

		// Blank text, as judged by Strings.isValid, selects the root path.
		boolean blank = !Strings.isValid(searchText);

		if (blank) {
			path = HTreeUtils.getRootTreePath(tree);
		} else {
			// Text without letters skips the search and falls through to the row fallback.
			if (Strings.isValid(searchText) && Strings.containsAlpha(searchText)) {
				boolean findHighestLevel = false;
				path = HTreeUtils.findTreePath(tree, searchText, ". ", findHighestLevel);
			}
		}

		// A negative fallbackRow turns the fallback off.
		if ((path == null) && (fallbackRow >= 0)) {
			path = HTreeUtils.getPathForRow(tree, fallbackRow, false);
		}

		// At most one path is added, and none when nothing matched and there was no fallback.
		if (path != null) {
			resultPaths.add(path);
		}
	}

}
