/*
 * Expand filter that accepts every node, so the strategy tree expands all its groups and flow
 * nodes.
 */
package ui.dlg.options;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.ExpandFilter;

class ExpandAllChecker implements ExpandFilter {
  final ComboEditorComponent owner;

  ExpandAllChecker(ComboEditorComponent combo) {
    owner = combo;
  }

  public boolean canExpand(DefaultMutableTreeNode node) {
    return true;
  }
}
