/*
 * Runs the IpPreviewPanel's resize handler each time the watched component is resized.
 * IpPreviewPanel attaches it to the layout tree.
 */
package ui.views.compatibility;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class LayoutResizeAdapter extends ComponentAdapter {

	final IpPreviewPanel ipPanel;

	LayoutResizeAdapter(IpPreviewPanel ipPanel) {
		this.ipPanel = ipPanel;
	}

	@Override
	public void componentResized(ComponentEvent e)
	{
		ipPanel.resizeHandler.run();
	}

}
