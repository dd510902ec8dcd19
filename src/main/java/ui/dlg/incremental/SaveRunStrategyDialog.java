package ui.dlg.incremental;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.ExperimentStrategyIter;
import ui.dialog.ModalDialogBase;
import ui.dlg.common.GridPanel;
import ui.dlg.strategy.listeners.StrategyListener;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * A dialog for saving a run as run strategy. It prompts the user for a new run strategy
 * name and description.
 */
public class SaveRunStrategyDialog extends ModalDialogBase {
	
	/**
	 * An experiment manager that manages saving the run strategy.
	 */
	private ExperimentManager strategyManager = ExperimentManager.getInstance();
	private ExperimentFlow flow;
	private ExperimentRun run;
	private ResourceTextField descriptionField;
	private static final String TITLE = "Save Run Strategy As";
	private Project m_project;
	private ExperimentStrategy savedRunStrategy;
	//non-null if we want to overwrite an existing strategy
	private ExperimentStrategy existingStrategy;
	private StrategyListener existingSource;
	
			
	/**
	 * Creates a new run strategy save dialog that saves a selected run as strategy.
	 * 
	 * @param srcView  the source {@link ViewContext2} that owns the dialog
	 * @param run the run to be saved as run strategy 
	 */
	public SaveRunStrategyDialog(ViewContext2 srcView, ExperimentRun run) {
		
		super(srcView.getTopLevelFrame(), "User defined run strategy", TITLE);
		// This constructor leaves existingStrategy and existingSource null, so the description is
		// taken from the run.
		this.flow = run.getStrategyForRun();
		this.run = run;
		this.m_project = srcView.getProject();
		init();
		setSize();
	}
	
	/**
	 * This constructor leaves run and m_project null; the flow and description come from the
	 * strategy listener.
	 */
	public SaveRunStrategyDialog(ViewContext2 srcView, ExperimentStrategy existingStrategy, StrategyListener src) {
		
		super(srcView.getTopLevelFrame(), "User defined run strategy", TITLE);
		this.existingStrategy = existingStrategy; /*non-null if we want to replace the entries for the existing strategy*/ 

		this.flow = src.getFlow();
		this.existingSource = src;
		init();
		setSize();
	}

	private void setSize() {
		setPreferredWidth(SwingUtils.scaleSize(600.0F));
	}
	
	@Override
	protected String getInfoText() {
		return "Save the selected run as run strategy.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings2.SaveStrategyAsDialog_SAVE_SELECTED_RUN_AS_STRATEGY;
	}
	
	/**
	 * OK handler: validates the name and saves the run strategy.
	 */
	public void onOK() {  
		
		String strategyName = nameField.getText();
		
		// Make sure that the name only has English letters.
		if (!Strings.isStringEnglishLanguage(strategyName)) {
			SwingUtils.issueUseASCIIMessage(this, TITLE, "in strategy name");
			return;
		}
		
		// Validate the strategy name.
		if (!Strings.isLegalObjectName(strategyName, null, true)) {
			String msg = "Illegal strategy name: '"
				   + strategyName
				   + "'. Please choose another (alphanumeric) name.";
	
			MessageDialogs.showMessage(this, msg, TITLE,
				JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// Make sure that the strategy name has an English letter value
		if (!Strings.isStringEnglishLanguage(strategyName)) {
			SwingUtils.issueUseASCIIMessage(this, TITLE, "for the strategy name");
			return;
		}


		// Make sure that the name is not a duplicate.
		ExperimentStrategy test = strategyManager.findStrategy(flow, strategyName, existingStrategy != null);
		if(test != null) {
			String msg = "A predefined strategy named '" + strategyName 
				+ "' already exists for this flow. Please choose another name.";
			
			MessageDialogs.showMessage(this, msg, TITLE, 
					JOptionPane.INFORMATION_MESSAGE);

			return;
		}
		
		
		// In replace mode a strategy is created under the entered name, and nothing is copied into
		// it because this dialog has no run.
		if(existingStrategy != null){
			//we need to modify the existing entries with the new entries.
			savedRunStrategy = strategyManager.createStrategy(flow, strategyName, descriptionField.getText());
			
			super.onOK();
			return;
		}
		
		// A user strategy with the same name is reused; either way the run's settings are copied
		// into it.
		savedRunStrategy = strategyManager.findStrategy(flow, strategyName, true);
		// reuse a strategy with this name, otherwise create a new one
		if(savedRunStrategy == null){
			savedRunStrategy = strategyManager.createStrategy(flow, strategyName, descriptionField.getText());			
		}
		
		if(savedRunStrategy != null)
			savedRunStrategy.copyFromProjectRun(m_project, run);
		
		super.onOK();
	}

	@Override
	protected void addExtraControls(GridPanel controlPanel, int row) {
				
		// With a source listener its description is shown; otherwise the run's description is
		// used, so one of the two must be set.
		if(this.existingSource != null)
			descriptionField = controlPanel.createTextField(0, row++, "Description: ", this.existingSource.getDescription(),
				 ResourceStrings2.SaveStrategyAsDialog_DESCRIPTION, true, true);   
		else
			descriptionField = controlPanel.createTextField(0, row++, "Description: ", this.run.getDescription(),
					 ResourceStrings2.SaveStrategyAsDialog_DESCRIPTION, true, true);
		
		descriptionField.setMinimumSize(new Dimension(250, descriptionField.getMinimumSize().height));
		String text = descriptionField.getText();
		if(text != null && text.length() > 80){
			descriptionField.setColumns(50);
			descriptionField.setCaretPosition(0);
		}
		if(descriptionField.getText().isEmpty() && this.existingStrategy != null && this.existingStrategy.getDescription() != null)
			descriptionField.setText(this.existingStrategy.getDescription());
		
		controlPanel.createTextField(0, row, "Flow: ", flow.toString(), 
				'F', ResourceStrings2.SaveStrategyAsDialog_FLOW, false, true); 
	}
	
	@Override
	protected Collection getItemNames() {
		ArrayList strategyNames = new ArrayList();
		
		// Get an iterator of run strategies
		ExperimentStrategyIter strategyIter = 
			strategyManager.getStrategyIterator(flow);
		
		// Collect the names.
		while(strategyIter.hasNext()) {
			ExperimentStrategy currStrategy = strategyIter.nextStrategy();
			if (currStrategy.isUserDefined()) 
				strategyNames.add(currStrategy.getName());
		}
		
		return strategyNames;
	}

	public ExperimentStrategy getSavedRunStrategy() {
		return savedRunStrategy;
	}

	@Override
	protected String getPrefix() {
		return "";
	}
}
