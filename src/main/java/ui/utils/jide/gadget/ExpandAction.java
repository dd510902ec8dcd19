/*
 * Button action that switches the frame between expanded and collapsed by running the frame's own
 * toggle action.
 */
package ui.utils.jide.gadget;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandAction extends AbstractAction {
  private static final long serialVersionUID = -1524082565433849904L;
  final GadgetFrame pane;

  ExpandAction(GadgetFrame oCollapsiblePane) {
      this.pane = oCollapsiblePane;
  }

  public void actionPerformed(ActionEvent actionEvent) {
      pane.getToggleAction().actionPerformed(null);
  }
}
