package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.tip.TipHelper;

/**
 * Hides the waveform update tip when its timer fires.
 *
 */
class WaveformTipListener implements ActionListener {
  /**
   * Held with the tip; only the tip is used when the timer fires.
   */
  final AddToWaveformAction owner;
  final TipHelper tip;

  /**
   * WaveformTipListener constructor.
   *
   * @param owner AddToWaveformAction
   * @param tip TipHelper
   */
  WaveformTipListener(AddToWaveformAction owner, TipHelper tip) {
    this.owner = owner;
    this.tip = tip;
  }

  /**
   * actionPerformed.
   * @param e ActionEvent
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // Runs on the timer's action event, closing the tip shown by AddToWaveformAction.
    tip.hide();
  }
}
