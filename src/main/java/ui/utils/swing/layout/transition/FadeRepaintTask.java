/*
 * Runnable that requests a repaint of its fade panel, then flushes toolkit drawing.
 */
package ui.utils.swing.layout.transition;

class FadeRepaintTask implements Runnable {
	final FadePanel panel;

  FadeRepaintTask(FadePanel panel) {
  	this.panel = panel;
  }
  
  @Override
  public void run() {
    panel.repaint();
    panel.getToolkit().sync();
  }
}
