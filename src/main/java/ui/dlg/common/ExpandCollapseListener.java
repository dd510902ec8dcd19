/*
 * Expands or collapses the whole repository tree for the toolbar buttons whose action commands are
 * expand_all and collapse_all; any other command is ignored.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.tree.FilterTree;

class ExpandCollapseListener implements ActionListener {
  final FilterTree tree;
  final AddRepositoryDialog dialog;
  
  ExpandCollapseListener(AddRepositoryDialog dialog, final FilterTree tree) {
    this.dialog = dialog;
    this.tree = tree;
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("expand_all")) {
      tree.expandAll();
    }
    else if (e.getActionCommand().equals("collapse_all")) {
      tree.collapseAll();
    }
  }
}
