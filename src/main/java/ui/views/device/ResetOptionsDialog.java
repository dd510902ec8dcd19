/*
 * Dialog asking which option groups to reset. Its content creates Layers, Colors and General check
 * boxes, all initially checked, and stores them in the options view's fields so the view can read
 * the choices.
 */
package ui.views.device;

import java.awt.Component;
import java.awt.Frame;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;

class ResetOptionsDialog extends AbstractInfoDialog
{
	final DeviceOptionsView view;

	ResetOptionsDialog(final DeviceOptionsView aview, final Frame parent)
	{
		super(parent, "Reset Options");
		view = aview;

		init();
		setPreferredWidth(SwingUtils.scaleSize(250.0F));
	}


	/**
	 * Returns the information text of the dialog.
	 *
	 * @return the information text of the dialog
	 */
	@Override
	protected String getInfoText()
	{
		return "Choose options to reset.";
	}

    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings.DeviceOptionsView_CHOOSE_OPTIONS_TO_RESET;
    }

    @Override
	protected Component createActionContent()
	{
		final GridPanel contentPanel = new GridPanel();
		contentPanel.setBorder(new TitledBorder2("Options"));

		// Each check box takes the next row in column 0: Layers in row 0, Colors in row 1, General
		// in row 2.
		int row = 0;
		// Assigning into the view's fields replaces any check boxes from an earlier dialog.
		view.layersCheckBox = contentPanel.createCheckBox(0, row++, "Layers", true,
				ResourceStrings.DeviceOptionsView_LAYERS, true, true);
		view.colorsCheckBox = contentPanel.createCheckBox(0, row++, "Colors", true,
				ResourceStrings.DeviceOptionsView_COLORS, true, true);
		view.generalCheckBox = contentPanel.createCheckBox(0, row, "General", true,
				ResourceStrings.DeviceOptionsView_GENERAL, true, true);

		return contentPanel;
	}


	@Override
	public void onOK()
	{
		super.onOK();
	}
};
