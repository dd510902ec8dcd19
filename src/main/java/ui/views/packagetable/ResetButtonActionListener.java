package ui.views.packagetable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Deals with pressing the reset config button.
 */
class ResetButtonActionListener implements ActionListener {

  ResetButtonActionListener(ResetButton button, BitstreamConfigDialog owner) {
    this.button = button;
    this.owner = owner;
  }


  /**
   * Resets the button's property on the design.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // Resets the property on the design that is current at the time of the click.
    button.owner.resetProperty(button.owner.designView.getDesign(), button.property);
  }

  //
  // Fields
  //

  final ResetButton button;
  final BitstreamConfigDialog owner;
}
