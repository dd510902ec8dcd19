/*
 * Sizes the options panel to at least its viewport: each dimension is the larger of the viewport
 * size and the minimum size. For example, viewport 400x300 with minimum 500x200 gives 500x300. The
 * task then revalidates the scroll pane.
 */
package ui.dlg.strategy.listeners;

import java.awt.Container;
import java.awt.Dimension;

class ResizeTask implements Runnable {
	final StrategyOptionsPanel optionPanel;


	ResizeTask( OptionsTablePanel owner, StrategyOptionsPanel optionPanel) {
		this.owner = owner;
		this.optionPanel = optionPanel;
	}

	final OptionsTablePanel owner;

	public void run() {

		Dimension md = optionPanel.getMinimumSize();
		Container c = optionPanel.getParent();

		Dimension d = c.getSize();

		int w = Math.max(d.width, md.width);
		int h = Math.max(d.height, md.height);

		optionPanel.setPreferredSize(w, h);
		optionPanel.invalidate();
		owner.m_scrollPane.revalidate();
		owner.m_scrollPane.repaint();
	}
}
