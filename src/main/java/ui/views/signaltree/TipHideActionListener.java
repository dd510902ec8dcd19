/*
 * Action listener that hides a tip window and removes the given mouse listener from the text
 * panel. After the tip closes through this action, that listener no longer receives the panel's
 * mouse events.
 */
package ui.views.signaltree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.panel.HTextPanel;

class TipHideActionListener implements ActionListener {
  
  final TipHelper tipWindow;
  
  final HTextPanel container;
  
  final MouseListener listener;
  
  final SignalTable panel;
    
  
  TipHideActionListener(SignalTable panel, TipHelper tipWindow, 
          HTextPanel container, MouseListener listener) {
    this.panel = panel;
    this.tipWindow = tipWindow;
    this.container = container;
    this.listener = listener;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    tipWindow.hide();
    container.removeMouseListener(listener);
  }
}
