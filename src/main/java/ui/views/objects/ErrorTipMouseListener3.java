/*
 * Closes the error tip that TclObjectTreeTable.setValueAt shows after a rejected edit. A press on
 * the tip's text panel hides the tip and unregisters this listener from that panel.
 */
package ui.views.objects;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.panel.HTextPanel;

class ErrorTipMouseListener3 extends MouseAdapter {
  final TipHelper tip;
  final HTextPanel panel;
  final TclObjectTreeTable owner;

  ErrorTipMouseListener3(TclObjectTreeTable owner, TipHelper tip, HTextPanel panel) {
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
