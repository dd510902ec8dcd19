/*
 * Action whose only effect is to open the message table's preferences through the panel.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetFilterAction extends AbstractAction {
  final MessagePanel view;

  ResetFilterAction(MessagePanel view) {
    this.view = view;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    view.messageTable.openPreferences();
  }
}
