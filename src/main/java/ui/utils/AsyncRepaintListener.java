package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Repaints the tool bar later on the event dispatch thread.
 */
class AsyncRepaintListener implements ActionListener {
  
  final ToolBar toolBar;
  
  AsyncRepaintListener(ToolBar toolBar) {
    this.toolBar = toolBar;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    // The repaint is queued rather than run here, so it happens after the current event has
    // finished.
    SwingUtilities.invokeLater(() -> toolBar.repaint());
  }
}
