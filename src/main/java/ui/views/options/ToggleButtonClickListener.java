/*
 * Forwards any action it receives as a doClick on the owner's toggleButton, so another control can
 * act as a click on that button.
 */
package ui.views.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleButtonClickListener implements ActionListener {
  ToggleButtonClickListener(final ReportContent owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(final ActionEvent event) {
    owner.toggleButton.doClick();
  }

  final ReportContent owner;
}
