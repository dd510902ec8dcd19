/*
 * Panel whose minimum size is fixed at 240 by 40 whatever its contents; it keeps its controller in
 * a field.
 */
package ui.views.activity;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class MinSizePanel extends JPanel {
	
	final ActivityMonitorController chartPanel;

	MinSizePanel(ActivityMonitorController chartPanel, LayoutManager layoutManager) {
		super(layoutManager);
		this.chartPanel = chartPanel;
	}

	@Override
	public Dimension getMinimumSize() {
	    return new Dimension(240, 40);
	}



}
