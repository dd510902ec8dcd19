/*
 * OK/Cancel dialog that asks for a run name, a parent from the owner's addable items and a
 * configuration, then adds a new row to the owner's table model. On OK a blank name closes the
 * dialog without creating anything, and a name the owner reports as taken shows an error and keeps
 * the dialog open. Any other name gets the default flow's strategy and, when enabled, its report
 * strategy before the row is added and given the chosen configuration.
 */
package ui.dlg.configruns;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.data.common.ProjectSettings;
import ui.data.experiment.ExpInfo;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.Strategy;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;

// Dialog for creating a new configuration run

class CreateRunDialog extends AbstractInfoDialog {
	protected HComboBox parentCombo;
	protected HComboBox configCombo;
	protected ResourceTextField nameField;
	private String defaultName;
	final ConfigRunsPanel owner;

	public CreateRunDialog(ConfigRunsPanel dialog, Component parent, String title, String defaultName) {
		super(parent, title, DialogOption.OK_CANCEL_OPTION);
		this.owner = dialog;
		this.defaultName = defaultName;
		init();
	}

	protected Component createActionContent() {
		GridPanel createContents = new GridPanel(true, new Insets(3, 3, 3, 3));
		createContents.setOpaque(false);
		int currentRow = 0;
		ArrayList addableItems = owner.getAddableItems();
		// currentRow advances after each field, so the name, parent and configuration fields take
		// grid rows 0, 1 and 2.
		nameField = createContents.createTextField(0, currentRow++, "Run:", defaultName,
				PAResourceKey2.PRConfigRunsTreeTablePanel_RUN, true, true);
		parentCombo = createContents.createComboBox(0, currentRow++, "Parent:",
				PAResourceKey2.PRConfigRunsTreeTablePanel_PARENT, addableItems.iterator(), false, true);
		ArrayList configs = new ArrayList();
		Iterator iterator = (owner.configModel.getConfigurations()).iterator();
		while (iterator.hasNext()) {
			Configuration config = (Configuration) iterator.next();
			configs.add(config);
		}

		configCombo = createContents.createComboBox(0, currentRow, "Configuration:",
				PAResourceKey2.PRConfigRunsTreeTablePanel_CONFIGURATION, configs.iterator(), false, true);

		nameField.addKeyListener(new LabelSelectable(this));

		// The content is at least 300 pixels wide, scaled for the display, or wider if its layout
		// asks for more.
		int width = Math.max(SwingUtils.scaleSize(300.0F), createContents.getPreferredSize().width);
		createContents.setPreferredSize(new Dimension(width, createContents.getPreferredSize().height));
		return createContents;
	}

	final void setOkEnabled(boolean typeProvided) {
		getOkButton().setEnabled(typeProvided);
	}

	public void onOK() {
		String name = nameField.getText();
		// A blank or whitespace-only name closes the dialog through the base OK handling with no
		// row added.
		if (name == null || name.trim().length() <= 0) {
			super.onOK();
			return;
		}
		name = name.trim();
		if (!owner.isNameAvailable(name)) {
			MessageDialogs.showTypedMessage(this, "Config Run name '" + name + "' is already defined.",
					"Create Configuration Run", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// New runs use the default flow for the implementation alias constant and that flow's
		// default strategy.
		ExperimentFlow newFlow = ExperimentManager.getInstance()
				.getDefaultFlow(ExpInfo.FLOW_TYPE_IMPL_ENTIRE_FP_ALIAS);
		ExperimentStrategy newStrategy = ExperimentManager.getInstance().getDefaultStrategy(newFlow);
		Strategy newReportStrategy = ProjectSettings.isEnableReportConfiguration()
				? ExperimentManager.getInstance().getDefaultReportStrategy(newFlow)
				: null;
		// addNewRow places the row under the row matching the selected parent, or at the top
		// level, and refreshes the owner before the configuration is set.
		ConfigRunNode node = owner.tableModel.addNewRow(name, newStrategy, newReportStrategy,
				parentCombo.getSelectedValue());
		node.setConfiguration((Configuration) configCombo.getSelectedItem());
		owner.update();

		super.onOK();
	}

	protected String getInfoText() {
		return "Specify a run name, select a parent run and choose a configuration";
	}

	protected HResource getInfoResource() {
		return PAResourceKey2.PRConfigRunsTreeTablePanel_SPECIFY_RUN_NAME_SELECT_PARENT;
	}
}
