package ui.dlg.strategy.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IncrementalActionListener implements ActionListener {
  final StrategyOptionsPanel panel;

  IncrementalActionListener(StrategyOptionsPanel strategyOptionsPanel) {
    panel = strategyOptionsPanel;
  }

  /**
   * Tells the owner of a change only when the visible checkbox now differs from the run's stored
   * value.
   */
  public void actionPerformed(ActionEvent e) {
    if (panel.run != null) {
      if (panel.incrementalCheck.isVisible() && (panel.incrementalCheck.isSelected() != panel.run.isWriteIncrSynthDcp())) {
        panel.owner.onOptionsChanged();
      }
    }
  }
}
