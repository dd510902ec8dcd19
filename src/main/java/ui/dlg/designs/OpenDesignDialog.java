/*
 * Dialog that lets the user open an RTL, netlist or I/O design by choosing a design name and,
 * where they apply, a top module, a synthesis run, a constraint set and a part. The constructor
 * builds the widgets, then syncSelections seeds them from the project's current and sim experiment
 * runs. Item and selection listeners keep the optional Make active checkbox enabled only while the
 * choices differ from the project's own settings. onOK validates the inputs, warns about a
 * matching open design or a stale run, and then passes a Runnable that calls openDesign to an
 * UnsavedChangesGuard. openDesign loads the design as a background task and, if Make active is
 * ticked, applies the chosen part and constraint set to the runs afterwards.
 */
package ui.dlg.designs;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.cmd.DesignLoader;
import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.frmwork.Task;
import ui.data.design.TopModuleDialog;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.rtl.RtlModule;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.confirm.ProjectConfirmHandler;
import ui.dlg.configruns.WizardPage;
import ui.dlg.constraints2.ConstraintSetCombo;
import ui.dlg.devicechooser.DeviceSelectDialog;
import ui.dlg.incremental.RunComboBox2;
import ui.dlg.incremental.RunType;
import ui.dlg.incremental.StaleRunDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.project.Project;
import ui.project.ProjectDisplayType;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.partialreconfig.PartialReconfigWizardCommand;
import ui.views.save.DesignTask;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;
import ui.views.save.UnsavedChangesGuard;

@SuppressWarnings("serial")
public class OpenDesignDialog extends AbstractInfoDialog
{
	/**
	 * Chooses the load path, the results type that names the design, and the title; a value other
	 * than the three tested plan types gets the I/O results name and no load at all.
	 */
	public DesignTask planType;

	public JLabel synthesisRunLabel;
	/**
	 * Created only for netlist planning on an RTL or PR-flow project, so every use of it is
	 * null-checked.
	 */
	public HComboBox synthesisRunCombo;
	public HComboBox constraintSetCombo;
	public DeviceSelectDialog partCombo;

	ResourceCheckBox makeActiveCheckBox; // may be null
	PlanAheadTab projectView;
	/**
	 * Design requested by the caller; syncSelections selects it only if its source set is a
	 * constraint set, otherwise it uses the plan-type default.
	 */
	private DesignGroup initialConstraintSet;

	DesignGroup rtlDesign;
	public ResourceTextField designNameField;

	Project m_project;

	/**
	 * Non-null only for RTL planning on an RTL project whose module has no valid top module yet;
	 * onOK then requires a name, and openDesign stores that name.
	 */
	private TopModuleDialog topModuleField;

	public OpenDesignDialog(final PlanAheadTab projectView, final DesignTask planType, DesignGroup rtlDesign,
			final DesignGroup designToOpen)
	{
		// The title comes from a static helper because instance fields cannot be used before the
		// superclass constructor returns.
		super(projectView.getTopLevelFrame(), buildTitle(planType));

		this.projectView = projectView;
		this.planType = planType;
		this.rtlDesign = rtlDesign;
		this.initialConstraintSet = designToOpen;

		m_project = projectView.getProject();
		init();
		// syncSelections reads constraintSetCombo and partCombo without null checks, so both
		// widgets must already exist when it runs.
		syncSelections();
	}

	private static String buildTitle(DesignTask planType)
	{
		final String planLabel = getPlanLabel(planType);
		return "Open " + planLabel + " Design";
	}

	@Override
	protected String getInfoText()
	{
		String s = "Open ";

		final Project project = projectView.getProject();
		
		String planLabel = getPlanLabel(planType);
		
		planLabel = planLabel.toLowerCase();
		// Uses "a" only for netlist planning on an RTL project with more than one synthesis run;
		// with exactly one run, or any other plan or project, the text says "the".
		final String definite = (isNetlistPlanning(planType) && project.isRtlDesign()) ? (ExperimentManager.getInstance()
				.getSynthRuns(project).size() > 1 ? "a " + planLabel : "the " + planLabel) : "the " + planLabel;
		// Pin-planning projects hide the constraint set row, so the text then mentions only the
		// part.
		s += definite + " design with a " + (m_project.isPinPlanning() ? "" : "particular constraint set and ") + "part.";

		return s;
	}

