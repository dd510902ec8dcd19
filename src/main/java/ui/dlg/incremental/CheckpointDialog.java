/*
 * Shows an implementation run's strategy as a selection panel whose summary comes from a
 * checkpoint options panel, and lets the user pick another strategy through a
 * DesignRunSettingsDialog. currentRun is the shared state: setExperiment, setRun, the settings
 * dialog result and CheckpointPanel.applyChanges all replace it. Afterwards the panels are pointed
 * at it and resetText refreshes the label. The first constructor takes the project's current run
 * and makes the panels read-only, while the second takes a given run and makes them editable.
 * checkpointDialog is kept between openings and dropped when the user cancels or the checkpoint
 * panel hides.
 */
package ui.dlg.incremental;

import java.awt.BorderLayout;

import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.dlg.common.SelectionPanel;
import ui.dlg.options.ComboEditorComponent;
import ui.dlg.strategy.listeners.OptionsTablePanel;
import ui.dlg.strategy.listeners.DesignRunSettingsDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.views.ViewContext2;

public class CheckpointDialog extends SelectionPanel {
	private ExperimentRun experiment;
	private ViewContext2 projectView;
	private Project m_project;
	
	ExperimentStrategy currentRun;
	/**
	 * Preferred flow type of the current strategy, refreshed whenever the run or experiment is
	 * set.
	 */
	public int strategyIndex;
	
	OptionsTablePanel basePanel;
	OptionsTablePanel checkpointPanel;
	DesignRunSettingsDialog checkpointDialog;
	/**
	 * Set true by CheckpointPanel.applyChanges once the user applies a strategy; this class does
	 * not clear it.
	 */
	public boolean checkpointChosen = false;
	

	public CheckpointDialog(ViewContext2 pv, HResource labels) {
		super(pv.getTopLevelFrame(), labels, false);
		
		projectView = pv;
		m_project = projectView.getProject(); 
		experiment = m_project.getCurrentExperimentRun(); 
		currentRun = experiment.getStrategyHandle();
		
		createPanels();
		// The panels are created first, and both depend on experiment and currentRun being set
		// above.
		basePanel.setEditable(false);	
		checkpointPanel.setEditable(false);	
	}
	
	public CheckpointDialog(ViewContext2 pv, ExperimentRun experiment, HResource labels) {
		super(pv.getTopLevelFrame(), labels, false);
		
		projectView = pv;
		m_project = projectView.getProject(); 
		
		this.experiment = experiment;
		currentRun = this.experiment.getStrategyHandle();
		
		createPanels();
		basePanel.setEditable(true);	
		checkpointPanel.setEditable(true);	
	}
	
	public void setExperiment(ExperimentRun e) {
		experiment = e;
		if (experiment != null) {
			currentRun = experiment.getStrategyHandle();
			strategyIndex = experiment.getStrategyForRun().getPreferredFlowType();
			checkpointPanel.setStrategyAndFlag(currentRun, false);
			basePanel.setStrategy(currentRun);
		  basePanel.getCommandBar().selectStrategy(currentRun, true, true, true);
		}	
		resetText();
	}

	public void setRun(ExperimentStrategy r) {
		currentRun = r;
		strategyIndex = currentRun.getFlow().getPreferredFlowType();
		checkpointPanel.setStrategy(currentRun);
		basePanel.setStrategy(currentRun);
		// Unlike setExperiment, the last selectStrategy flag is false here, and both panels are
		// forced read-only.
		basePanel.getCommandBar().selectStrategy(currentRun, true, true, false);
		basePanel.setEditable(false);	
		checkpointPanel.setEditable(false);	
		resetText();
	}

	public void setRunFromExperiment(ExperimentFlow exp) {
		ExperimentStrategy run = null;
		ExperimentManager expManager = null;
		
		run = expManager.getInstance().getDefaultStrategy(exp);
		setRun(run);
	}

	/**
	 * Only the checkpoint panel is shown. It is emptied and refilled with just its command bar, so
	 * the dialog displays a single strategy selector. basePanel is built but not added.
	 */
	private void createPanels() {
		if (experiment != null) {
			basePanel = new OptionsTablePanel(projectView.getPlanAheadTab(), experiment, currentRun, false, true, true, true);
			checkpointPanel = new CheckpointPanel(this, projectView.getPlanAheadTab(), experiment, currentRun, false,  true, true, true);
			checkpointPanel.removeAll();
			checkpointPanel.addToCenter(checkpointPanel.getCommandBar());
			checkpointPanel.revalidate();
			
			add(checkpointPanel, BorderLayout.CENTER);			
		}
	}

	/**
	 * Opens the run settings dialog, created on first use and seeded with currentRun when its
	 * panel shows a different strategy. On OK with a strategy, the new run is adopted and the
	 * checkpoint panel follows it. On cancel, the dialog is discarded so the next call builds a
	 * fresh one.
	 */
	@Override
	protected boolean isSelectionChanged() {
		DesignRunSettingsDialog chooserDialog;
		ExperimentStrategy checkpointRun;
		
		if (checkpointDialog == null) {
			checkpointDialog = new DesignRunSettingsDialog(projectView.getPlanAheadTab(), experiment, false);
			// basePanel is replaced by the dialog's settings panel, so from here on its command
			// bar supplies getItemText.
			basePanel = checkpointDialog.getSettingsPanel();
			
			// use the run settings to initialize the dialog
			if (!basePanel.getStrategy().isSameAs(currentRun)) {
				basePanel.setStrategyAndFlag(currentRun, true);
			}
		}
		
		checkpointDialog.showDialog();
		checkpointRun = checkpointDialog.getStrategy();

		if (checkpointRun != null && checkpointDialog.isOK()) {
			// updating the panel may clear the dialog, so keep it across the update
			chooserDialog = checkpointDialog;
			this.assignRun(checkpointRun);
			if (checkpointPanel != null && !checkpointPanel.getStrategy().isSameAs(currentRun)) {
				checkpointPanel.setStrategy(currentRun);
			}

			checkpointDialog = chooserDialog;		
		} else {
			checkpointDialog = null;
		}
		
		// A kept dialog means OK was pressed with a strategy, so a non-null dialog signals a
		// changed selection.
		return checkpointDialog != null;
	}

	/**
	 * Text priority is the base panel's selected command-bar item, then the run's display name,
	 * then the manager's name for the experiment's strategy. It is null when neither a run nor an
	 * experiment is set.
	 */
	@Override
	protected String getItemText() {
		if (currentRun != null) {
			if (basePanel != null) {
				return basePanel.getCommandBar().getSelectedItem().toString();
			} else {
				return currentRun.getDisplayName();
			}
		} else if (experiment != null) {
			ExperimentManager expManager = null;
			return expManager.getInstance().getImplStrategyDisplayName(experiment);
		} else {
			return null;
		}
	}
	
	/**
	 * Only stores the run; callers handle panel and label updates.
	 */
	protected void assignRun(ExperimentStrategy r) {
		currentRun = r;
	}

	public void setPanelsEnabled (boolean b) {
		basePanel.setEditable(b);	
		checkpointPanel.setEditable(b);
	}

	public OptionsTablePanel getBasePanel() {
		return basePanel;
	}

	public OptionsTablePanel getCheckpointPanel() {
		return checkpointPanel;
	}
	public ComboEditorComponent getCheckpointView() {
		return checkpointPanel.getCommandBar();
	}
	public ExperimentStrategy getRun() {
		return currentRun;
	}
}
