/*
 * Shared handler for the expand and collapse commands on the message tree, chosen by the event's
 * action command string.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {
  final MessagePanel view;

  ExpandCollapseAction(MessagePanel view) {
    this.view = view;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Any other command, including null, collapses.
    if ("expand_all".equals(e.getActionCommand())) {
      view.expandAll();
    } else {
      view.getOrCreateTable().getTree().collapseAll();
    }
  }
}
