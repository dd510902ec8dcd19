package ui.dlg.incremental;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.cmd.DesignLoader;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentUtils2;
import ui.data.experiment.ExpReportStrategyIterator;
import ui.data.experiment.Strategy;
import ui.dialog.ModalDialogBase;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * A dialog for saving the report entries of a run as report strategy. It prompts the user for
 * a report strategy name and description.
 */
public class SaveReportStrategyDialog extends ModalDialogBase {
	
	/**
	 * An experiment manager that manages saving the report strategy.
	 */
	private ExperimentManager strategyManager = ExperimentManager.getInstance();
	private ExperimentFlow flow;
	private ExperimentRun run;
	private Project m_project;
	private ResourceTextField descriptionField;
	private static final String TITLE = "Save Report Strategy As";
	private Strategy savedStrategy;
	//non-null if we want to overwrite a report
	private Strategy existingStrategy;
	
	
			
	/**
	 * Creates a new report strategy save dialog that saves a selected run as strategy.
	 * 
	 * @param srcView  the source {@link ViewContext2} that owns the dialog
	 * @param run the run to be saved as report strategy 
	 * @param report the existing report strategy
	 */
	public SaveReportStrategyDialog(ViewContext2 srcView, ExperimentRun run, Strategy report) {
		
		super(srcView.getTopLevelFrame(), "User defined report strategy", TITLE);
		this.flow = run.getStrategyForRun();
		// The existing strategy is read directly when the description field is built, so this
		// constructor needs a non-null report.
		this.existingStrategy = report; /*non-null if we want to replace the entries for the existing strategy*/ 
		this.run = run;
		this.m_project = srcView.getProject();
		init();
		setSize();
	}


	private void setSize() {
		setPreferredWidth(SwingUtils.scaleSize(600.0F));
	}
	
	@Override
	protected void addExtraControls(GridPanel controlPanel, int row) {
				
		// The description field starts with the existing strategy's description.
		descriptionField = controlPanel.createTextField(0, row++, "Description: ", this.existingStrategy.getDescription(),
				 null, true, true);   
		descriptionField.setMinimumSize(new Dimension(250, descriptionField.getMinimumSize().height));
		String text = descriptionField.getText();
		// For descriptions longer than 80 characters the field is capped at 50 columns and the
		// caret is moved to the start, so the text shows from the beginning.
		if(text != null && text.length() > 80){
			descriptionField.setColumns(50);
			descriptionField.setCaretPosition(0);
		}
		// Only if the field came out empty is the existing description put in again.
		if(descriptionField.getText().isEmpty() && this.existingStrategy != null && this.existingStrategy.getDescription() != null)
			descriptionField.setText(this.existingStrategy.getDescription());
		
		controlPanel.createTextField(0, row, "Flow: ", flow.toString(), 
				'F', null, false, true); 
	}
	
	@Override
	protected Collection getItemNames() {
		ArrayList strategyNames = new ArrayList();
		
		// Get an iterator of report strategies
		ExpReportStrategyIterator strategyIter = 
			strategyManager.getReportStrategyIterator(flow);
		
		// Collect the names.
		while(strategyIter != null && strategyIter.hasNext()) {
			Strategy currStrategy = strategyIter.nextStrategy();
			if (currStrategy.isUserDefined()) 
				strategyNames.add(currStrategy.getName());
		}
		return strategyNames;
	}

	@Override
	protected String getInfoText() {
		return "Save the selected run as report strategy.";
	}

	@Override
	protected HResource getInfoResource() {
		return null;
	}
	
	/**
	 * Updates the run with the saved strategy.
	 */
	private void saveStrategy() {
		// Nothing happens unless a project, a run and a saved strategy are all present.
		if(m_project != null && run != null && savedStrategy != null){
			DesignLoader.applyChangesFull(m_project, run, null, null, null, savedStrategy, null, null, null, null, false, false);
		}
	}

	/**
	 * OK handler: validates the name and saves the report strategy.
	 */
	@Override
	public void onOK() {  
		
		String strategyName = nameField.getText();
		
		// Make sure that the name only has English letters.
		if (!Strings.isStringEnglishLanguage(strategyName)) {
			SwingUtils.issueUseASCIIMessage(this, TITLE, "in report strategy name");
			return;
		}
		
		// Validate the strategy name.
		if (!Strings.isLegalObjectName(strategyName, null, true)) {
			String msg = "Illegal report strategy name: '"
				   + strategyName
				   + "'. Please choose another (alphanumeric) name.";
	
			String logMsg = "Illegal report strategy name."
				+ " Please choose another (alphanumeric) name.";
	
			MessageDialogs.showMessage(this, msg, TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// Make sure that the strategy name has an English letter value
		if (!Strings.isStringEnglishLanguage(strategyName)) {
			SwingUtils.issueUseASCIIMessage(this, TITLE, "for the report strategy name");
			return;
		}


		// Make sure that the name is not a duplicate.
		boolean strictMode = existingStrategy != null;
		Strategy test = strategyManager.findReportStrategy(flow, strategyName, strictMode);
		if(test != null) {
			String msg = "A predefined report strategy named '" + strategyName 
				+ "' already exists for this flow. Please choose another name.";
			String logMsg = "A predefined report strategy with the specified name already exists"
				+ " for this flow. Please choose another name.";
			
			MessageDialogs.showMessage(this, msg, TITLE, JOptionPane.INFORMATION_MESSAGE);

			return;
		}

		// In replace mode a strategy is created under the entered name, the run's report entries
		// are written into it, and it is saved at once.
		if(existingStrategy != null){
			//we need to modify the existing entries with the new entries.
			savedStrategy = strategyManager.createReportStrategy(flow, strategyName, descriptionField.getText(), false);
			if(savedStrategy != null && run!= null){
				//re-write the report entries in the project
				ExperimentUtils2.copyRunValues(run, savedStrategy);
				
				//persist changes
				strategyManager.saveReportStrategy(savedStrategy);
			}
			super.onOK();
			return;
		}
		
		// A user strategy with the same name is reused; only a newly created one is saved here,
		// while a reused one just gets its entries rewritten.
		savedStrategy = strategyManager.findReportStrategy(flow, strategyName, true);
		// reuse a strategy with this name, otherwise create a new one
		boolean fresh = false;
		if(savedStrategy == null) {
			savedStrategy = strategyManager.createReportStrategy(flow, strategyName, descriptionField.getText(), false);
			fresh = true;
		}
		
		if(savedStrategy != null){
			//save report entries to the strategy and persist a new strategy.
			ExperimentUtils2.copyRunValues(run, savedStrategy);			
			if(fresh)
				strategyManager.saveReportStrategy(savedStrategy);
		}
		super.onOK();
	}

	@Override
	protected String getPrefix() {
		return "";
	}

	/**
	 * Returns the report strategy which got saved.
	 * */
	public Strategy getSavedStrategy(){
		return this.savedStrategy;
	}
}
