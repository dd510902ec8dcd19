/*
 * Runs when the 4000 ms timer from TclObjectTreeTable.removeProperty fires. It hides the
 * reset-error tip and removes the ErrorTipMouseListener4 from the tip's panel, closing a tip the
 * user never clicked.
 */
package ui.views.objects;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.panel.HTextPanel;

class ErrorTipTimerListener4 implements ActionListener {
  final TipHelper tip;
  final HTextPanel panel;
  final MouseListener listener;
  final TclObjectTreeTable owner;

  ErrorTipTimerListener4(
      TclObjectTreeTable owner, TipHelper tip, HTextPanel panel, MouseListener listener) {
    this.owner = owner;
    this.tip = tip;
    this.panel = panel;
    this.listener = listener;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    this.tip.hide();
    this.panel.removeMouseListener(this.listener);
  }
}
