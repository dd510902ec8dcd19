/*
 * Shows a titled panel whose DelayConfigView content is built on the first setVisible call, true
 * or false, and reused on every later call.
 */
package ui.data.coregen.clockconfig;

import ui.customizerjni.HACGCJModel;
import ui.utils.swing.button.ResourceButton2;

public class PinDialog extends TitledConfigPanel {

	HACGCJModel model;

	ResourceButton2 dialogHelper;

	// created lazily on first show
	private DelayConfigView layoutPanel;

	public PinDialog(HACGCJModel model, String title) {
		super(title);
		this.model = model;
	}

	private void createLayout() {
		initComponents();
		this.addComponent(layoutPanel);
	}

	@Override
	public void setVisible(boolean value) {

		if (layoutPanel == null) {
			// Assigned before createLayout, because createLayout adds this field to the panel
			// after initComponents.
			layoutPanel = new DelayConfigView(this, model);
			createLayout();
		}

		super.setVisible(value);

	}

	
}
