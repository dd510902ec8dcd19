/*
 * Button action that hides the frame it was built for by passing it to GadgetFrame.hideGadget.
 */
package ui.utils.jide.gadget;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This class is used for action of close
 */
class CloseAction extends AbstractAction {
  private static final long serialVersionUID = 7214349428761246735L;
  final GadgetFrame pane;

  CloseAction(GadgetFrame oCollapsiblePane) {
      this.pane = oCollapsiblePane;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    // Hides the outermost enclosing gadget component, so a wrapping GadgetPane goes too.
    GadgetFrame.hideGadget(pane);
  }
}
