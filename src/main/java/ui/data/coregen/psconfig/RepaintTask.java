/*
 * Repaints the panel's SVG canvas when run from the canvas update queue.
 */
package ui.data.coregen.psconfig;

class RepaintTask implements Runnable {

	final BlockDiagramPanel panel;

	RepaintTask(BlockDiagramPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.canvas.repaint();
	}
}
