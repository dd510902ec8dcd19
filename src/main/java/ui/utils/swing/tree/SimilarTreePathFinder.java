/*
 * Resolves one tree path for a search text and adds it to a shared list, the only way the result
 * leaves run. Blank text picks the root path, and text containing a letter is matched with
 * findSimilarTreePath. If neither gives a path, a non-negative fallback row is used.
 */
package ui.utils.swing.tree;

import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import ui.utils.Strings;

class SimilarTreePathFinder implements Runnable {
  final String searchText;
  final JTree tree;
  final int fallbackRow;
  final ArrayList resultPaths;

  SimilarTreePathFinder(String searchText, JTree tree, int fallbackRow, ArrayList resultPaths) {
    this.searchText = searchText;
    this.tree = tree;
    this.fallbackRow = fallbackRow;
    this.resultPaths = resultPaths;
  }

  @Override
  public void run() {
    TreePath path = null;

    boolean blank = !Strings.isValid(searchText);

    if (blank) {
      path = HTreeUtils.getRootTreePath(tree);

    } else {
      // Text such as "123" has no letters, so it skips the search and falls through to the
      // fallback row.
      if (Strings.isValid(searchText) && Strings.containsAlpha(searchText)) {
        boolean findHighestLevel = false;
        path = HTreeUtils.findSimilarTreePath(tree, searchText, ". ", findHighestLevel);
      }
    }

    if ((path == null) && (fallbackRow >= 0)) {
      path = HTreeUtils.getPathForRow(tree, fallbackRow, false);
    }

    if (path != null) {
      resultPaths.add(path);
    }
  }

}
