/*
 * Flips the owner's options panel between opened and closed on each action; when the owner has no
 * options panel yet, the action is ignored.
 */
package ui.views.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsToggleActionListener implements ActionListener {
  OptionsToggleActionListener(final ReportContent owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    if (owner.optionsPanel != null) {
      owner.optionsPanel.setOptionsOpened(!owner.optionsPanel.isOptionsOpened());
    }
  }

  final ReportContent owner;
}
