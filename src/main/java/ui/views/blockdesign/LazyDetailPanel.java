package ui.views.blockdesign;

import java.awt.Component;

import javax.swing.JPanel;

import ui.utils.swing.dock.LazyComponentPanel;

class LazyDetailPanel extends LazyComponentPanel {
	final JPanel panel;
	final BlockCanvas owner;
	
	LazyDetailPanel(BlockCanvas owner, JPanel panel) { 
		this.owner = owner;
		this.panel=panel;
	}

	@Override
	protected Component createPrimaryComponent() {
		return panel;
	}

	/**
	 * Creates the layers panel only when the secondary component is requested, and stores it on
	 * the owner.
	 */
	@Override
	protected Component createSecondaryComponent() {
		this.owner.layersPanel = new LayersPanel(this, this.owner.m_baseTab, this.owner);
		return this.owner.layersPanel;
	}
}
