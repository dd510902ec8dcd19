/*
 * Runnable that repaints its flip panel and syncs the toolkit so drawing is flushed.
 */
package ui.utils.swing.layout.transition;

class FlipRepaintTask implements Runnable {
	final FlipPanel panel;

  FlipRepaintTask(FlipPanel panel) {
  	this.panel = panel;
  }
  
  @Override
  public void run() {
    panel.repaint();
    panel.getToolkit().sync();
  }
}
