package ui.dlg.incremental;

import java.awt.Dialog;

import javax.swing.JOptionPane;

import ui.data.experiment.ExpInfo;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentItem;
import ui.data.experiment.Strategy;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Dialog that creates a report strategy by copying an existing strategy of the flow picked in the
 * type combo. A name already used in that flow is replaced when the type changes.
 */
public class ReportStrategyDialog extends AbstractStrategyDialog {

	private static String dialogTitle = "New Report Strategy";
	private ExperimentFlow selectedFlow;
	
	public ReportStrategyDialog(Dialog parentFrame, ExperimentFlow runFlow) {
		super(parentFrame, runFlow, dialogTitle, true);
		addListeners();
	}
	
	

	@Override
	protected ResourceCheckBox createExtraPanel(GridPanel gp, int row) {
		// bypass parent - change location
		row++;
		return gp.createCheckBox(0, row++, "No Report", false, ResourceStrings.CreateReportStrategyDialog_NO_REPORT, true, false);
	}

	private void addListeners() {
		typeCombo.addItemListener(new StrategyTypeListener(this));
	}
	
	/**
	 * Runs on each new type selection. The name field is rewritten only when experimentManager.findReportStrategyByName
	 * returns an entry for the current name in the newly resolved flow, so a free name the user
	 * typed is kept.
	 */
	final void updateDefaultName() {
		selectedFlow = resolveFlowForSelection();
		String currName = nameField.getText();
		if (experimentManager.findReportStrategyByName(selectedFlow, currName) != null) {
			String newName = nextAvailableName(selectedFlow);
			nameField.setText(newName);
		}
	}
	
	private ExperimentFlow resolveFlowForSelection() {
		// Any selection other than "Synthesis" resolves to the implementation flow type.
		if (typeCombo.getSelectedItem().equals("Synthesis")) {
			return experimentManager.getDefaultFlow(ExpInfo.FLOW_TYPE_SYNTH_DESIGN);
		}
		
		return experimentManager.getDefaultFlow(ExpInfo.FLOW_TYPE_IMPL_ENTIRE_FP_ALIAS);
	}

	@Override
	protected String getInfoText() {
		return "Create new report strategy.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings.CreateReportStrategyDialog_CREATE_NEW_REPORT_STRATEGY;
	}

	@Override
	protected String getBaseName() {
		return "Report Strategy ";
	}

	@Override
	protected ExperimentItem findStrategy(ExperimentFlow expFlow, String reportName) {
		return experimentManager.findReportStrategyByName(expFlow, reportName);
	}

	@Override
	protected ExperimentFlow getSelectedExperiment() {
		return experiment;
	}

	@Override
	protected void createStrategy(String strategyName, ExperimentFlow expFlow, String description) {
		// The checks run in this order and stop at the first failure. The user sees one error per
		// attempt, and nothing is created.
		if(experimentManager.findReportStrategyByName(expFlow, strategyName) != null) {
			MessageDialogs.showTypedMessage(this, 
					"A report strategy named '" + strategyName + "' already exists for this flow. Please choose another " +
					"name", dialogTitle, JOptionPane.ERROR_MESSAGE);
			
			return;
		} else if (!Strings.areLegalObjectNames(strategyName)) {
			MessageDialogs.showTypedMessage(this, 
					"Illegal report strategy name: '" + strategyName + ".' Please choose another (alphanumeric) name.", 
					"Illegal Strategy Name", JOptionPane.ERROR_MESSAGE);
			return;
		} 		
		
		if (!Strings.isStringEnglishLanguage(strategyName)) {
			SwingUtils.issueUseASCIIMessage(this, dialogTitle, "for the report strategy name");
			return;
		}
		
		Strategy sourceStrategy = null;
		// With the check box present and ticked, the copy source is the flow's "No Reports"
		// strategy; otherwise it is the one from experimentManager.getDefaultReportStrategy. In both cases an empty
		// description is replaced by the source's description.
		if (extraPanel != null && extraPanel.isSelected()) {
			// create report strategy based on "No Reports"
			sourceStrategy = experimentManager.findReportStrategyByName(expFlow, "No Reports");
			if (Strings.isEmpty(description)) {
				description = sourceStrategy.getDescription();
			}
				
			experimentManager.copyReportStrategy(sourceStrategy, strategyName, description);
			
		} else {
			sourceStrategy = experimentManager.getDefaultReportStrategy(expFlow);
			if (Strings.isEmpty(description)) {
				description = sourceStrategy.getDescription();
			}
				
			experimentManager.copyReportStrategy(sourceStrategy, strategyName, description);
		}
	}
}
