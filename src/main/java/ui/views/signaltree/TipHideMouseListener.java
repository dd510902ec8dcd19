/*
 * Mouse listener that hides the tip window on the first press in the container and then removes
 * itself, so each registration acts at most once.
 */
package ui.views.signaltree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.panel.HTextPanel;

class TipHideMouseListener extends MouseAdapter {
  
  final TipHelper tipWindow;
  
  final HTextPanel container;
  
  final SignalTable panel;
  
  TipHideMouseListener(SignalTable panel, TipHelper tipWindow, HTextPanel container) {
    super();
    this.panel = panel;
    this.tipWindow = tipWindow;
    this.container = container;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    tipWindow.hide();
    container.removeMouseListener(this);
  }
}
