package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener used to pause/unpause live output
 */
class PauseToggleListener implements ActionListener {

  final ExperimentDialog owner;

  PauseToggleListener(final ExperimentDialog owner) {
    this.owner = owner;
  }

  /** Pause or resume the log view according to the pause button */
  @Override
  public void actionPerformed(final ActionEvent e) {
    // Pause follows the button's selected state, so repeated events leave the same result.
    final boolean selected = owner.pauseButton.isSelected();
    owner.runLogView.setPause(selected);
  }
}
