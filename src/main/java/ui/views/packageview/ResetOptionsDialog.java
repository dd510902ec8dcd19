/*
 * Small dialog asking which option groups to reset. It offers "Layers" and "General" check boxes
 * and stores them on the owning dialog, which reads them afterwards.
 */
package ui.views.packageview;

import java.awt.Component;
import java.awt.Frame;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;

class ResetOptionsDialog extends AbstractInfoDialog {

	final PackageOptionsDialog owner;

	ResetOptionsDialog(PackageOptionsDialog owner, Frame parent) {
		super(parent, "Reset Options");
		this.owner = owner;
		// createActionContent writes into owner, so owner has to be assigned before anything that
		// builds the dialog content runs.
		init();
		setPreferredWidth(SwingUtils.scaleSize(250.0F));
	}

	/*
	 * AbstractInfoDialog methods.
	 */

	@Override
	protected String getInfoText() {
		return "Choose options to reset.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings.DeviceOptionsView_CHOOSE_OPTIONS_TO_RESET;
	}

	@Override
	protected Component createActionContent() {
		GridPanel p = new GridPanel();
		TitledBorder2 border = new TitledBorder2("Options");
		p.setBorder(border);
		int y = 0;
		// Both boxes start checked; y is incremented after the first call, so General sits on the
		// grid row below Layers.
		owner.resetTreeCheckBox = p.createCheckBox(0, y++, "Layers", true, ResourceStrings.DeviceOptionsView_LAYERS, true, true);
		owner.resetOptionsCheckBox = p.createCheckBox(0, y, "General", true, ResourceStrings.DeviceOptionsView_GENERAL, true, true);
		return p;
	}

	/*
	 * Command methods.
	 */

	@Override
	public void onOK() {
		super.onOK();
	}

}
