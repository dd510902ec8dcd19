/*
 * Panel that keeps its layout's preferred width but fixes its preferred height at 27 scaled by
 * SwingUtils, so the report strategy row has a constant height.
 */
package ui.dlg.strategy.listeners;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.utils.swing.SwingUtils;

class ReportStrategyWrapper extends JPanel {
	ReportStrategyWrapper(DesignRunSettingsDialog owner, LayoutManager manager) {
		super(manager);
		this.owner = owner;
	}

	final DesignRunSettingsDialog owner;

	public Dimension getPreferredSize() {

		Dimension dim = super.getPreferredSize();
		// Keep the report strategy row at a fixed scaled height.
		dim.height = SwingUtils.scaleSize(27f);
		return dim;
	}
}
