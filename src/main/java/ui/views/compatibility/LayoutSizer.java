/*
 * Grows the layout panel's preferred size so that each dimension is at least the container's size,
 * then revalidates the tree.
 */
package ui.views.compatibility;

import java.awt.Dimension;

class LayoutSizer implements Runnable {

	final IpPreviewPanel ipPanel;
	LayoutSizer(IpPreviewPanel ipPanel) {
		this.ipPanel = ipPanel;
	}

	@Override
	public void run()
	{
		Dimension compPrefSize = ipPanel.layoutPanel.getMinimumSize();
		Dimension contSize = ipPanel.layoutContainer.getSize();
		
		// For example, a 300x400 container and a 350x200 minimum give 350x400.
		int width = Math.max(contSize.width, compPrefSize.width);
		int height = Math.max(contSize.height, compPrefSize.height);
 		
		ipPanel.layoutPanel.setPreferredSize(new Dimension(width, height));
		ipPanel.layoutPanel.getTree().revalidate();
		ipPanel.layoutPanel.getTree().repaint();
	}

}
