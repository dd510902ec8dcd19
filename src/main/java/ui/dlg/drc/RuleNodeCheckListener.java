/*
 * Callback told which rule tree node was checked or unchecked.
 */
package ui.dlg.drc;

import javax.swing.tree.DefaultMutableTreeNode;

public interface RuleNodeCheckListener {
  void onNodeChecked(DefaultMutableTreeNode node, boolean checked);
}
