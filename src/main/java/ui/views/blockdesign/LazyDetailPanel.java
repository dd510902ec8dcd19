/*
 * Builds a lazily created panel whose placeholder is a supplied panel and whose options component
 * is a new LayersPanel. The LayersPanel is also stored on the owning canvas as interfaceView.
 */
package ui.views.blockdesign;

import java.awt.Component;

import javax.swing.JPanel;

import ui.utils.swing.dock.LazyComponentPanel;

class LazyDetailPanel extends LazyComponentPanel {
	final JPanel panel;
	final BlockCanvas owner;
	
	LazyDetailPanel(BlockCanvas owner, JPanel panel) { 
		this.owner = owner;
		// Both fields are assigned before initPanes(), because the two create methods below read
		// them.
		this.panel=panel;
		initPanes();
	}

	@Override
	protected Component createPlaceholderComponent() {
		return panel;
	}

	@Override
	protected Component createOptionsComponent() {
		// Each call builds a new LayersPanel and replaces owner.interfaceView with it.
		this.owner.interfaceView = new LayersPanel(this, this.owner.getBaseTab(), this.owner);
		return this.owner.interfaceView;
	}
}
