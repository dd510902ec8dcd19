/*
 * Runnable that asks its clip panel to repaint and flushes pending toolkit drawing.
 */
package ui.utils.swing.layout.transition;

class ClipRepaintTask implements Runnable {
	final ClipPanel panel;

  ClipRepaintTask(ClipPanel panel) {
  	this.panel = panel;
  }
  
  @Override
  public void run() {
    panel.repaint();
    panel.getToolkit().sync();
  }
}
