/*
 * Timer that, when it fires, hides the tip popup held by the wizard's nets page and then stops
 * itself, so each start gives one hide even when created repeating.
 */
package ui.dlg.clockdomain;

import ui.utils.HTimer;

class TipHideTimer extends HTimer {

  final NetsTreePanel tree;
  
  TipHideTimer(NetsTreePanel tree, int delay, boolean repeats, boolean coalesce, String action) {
    super(delay, repeats, coalesce, action);
    this.tree = tree;
  }
  
  @Override
  public void timerActionPerformed() {
    tree.wizard.netPage.getTipPopup().hide();
    stop();
  }
}
