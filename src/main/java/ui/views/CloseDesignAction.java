/*
 * Banner action that closes the current design. Clicking it first offers to save any unsaved
 * changes, and the close itself runs from a callback afterwards.
 */
package ui.views;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.resource.PAResourceKey2;
import ui.views.save.UnsavedChangesGuard;

class CloseDesignAction extends BannerAction {
	final ViewContext2 view;

	CloseDesignAction(ViewContext2 view) {
		this.view = view;
	}

	/**
	 * The close is not called here; it is left to the CloseDesignCallback handed to the guard.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Offer to save the design first, then close it through the callback
		new UnsavedChangesGuard(view.getPlanAheadTab()).saveDesign(view.getDesign(), "before close", new CloseDesignCallback(this), true);
	}

	/**
	 * The enabled and disabled states show the same label panel.
	 */
	@Override
	public Component getDisabledComponent() {
		return getEnabledComponent();
	}

	@Override
	public Component getEnabledComponent() {
		return StaleBanner.createLabelPanel("Close design", PAResourceKey2.ProjectTab_CLOSE_DESIGN);
	}
}
