/*
 * One action serves both toolbar buttons: the command "expand_all" expands every tree row, and any
 * other command collapses.
 */
package ui.utils.swing.tree.xml;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action for the expand/collapse button.
 *
 */
class ExpandCollapseAction extends AbstractAction {

  final DesignReportNode view;

  ExpandCollapseAction(DesignReportNode designReportNode) {
    super();
    view = designReportNode;
  }

  @Override
  public void actionPerformed(ActionEvent e) {

    if ("expand_all".equals(e.getActionCommand())) {
      view.getTreePanel().expandAll();
    }
    else {
      // Any other command, null included, collapses.
      view.getTreePanel().collapseAll();
    }
  }
}
