/*
 * Repaints the tool bar immediately on the calling thread each time an action event arrives.
 */
package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Repaints the tool bar.
 */
class RepaintListener implements ActionListener {
  
  final ToolBar toolBar;
  
  RepaintListener(ToolBar toolBar) {
    this.toolBar = toolBar;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    toolBar.repaint();
  }
}
