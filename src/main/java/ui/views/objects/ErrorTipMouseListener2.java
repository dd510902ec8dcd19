/*
 * Dismisses the error tip that TclObjectTable.removeProperty shows when a reset fails. A mouse
 * press on the tip's panel hides the tip and detaches this listener from the panel.
 */
package ui.views.objects;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.panel.HTextPanel;

class ErrorTipMouseListener2 extends MouseAdapter {
  final TipHelper tip;
  final HTextPanel panel;
  final TclObjectTable owner;

  ErrorTipMouseListener2(TclObjectTable owner, TipHelper tip, HTextPanel panel) {
    this.owner = owner;
    this.tip = tip;
    this.panel = panel;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    this.tip.hide();
    this.panel.removeMouseListener(this);
  }
}
