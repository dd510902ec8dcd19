/*
 * When the board panel's link button is clicked, opens the button's current text as a URL, using
 * that panel's general tab as parent.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

class OpenUrlListener implements ActionListener {

  final BoardPropPanel owner;

  OpenUrlListener(BoardPropPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    HSystem.getEnvUtils().openHTML(owner.generalPanel, owner.urlButton.getText());
  }

}
