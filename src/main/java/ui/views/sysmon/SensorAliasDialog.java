/*
 * Dialog that asks for a System Monitor sensor alias in a single text field. aliasField is
 * assigned in createActionContent, and setAlias, getAlias and showDialog all use it directly. onOK
 * refuses text that Strings.isLegalObjectName rejects and shows an error. getAlias returns the raw
 * field text without trimming it.
 */
package ui.views.sysmon;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class SensorAliasDialog  extends AbstractInfoDialog {

	private ResourceTextField aliasField;
	
	private static final String TITLE = "Set Sensor Alias";
	
	public SensorAliasDialog(ViewContext2 context) {
		super(context.getTopLevelFrame(), TITLE);
		init();
	}

	protected String getInfoText() {
		return "Set the alias name for selected System Monitor Sensor.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings2.SetSensorAliasDialog_SET_ALIAS_NAME_FOR_SELECTED_SYSTEM;
	}

	@Override
	protected Component createActionContent() {
		GridPanel panel = getBorderedPanel("Set Sensor Alias To");
		
		panel.createLabel(0,0,"Alias name: ",ResourceStrings2.SetSensorAliasDialog_ALIAS_NAME);

		aliasField = new ResourceTextField(ResourceStrings2.SetSensorAliasDialog_ALIAS_NAME);
		panel.addComponent(1, 0, aliasField, true);
		
		return panel;
	}

	public void onOK() {
		// Returning before super.onOK keeps the dialog open, so the base class never accepts a
		// name that fails the check.
		if (!Strings.isLegalObjectName(aliasField.getText())) {
			MessageDialogs.showMessage(this,"Please specify a valid alias name",TITLE,JOptionPane.ERROR_MESSAGE);
			return;
		}
		super.onOK();
	}
	
	public void showDialog() {
		// The focus request is queued on the event thread rather than run at once, so it runs
		// after super.showDialog has started showing the dialog.
		SwingUtilities.invokeLater(() -> aliasField.requestFocus());
		super.showDialog();
	}

	public void setAlias(String alias) {
		this.aliasField.setText(alias);
	}
	
	public String getAlias() {
		return this.aliasField.getText();
	}

}