	@Override
	protected HResource getInfoResource()
	{
		String infoFormat = "Open the design with a particular constraint set and part.";
		return PAResourceKey2.OpenDesignDialog_OPEN_DESIGN_WITH_PARTICULAR_CONSTRAINT;
	}

	@Override
	protected Component createActionContent()
	{
		GridPanel gridLeftPanel = getGridPanel();
		int rowLeft = 0;

		// The top module field appears only when the RTL module has no valid top module, and it
		// takes the first grid row.
		if (isRtlPlanning(planType) && m_project.isRtlDesign()) {
			RtlModule module = rtlDesign.getRtlModule();
			if (!Strings.isValid(module.getTopModule())) {
				String topModName = "Top module name: ";
				gridLeftPanel.createLabel(0, rowLeft, topModName, PAResourceKey2.OpenDesignDialog_TOP_MODULE_NAME, false);
				String infoFormat = "Select the top module of your design.";
				topModuleField = new TopModuleDialog(m_project, this, null, null, module.getTopModule(),
						PAResourceKey2.OpenDesignDialog_SELECT_TOP_MODULE_OF_YOUR_DESIGN);
				gridLeftPanel.addComponent(1, rowLeft++, topModuleField, true);
			}
		}

		// The default name comes from the results type; for netlist planning with a current run it
		// is replaced by a unique name built from that run.
		String openName = m_project.getDesignTypeName(getResultsType());

		if (isNetlistPlanning(planType) && m_project.getCurrentExperimentRun() != null)
			openName = m_project.makeUniqueRunName(m_project.getCurrentExperimentRun());

		final String designName = "Design name:";
		designNameField = gridLeftPanel.createTextField(0, rowLeft++, designName, openName,
				PAResourceKey2.OpenDesignDialog_DESIGN_NAME, true, true);

		if (isNetlistPlanning(planType) && (m_project.isRtlDesign() || m_project.isPrFlowProject())) {
			synthesisRunCombo = new RunComboBox2(m_project, RunType.SYNTHESIS, TaskStatus.DONE,
					PAResourceKey2.OpenDesignDialog_SYNTHESIS_RUN);

			String synthesisRunText = "Synthesis run: ";
			synthesisRunLabel = gridLeftPanel.createLabel(0, rowLeft, synthesisRunText, PAResourceKey2.OpenDesignDialog_SYNTHESIS_RUN,
					synthesisRunCombo, null);

			// add listener to change constraint set and part to associated run's settings
			synthesisRunCombo.addItemListener(new ItemListener()
			{
				@Override
				public void itemStateChanged(ItemEvent ie)
				{
					ExperimentRun newRun = (ExperimentRun) synthesisRunCombo.getSelectedItem();
					DesignGroup newDesign = m_project.getDesignForRun(newRun);
					constraintSetCombo.setSelectedItem(newDesign);
					DeviceInfo2 newPart = m_project.getPartForRun(newRun);
					partCombo.setSelectedDevice(newPart);
					// The checkbox is created at the end of createActionContent and never for I/O
					// empty planning, so it can be null here.
					if (makeActiveCheckBox != null)
						makeActiveCheckBox.setEnabled(!selectionsMatch());
				}
			});
			gridLeftPanel.addComponent(1, rowLeft++, synthesisRunCombo, true);
		}

		// The initial constraint set is the sim design for RTL planning, the current run's design
		// for netlist planning, and the sim run's design otherwise.
		constraintSetCombo = new ConstraintSetCombo(m_project, 
				isRtlPlanning(planType) ? m_project.getSimDesign() 
				: isNetlistPlanning(planType) ? m_project.getDesignForRun(m_project.getCurrentExperimentRun()) :
					m_project.getDesignForRun(m_project.getSimExperimentRun()),
				PAResourceKey2.OpenDesignDialog_CONSTRAINT_SET);

		String existingConstraintLabel = "Constraint set: ";
		JLabel constraintSetLabel = gridLeftPanel.createLabel(0, rowLeft, existingConstraintLabel, 
				PAResourceKey2.OpenDesignDialog_CONSTRAINT_SET, constraintSetCombo, null);

		constraintSetCombo.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent ie)
			{
				if (makeActiveCheckBox != null)
					makeActiveCheckBox.setEnabled(!selectionsMatch());
			}
		});

		// For pin planning the row stays in the layout but is hidden, so rowLeft still advances.
		final boolean existingConstraintSet = m_project.isPinPlanning();
		constraintSetLabel.setVisible(!existingConstraintSet);
		constraintSetCombo.setVisible(!existingConstraintSet);
		constraintSetLabel.setLabelFor(constraintSetCombo);
		gridLeftPanel.addComponent(1, rowLeft++, constraintSetCombo, true);

		final String parts = "Select Part:";

		// The initial part is taken from the current run for RTL planning and from the sim run
		// otherwise; for netlist planning, syncSelections later replaces it with the synthesis
		// run's part.
		partCombo = new DeviceSelectDialog(m_project, this, m_project.getPart(), PAResourceKey2.OpenDesignDialog_SELECT_PART,
				m_project.getDevice(), isRtlPlanning(planType) ? m_project.getPartForRun(m_project.getCurrentExperimentRun())
						: m_project.getPartForRun(m_project.getSimExperimentRun()), false);
		partCombo.setValidator(new ProjectConfirmHandler(partCombo, m_project));

		partCombo.setListener(new SelectionListener()
		{
			@Override
			public void onBeforeSelect(final SelectionPanel selectionPanel)
			{
			}

			@Override
			public void onAfterSelect(final SelectionPanel selectionPanel)
			{
				if (makeActiveCheckBox != null)
					makeActiveCheckBox.setEnabled(!selectionsMatch());
			}
		});

		JLabel partLabel = gridLeftPanel.createLabel(0, rowLeft, "Part: ", PAResourceKey2.OpenDesignDialog_PART, partCombo.getBrowseButton(), null);

		// rowLeft is not advanced because the part is the last row of the left panel.
		gridLeftPanel.addComponent(1, rowLeft, partCombo, true);
		partLabel.setDisplayedMnemonic('P');

		GridPanel gridPanel = new GridPanel(false, new Insets(3, 0, 0, 0));
		gridPanel.addComponent(0, 0, gridLeftPanel, true);
		// The checkbox goes in the outer panel below the left grid, and only for plan types other
		// than I/O empty planning.
		if (!isIoEmptyPlanning(planType)) {
			String activeTitle = "Make active";
			makeActiveCheckBox = gridPanel.createCheckBox(0, 1, activeTitle, false, PAResourceKey2.OpenDesignDialog_MAKE_ACTIVE, true, false);
		}

		return gridPanel;
	}

	private void syncSelections()
	{
		ExperimentRun run = m_project.getCurrentExperimentRun();

		final ExperimentManager expMgr = ExperimentManager.getInstance();
		final ArrayList completedSynthRuns = expMgr.getCompletedSynthRuns(m_project);

		// A current run that is not done is swapped for the first completed synthesis run, if
		// there is one; otherwise the unfinished run is kept.
		if (run != null && !run.isDone() && completedSynthRuns.size() > 0) 
			run = (ExperimentRun) completedSynthRuns.get(0); // pick first completed run

		if (synthesisRunCombo != null) {
			if (run != null)
				synthesisRunCombo.setSelectedItem(run);
		}

		// A combo with at most one entry stays visible only if the project has more than one
		// synthesis run in any state. For example, one completed run out of three keeps it shown,
		// while a single run hides it together with its label.
		if (synthesisRunCombo != null && synthesisRunCombo.getItemCount() <= 1) {
			final boolean hasSynthRun = expMgr.getSynthRuns(m_project).size() > 1;

			synthesisRunLabel.setVisible(hasSynthRun);
			synthesisRunCombo.setVisible(hasSynthRun);
		}

		// The caller's design wins only when it is a constraint set; otherwise the same plan-type
		// defaults as in createActionContent apply, except that netlist planning uses the run
		// chosen above.
		if (initialConstraintSet != null && initialConstraintSet.getSourceSet().isConstraintSet()) {
			constraintSetCombo.setSelectedItem(initialConstraintSet);
		} else {
			constraintSetCombo.setSelectedItem(isRtlPlanning(planType) ? m_project.getSimDesign() :
				isNetlistPlanning(planType) ? m_project.getDesignForRun(run) : m_project.getDesignForRun(m_project.getSimExperimentRun()));
		}

		// With the run combo shown, the part follows the selected run, so the part and the run
		// start out consistent.
		if (synthesisRunCombo != null && synthesisRunCombo.isVisible())
			partCombo.setSelectedDevice(m_project.getPartForRun((ExperimentRun) synthesisRunCombo.getSelectedItem()));
		else
			partCombo.setSelectedDevice(isRtlPlanning(planType) ? m_project.getPartForRun(run) : m_project
					.getPartForRun(m_project.getSimExperimentRun()));

		if (makeActiveCheckBox != null)
			makeActiveCheckBox.setEnabled(!selectionsMatch());
	}

	// are constraint set and part for selected run same as implementation? 
	final boolean selectionsMatch()
	{
		// Each flag starts as true, so a comparison that is skipped cannot make the result false;
		// without a visible run combo the run itself is never compared.
		boolean sameRun = true;
		boolean sameConstraints = true;
		boolean samePart = true;
		
		if (synthesisRunCombo != null &&  synthesisRunCombo.isVisible()) {
			final ExperimentRun run = (ExperimentRun) synthesisRunCombo.getSelectedItem();
			
			// Compares the selected run with the project's current run, and the run's own design
			// and part with the combo selections.
			sameRun = run.equals(m_project.getCurrentExperimentRun());
			sameConstraints = m_project.getDesignForRun(run).equals(constraintSetCombo.getSelectedItem());
			samePart = m_project.getPartForRun(run).equals(partCombo.getSelectedDevice());		
		} else {
			sameConstraints = m_project.getSimDesign().equals(constraintSetCombo.getSelectedItem());
			samePart = m_project.getPart().equals(partCombo.getSelectedDevice());
		}
		
		return sameRun && sameConstraints && samePart;
	}
	
	/**
	 * Returns the text before the first space of the design name, so "Alpha Beta" gives "Alpha"; a
	 * name without a space, or one that starts with a space, is returned whole.
	 */
	static String getPlanLabel(DesignTask planType) {
		final String s = planType.getDesignName();
		
		final int index = s.indexOf(" ");
		if (index > 0)
			return s.substring(0, index);
		
		return s;
	}
	
	/**
	 * Type of design being opened
	 */
	static boolean isRtlPlanning(final DesignTask planType) {
		return planType == DesignTask.RTL_PLANNING;
	}
	
	static boolean isNetlistPlanning(final DesignTask planType) {
		return planType == DesignTask.NETLIST_PLANNING;
	}
	
	static boolean isIoEmptyPlanning(final DesignTask planType) {
		return planType == DesignTask.IO_EMPTY_PLANNING;
	}
	
	/**
	 * Opened design results category
	 */
	private ProjectDisplayType getResultsType()
	{
		if (isRtlPlanning(planType))
			return ProjectDisplayType.ELAB_RESULTS;
		if (isNetlistPlanning(planType))
			return ProjectDisplayType.SYNTH_RESULTS;
		
		return ProjectDisplayType.IO_RESULTS;
	}
	
	/**
	 * Selects the run, gives it a unique design name, and then sets the constraint set and part
	 * directly from the run; a run without experiment info leaves the constraint set unchanged.
	 */
	public void applyExperiment(Project project, ExperimentRun run)
	{
		if (synthesisRunCombo != null)
			synthesisRunCombo.setSelectedItem(run);

		designNameField.setText(project.makeUniqueRunName(run));

		if (run.getExpInfo() != null && constraintSetCombo != null)
			constraintSetCombo.setSelectedItem(run.getExpInfo().getConstrsSet());

		if (partCombo != null)
			partCombo.setSelectedDevice(run.getDevice());
	}

	@Override
	public void onOK()
	{
		// check for valid Top module
		if (topModuleField != null && !Strings.isValid(topModuleField.getTopModuleName())) {
			final String msg = "Please enter a name for the top module of your design.";
			MessageDialogs.showTypedMessage(this, msg, buildTitle(planType), JOptionPane.OK_OPTION);
			return;
		}

		// check for valid design name
		if (!Strings.isValid(designNameField.getText())) {
			final String msg = "Please specify the design name.";
			MessageDialogs.showTypedMessage(this, msg, buildTitle(planType), JOptionPane.OK_OPTION);
			return;
		}

		// The validation steps above return early and leave the dialog's values untouched, so the
		// user can correct them and press OK again.
		final DesignGroup design = (DesignGroup) constraintSetCombo.getSelectedItem();
		// selectedRun is null when there is no run combo or it has no entries; later steps then
		// skip every run-specific check.
		final ExperimentRun selectedRun = (synthesisRunCombo != null && synthesisRunCombo.getItemCount() > 0) ? (ExperimentRun) synthesisRunCombo
				.getSelectedItem() : null;
		final DeviceInfo2 device = partCombo.getSelectedDevice();

		// check: netlist design requires active configuration
		if (selectedRun != null && !selectedRun.isRunnable() && isNetlistPlanning(planType) && m_project.isPrFlowProject()) {
			if (m_project.getPartitionMgr().getConfigurationCount() > 0 && m_project.getPartitionMgr().getCurrentConfiguration() == null) {
				final String title = "No Active Configuration Defined";
				final String message1 = "You do not have any active configuration setup for this project. Use the Partial Reconfiguration Wizard to create configurations";
				final String message = message1;

				final String[] buttons = {"Start Wizard", "Cancel"};

				final int choice = MessageDialogs.showCustomOptionsDialog(projectView.getActiveProjectTab().getTopLevelFrame(), message, title,
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, buttons, buttons[0]);

				// if Yes, start PR wizard
				if (choice == JOptionPane.YES_OPTION || choice == JOptionPane.CLOSED_OPTION) {
					final PartialReconfigWizardCommand prWizCmd = (PartialReconfigWizardCommand) projectView.getActiveProjectTab().findCommand(
							ActionCommand.PARTIAL_RECONFIGURATION_WIZARD);
					prWizCmd.setPage(WizardPage.CONFIGS_PAGE);
					prWizCmd.runCommand();
				}
				return;
			}
		}

		// warn user if design is already open
		Design existingDesign = findOpenDesign(design, selectedRun, device);
		if (existingDesign != null) {
			// ask user if they want to continue
			int result = JOptionPane.OK_OPTION;
			if (existingDesign.isIoDesign()) {
				final String msg = "Design " + existingDesign.getName() + " is already open with part " + device.getName()
						+ ". Open new design anyway?";
				result = MessageDialogs.showOptionsDialog(this, msg, getTitle(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			} else {
				final String msg = "Design " + existingDesign.getName() + " is already open with constraint set " + design.getName()
						+ " and part " + device.getName() + ". Open new design anyway?";
				result = MessageDialogs.showOptionsDialog(this, msg, getTitle(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			}
			if (result != JOptionPane.OK_OPTION)
				return;
		}

		// launchRuns takes a collection, so the single run is wrapped in a list.
		final ArrayList selectedRuns = new ArrayList(1);
		selectedRuns.add(selectedRun);

		final Runnable r = new Runnable()
		{
			@Override
			public void run()
			{
				openDesign(selectedRun, device, design);
			}
		};

		// super.onOK runs before the stale-run check, so a cancelled StaleRunDialog ends the flow
		// without opening anything.
		super.onOK();

		if (selectedRun != null && selectedRun.isStale()) {
			final StaleRunDialog staleDialog = new StaleRunDialog(m_project, selectedRun);
			staleDialog.showDialog();
			if (!staleDialog.isOK())
				return;

			// Apply starts the run again instead of opening the design.
			if (staleDialog.isApply()) {
				final ViewContext2 vcx = projectView.getActiveProjectTab();
				m_project.getExperimentMgr().launchRuns(vcx, this, selectedRuns, "Run", false, "", true, true, false, true,
						false, false, null);
				return;
			}
		}

		// The load runs only after the guard has dealt with unsaved changes.
		new UnsavedChangesGuard(projectView).confirmThenRun("opening design", r);
	}

	// opens NetlistDesign/RtlDesign/IOEnvironment View
	private void openDesign(final ExperimentRun experiment, final DeviceInfo2 device, final DesignGroup design)
	{
		// The entered top module is stored in the project options before the load starts.
		if (topModuleField != null) {
			RtlModule module = new RtlModule();
			module.setTopModule(topModuleField.getTopModuleName());
			DesignCommands.setOptions(m_project, module, false);
		}
		final Task task = new BackgroundTask()
		{
			@Override
			public String getTaskTitle()
			{
				String planLabel = getPlanLabel(planType);
				return "Open " + planLabel + " Design";
			}

			@Override
			public String getTaskInitialMessage()
			{
				return "Opening design...";
			}

			@Override
			public boolean canCancelTask()
			{
				return false;
			}

			@Override
			public void runTask()
			{
				final Project project = projectView.getProject();

				// refresh design IRef
				final DesignGroup designIRef = project.getDesignMgr().getFileSet(design.getName());
				
				// This listener is removed in endTask; for an unknown plan type it is removed at
				// once because nothing is loaded.
				addMsgListener(true);

				if (isRtlPlanning(planType))
					DesignCommands.openRtlDesign(project, rtlDesign, designIRef, device, designNameField.getText());
				else if (isNetlistPlanning(planType))
					DesignLoader.openSynthRun(project, experiment, designIRef, device, designNameField.getText());
				else if (isIoEmptyPlanning(planType))
					DesignLoader.openIoDesign(project, designIRef, device, designNameField.getText());
				else 
					removeMsgListener();
			}

			@Override
			public void endTask(final int aborted)
			{
				removeMsgListener();
				
				// The settings are applied and the view switched only when the task finished with
				// status DONE.
				if (aborted == TaskStatus.DONE) {
					// The enabled check matters: a disabled checkbox means the selections already
					// match the project, so nothing would change.
					if (makeActiveCheckBox != null && makeActiveCheckBox.isEnabled() && makeActiveCheckBox.isSelected()) {
						if (experiment != null) {

							// Only the first implementation run of this synthesis run becomes
							// current and receives the settings.
							final Collection implRuns = ExperimentManager.getInstance().getImplRunsForSynth(m_project, experiment);
							ExperimentRun implRun = null;
							if (implRuns.size() > 0)
								implRun = (ExperimentRun) implRuns.iterator().next();

							DesignLoader.setCurrentRun(m_project, experiment);
							DesignLoader.setCurrentRun(m_project, implRun);

							DesignLoader.applyChangesToRun(m_project, experiment, null, null, null, device, design, null, true, false);
							DesignLoader.applyChangesToRun(m_project, implRun, null, null, null, device, design, null, true, false);
						} else {
							// Without a synthesis run, the part and constraint set are applied to
							// the runs through applyChangesToRuns.
							DesignLoader.applyChangesToRuns(m_project, null, null, null, device, design, null, true, false);
						}
					}

					// focus project view
					projectView.switchToTask(planType);
				}
				
				// Messages are shown whether or not the task completed.
				showMessages(projectView);
			}

			@Override
			public boolean isIndeterminate()
			{
				return false;
			}

			@Override
			public boolean showProgressBarImmediately()
			{
				return true;
			}
		};

		final TaskDialog taskDialog = new TaskDialog(projectView.getTopLevelFrame(), task);
		taskDialog.startLongTask();
	}

	/**
	 * Check if there is any open design with the same criteria
	 */
	private Design findOpenDesign(final DesignGroup design, ExperimentRun experiment, final DeviceInfo2 device)
	{
		final Project project = projectView.getProject();

		Design existingDesign = null;
		// Returns the first design session that matches, in list order; the match rules depend on
		// the plan type.
		for (Design d : (CopyOnWriteArrayList<Design>) project.getDesignSessions()) {
			if (d.isSynthesized() && isNetlistPlanning(planType)) {
				DesignGroup dc = d.getSpec().getTopDesign();
				// A null run matches any synthesized design; with a non-null run, a session
				// without a synthesis run never matches.
				boolean same = (experiment == null);
				final ExperimentRun floorplanRun = d.getSpec().getSynthNetlistSpec().getSynthRun();
				if (!same && floorplanRun != null)
					same = floorplanRun.getName().equals(experiment.getName());

				if (same && (dc != null && dc.getName().equals(design.getName())) && d.getDevice().equals(device)) {
					existingDesign = d;
					break;
				}
			} else if (d.isElaborated() && isRtlPlanning(planType)) {				
				DesignGroup dc = d.getSpec().getTopDesign();
				DesignGroup dd = d.getSpec().getSrcSet();
				// When rtlDesign is null the source set is not compared, so only the top design
				// and the device decide.
				if ((dc != null && dc.getName().equals(design.getName())) && d.getDevice().equals(device) &&
						(rtlDesign == null || (dd != null && dd.getName().equals(rtlDesign.getName())))) {
					existingDesign = d;
					break;
				}
			} else if (d.isIoDesign()) {
				if (d.getDevice().equals(device)) {
					existingDesign = d;
					break;
				}
			}
		}
		
		return existingDesign;
	}
}
