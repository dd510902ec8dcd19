/*
 * Builds and runs the dialog shown after synthesis, implementation or bitstream generation
 * finishes, choosing its radio buttons and check boxes from the owner's flow stage and run status.
 * The constructor adds the built panel to the content pane, records any visible modal dialog, and
 * links the run selector to the buttons that open a design. showDialog decides whether to display
 * at all, defers display to the event queue, and may show a survey instead. onOK runs the command
 * of the selected button, either at once, later on the event queue, or through a long task that
 * reloads a design or imports another run's results. Buttons are registered with the owner as they
 * are built and unregistered when the dialog is removed.
 */
package ui.dlg.export;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.common.ProjectSettings;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.designs.OpenNetlistDesignChooserDialog;
import ui.dlg.simulation.RunSimulationDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.project.Project;
import ui.project.ProjectDisplayType;
import ui.resource.PAResourceKey;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.save.DesignOpener;
import ui.views.save.DesignTask;
import ui.views.crossprobe.MessagePanel;
import ui.views.simulation2.SimModelLevel;

/**
 * Dialog that is displayed when synthesis, implementation or bitstream
 * generation is completed, offering possible next steps in the design flow.
 */
class NextStepsDialog extends PreferenceConfirmDialog implements ItemListener {
	/**
	 * Each button field stays null unless buildNextPanel creates it for the current stage and
	 * status, so every reader tests for null first.
	 */
	private ResourceRadioButton openNetlistButton;
	private ResourceRadioButton openNetlistFallbackButton;
	private ResourceRadioButton postFunctionalButton;
	private ResourceRadioButton runImplementationButton;
	private ResourceCheckBox messageWindowButton;
	private ResourceRadioButton openImplementedDesignButton;
	private ResourceRadioButton openImplementedDesignFallbackButton;
	private ResourceRadioButton runBitgenButton;
	private ResourceRadioButton unusedActionButton;
	private ResourceRadioButton reportsWindowButton;
	private ResourceRadioButton implMessageWindowButton;
	private ResourceRadioButton logWindowButton;
	private ResourceRadioButton openHardwareManagerButton;
	private ResourceRadioButton writeConfigMemoryButton;
	/**
	 * Holds the first visible modal dialog found on the main frame and is cleared by its close
	 * listener; while it is set, showDialog stays hidden and the open-design actions are refused
	 * with a warning.
	 */
	Dialog modalDialog = null;
	/**
	 * Decides the last argument passed to the grid for the open-results and reports rows, so their
	 * layout differs when a run selector is present.
	 */
	private boolean hasRunsCombo = false;
	/**
	 * Exists only when more than one qualifying run was found; otherwise it is null, and every use
	 * checks for that.
	 */
	private HComboBox runsCombo;
	/**
	 * Supplies the flow stage, run status, design key, project frame and project this dialog was
	 * built for.
	 */
	final Facet owner;

	NextStepsDialog(Facet owner, Component parent, int messageType, String dialogPrefName, String title, String message, HResource detailErrorMsg) {
		super(parent, messageType, dialogPrefName, title, message, Strings.getDefaultLineLength(), true, true, detailErrorMsg);
		this.owner = owner;
		// The super constructor asks for the panel before owner is bound; it is built here instead.
		((JPanel) getContentPane().getComponent(0)).add(buildNextPanel(), BorderLayout.CENTER);
		// Records a modal dialog that is already visible, so showDialog and onOK defer to it from
		// the start.
		trackModalDialog();
		// Runs after the panel is built, so runsCombo and the radio buttons
		// already exist; listeners are only attached when the combo offers more than one run.
		registerRunsComboListeners();
	}

	/**
	 * Selection changes on these three buttons reach itemStateChanged, which enables the combo
	 * only while one of the two open-design buttons is selected.
	 */
	private void registerRunsComboListeners() {
		if (runsCombo != null && runsCombo.getItemCount() > 1) {
			if (reportsWindowButton != null) {
				reportsWindowButton.addItemListener(this);
			}
			if (openImplementedDesignButton != null) {
				openImplementedDesignButton.addItemListener(this);
			}
			if (openImplementedDesignFallbackButton != null) {
				openImplementedDesignFallbackButton.addItemListener(this);
			}
		}
	}

	/** Remembers the first visible modal dialog and listens for it to close */
	final void trackModalDialog() {
		// Only one modal dialog is tracked at a time; a call while one is recorded adds no second
		// listener.
		if (modalDialog != null) {
			return;
		}
		// Only the first modal dialog found is taken; its listener clears the field and reshows
		// this dialog when it closes, if the frame is alive and still holds the same project.
		for (Dialog dlg : (ArrayList<Dialog>) SwingUtils.getAllVisibleDialogs(owner.projectFrame.getMainWindow().getFrame())) {
			if (dlg.isModal()) {
				modalDialog = dlg;
				dlg.addWindowListener(new DialogCloseListener(this));
				break;
			}
		}
	}

	/**
	 * Walks the component tree with an explicit stack and untracks every button found; buttons are
	 * not expanded, only other containers are. The tracked set on Facet is static, so clearing it
	 * empties it for all instances.
	 */
	private void unregisterButtons() {
		Facet.trackedButtons.clear();
		Deque<Component> stack = new ArrayDeque<Component>();
		stack.push(this);
		while (!stack.isEmpty()) {
			Component c = stack.pop();
			if (c instanceof AbstractButton) {
				owner.untrackButton((AbstractButton) c);
			} else if (c instanceof Container) {
				stack.addAll(Arrays.asList(((Container) c).getComponents()));
			}
		}
	}

	@Override
	protected JPanel createInsertToMainPanel() {
		// Returns null while the super constructor calls it, because owner is not yet assigned;
		// the constructor adds the panel once owner is set.
		return owner == null ? null : buildNextPanel();
	}

	/**
	 * Builds a panel that introduces the next steps depending off the flow stage
	 * being done (synthesis, implementation, or bitgen).
	 */
	private JPanel buildNextPanel() {
		GridPanel gridPanel = new GridPanel();
		// Counts grid rows; each added row advances it, either with y++ or from the row index a
		// helper returns.
		int y = 0;
		// One group keeps the radio buttons mutually exclusive; the check boxes are never added to
		// it.
		ButtonGroup bg = new ButtonGroup();
		if (owner.flowStage.equals(FlowStage.SYNTHESIS)) {
			if (owner.runStatus.equals(RunStatus.SUCCESSFUL)) {
				runImplementationButton = new ResourceRadioButton(ActionCommand.RUN_IMPLEMENTATION.getCaption(),
						true, PAResourceKey.PACommandNames_RUN_IMPLEMENTATION);
				runImplementationButton.setActionCommand(ActionCommand.RUN_IMPLEMENTATION.getCaption());
				bg.add(runImplementationButton);
				gridPanel.addComponent(0, y++, runImplementationButton, true);

				String capt = "Open";
				// Whether synthesis results already exist for this design key picks the plain or
				// the fallback netlist button; they look the same here, but onOK handles them
				// differently.
				if (owner.projectFrame.getProject().findDesignByType(ProjectDisplayType.SYNTH_RESULTS, owner.designKey) != null) {
					openNetlistButton
							= new ResourceRadioButton(capt + " " + DesignTask.NETLIST_PLANNING.getDesignName(),
							PAResourceKey.PACommandNames_GOTO_NETLIST_DESIGN);
					openNetlistButton.setActionCommand(ActionCommand.GOTO_NETLIST_DESIGN.getCaption());
					bg.add(openNetlistButton);
					gridPanel.addComponent(0, y++, openNetlistButton, true);
					owner.trackButton(openNetlistButton);
				} else {
					openNetlistFallbackButton
							= new ResourceRadioButton(capt + " " + DesignTask.NETLIST_PLANNING.getDesignName(),
							PAResourceKey.PACommandNames_GOTO_NETLIST_DESIGN);
					openNetlistFallbackButton.setActionCommand(ActionCommand.GOTO_NETLIST_DESIGN.getCaption());
					bg.add(openNetlistFallbackButton);
					gridPanel.addComponent(0, y++, openNetlistFallbackButton, true);
					owner.trackButton(openNetlistFallbackButton);
				}
				addReportsButton(gridPanel, y++, bg);
			} else {
				// After failed synthesis only a check box is shown, outside the group, so the user
				// can clear it and OK then runs nothing.
				messageWindowButton = new ResourceCheckBox("View " + ActionCommand.MESSAGE_WINDOW.getCaption(), true,
						PAResourceKey.PACommandNames_MESSAGE_WINDOW);
				messageWindowButton.setActionCommand(ActionCommand.MESSAGE_WINDOW.getCaption());
				gridPanel.addComponent(0, y, messageWindowButton, true);
				owner.trackButton(messageWindowButton);
			}
		} else if (owner.flowStage.equals(FlowStage.IMPLEMENTATION)) {
			// Built before any button so addOpenResultsButton can put the combo beside the
			// open-results button and choose the row layout from hasRunsCombo.
			hasRunsCombo = createRunsCombo();
			if (owner.runStatus.equals(RunStatus.SUCCESSFUL)) {
				y = addOpenResultsButton(gridPanel, y, bg);
				runBitgenButton = new ResourceRadioButton(ActionCommand.RUN_BITGEN.getCaption(),
						PAResourceKey.PACommandNames_RUN_BITGEN);
				runBitgenButton.setActionCommand(ActionCommand.RUN_BITGEN.getCaption());
				bg.add(runBitgenButton);
				gridPanel.addComponent(0, y++, runBitgenButton, true);
				owner.trackButton(runBitgenButton);
				addReportsButton(gridPanel, y, bg);
			} else {
				// After failed implementation, the message view and the log view are alternatives
				// within the same group.
				implMessageWindowButton
						= new ResourceRadioButton("View " + ActionCommand.MESSAGE_WINDOW.getCaption(),
						true, PAResourceKey.PACommandNames_MESSAGE_WINDOW);
				implMessageWindowButton.setActionCommand(ActionCommand.MESSAGE_WINDOW.getCaption());
				bg.add(implMessageWindowButton);
				gridPanel.addComponent(0, y++, implMessageWindowButton, true);
				owner.trackButton(implMessageWindowButton);
				logWindowButton = new ResourceRadioButton("View " + ActionCommand.LOG_WINDOW.getCaption(),
						false, PAResourceKey.PACommandNames_LOG_WINDOW);
				logWindowButton.setActionCommand(ActionCommand.LOG_WINDOW.getCaption());
				bg.add(logWindowButton);
				gridPanel.addComponent(0, y, logWindowButton, true);
				owner.trackButton(logWindowButton);
			}
		} else { // bitgen
			hasRunsCombo = createRunsCombo();
			// Only FAILED shows the log check box; SUCCESSFUL takes the else branch.
			if (owner.runStatus.equals(RunStatus.FAILED)) {
				messageWindowButton = new ResourceCheckBox("View " + ActionCommand.LOG_WINDOW.getCaption(), true,
						PAResourceKey.PACommandNames_LOG_WINDOW);
				messageWindowButton.setActionCommand(ActionCommand.LOG_WINDOW.getCaption());
				gridPanel.addComponent(0, y, messageWindowButton, true);
				owner.trackButton(messageWindowButton);
			} else {
				boolean isResultsOpen = owner.projectFrame.isViewOpen(DesignTask.RESULTS_ANALYSIS);
				if (!isResultsOpen) { // use open results button over View Reports button
					y = addOpenResultsButton(gridPanel, y, bg);
				}
				y = addReportsButton(gridPanel, y, bg);
				// When the results view is already open no open-results button exists, so the
				// reports button is selected instead.
				if (isResultsOpen) {
					reportsWindowButton.setSelected(true);
				}
				// The hardware manager choice is left out when the active tab reports
				// program-debug mode.
				if (!owner.projectFrame.getMainWindow().getActiveTab().isProgramDebug()) {
					openHardwareManagerButton = new ResourceRadioButton(ActionCommand.OPEN_HARDWARE_MANAGER.getShortName(true),
							PAResourceKey.PACommandNames_OPEN_HARDWARE_MANAGER);
					openHardwareManagerButton.setActionCommand(ActionCommand.OPEN_HARDWARE_MANAGER.getCaption());
					bg.add(openHardwareManagerButton);
					gridPanel.addComponent(0, y++, openHardwareManagerButton, true);
					owner.trackButton(openHardwareManagerButton);
				}
				// The config-memory row appears only when the project setting asks for those
				// files.
				if (ProjectSettings.isWriteConfigMemFiles()) {
					writeConfigMemoryButton = new ResourceRadioButton(ActionCommand.WRITE_CONFIG_MEMORY_FILE.getShortName(true),
							PAResourceKey.PACommandNames_WRITE_CONFIG_MEMORY_FILE);
					writeConfigMemoryButton.setActionCommand(ActionCommand.WRITE_CONFIG_MEMORY_FILE.getCaption());
					bg.add(writeConfigMemoryButton);
					gridPanel.addComponent(0, y++, writeConfigMemoryButton, true);
					owner.trackButton(writeConfigMemoryButton);
				}
			}
		}

		// Syncs the combo with the buttons' initial selection, since item listeners are attached
		// only after the panel is built and saw no events during building.
		updateRunsComboEnabled();
		gridPanel.setBorder(new TitledBorder2("Next"));
		return gridPanel;
	}

	/**
	 * Only one of the two open-design buttons is created per panel, so at most one of these checks
	 * applies; a button that is not visible leaves the combo's state unchanged.
	 */
	private void updateRunsComboEnabled() {
		if (runsCombo != null) {
			if (openImplementedDesignFallbackButton != null && openImplementedDesignFallbackButton.isVisible()) {
				runsCombo.setEnabled(openImplementedDesignFallbackButton.isSelected());
			}
			if (openImplementedDesignButton != null && openImplementedDesignButton.isVisible()) {
				runsCombo.setEnabled(openImplementedDesignButton.isSelected());
			}
		}
	}

	/**
	 * Gathers the latest run and its child runs that qualify for the stage: done and compiled for
	 * implementation, synthesized for bitgen. A combo is made only for two or more entries; for
	 * example the latest run plus one qualifying child gives a two-item combo, while a single
	 * qualifying run leaves runsCombo null and returns false.
	 */
	private boolean createRunsCombo() {
		boolean isImpl = owner.flowStage.equals(FlowStage.IMPLEMENTATION);
		Project project = owner.projectFrame.getProject();
		ExperimentRun currentRun = project.getLatestRun();
		ArrayList<Object> elements = new ArrayList<Object>();
		if (isImpl) {
			if (currentRun.isDone() && currentRun.isCompiled()) {
				elements.add(currentRun);
			}
		} else { // bitgen
			if (currentRun.isSynthesized()) {
				elements.add(currentRun);
			}
		}
		// The latest run may appear again here if getChildRuns returns it; no duplicates are
		// removed.
		for (ExperimentRun r : currentRun.getChildRuns(project)) {
			if (isImpl) {
				if (r.isDone() && r.isCompiled()) {
					elements.add(r);
				}
			} else { // bitgen
				if (r.isSynthesized()) {
					elements.add(r);
				}
			}
		}
		if (elements.size() > 1) {
			runsCombo = new HComboBox("Runs", elements.iterator(), PaResourceKeys.NotifyRunFinishedDialog_RUNS);
			return true;
		} else {
			runsCombo = null;
			return false;
		}
	}

	/**
	 * Looks first for implementation results under the design key, then for the base design of the
	 * latest run. Finding either gives the plain open button and finding neither gives the
	 * fallback; both get the combo in column 1 of the same row when it exists, and the returned y
	 * is one past that row.
	 */
	private int addOpenResultsButton(GridPanel gridPanel, int y, ButtonGroup bg) {
		Project project = owner.projectFrame.getProject();
		Design synthesizedDesign = project.findDesignByType(ProjectDisplayType.IMPL_RESULTS, owner.designKey);
		if (synthesizedDesign == null) {
			synthesizedDesign = project.findBaseExperimentDesign(project.getLatestRun());
		}
		if (synthesizedDesign != null) {
			openImplementedDesignButton = new ResourceRadioButton("Open " + DesignTask.RESULTS_ANALYSIS.getDesignName(),
					true, PAResourceKey.PACommandNames_GOTO_IMPLEMENTED_DESIGN);
			openImplementedDesignButton.setActionCommand(ActionCommand.GOTO_IMPLEMENTED_DESIGN.getCaption());
			bg.add(openImplementedDesignButton);
			gridPanel.addComponent(0, y, openImplementedDesignButton, !hasRunsCombo);
			if (runsCombo != null) {
				gridPanel.addComponent(1, y, runsCombo, true);
			}
			++y;
			owner.trackButton(openImplementedDesignButton);
		} else {
			openImplementedDesignFallbackButton = new ResourceRadioButton(
					"Open " + DesignTask.RESULTS_ANALYSIS.getDesignName(),
					true, PAResourceKey.PACommandNames_GOTO_IMPLEMENTED_DESIGN);
			openImplementedDesignFallbackButton.setActionCommand(
					ActionCommand.GOTO_IMPLEMENTED_DESIGN.getCaption());
			bg.add(openImplementedDesignFallbackButton);
			gridPanel.addComponent(0, y, openImplementedDesignFallbackButton, !hasRunsCombo);
			if (runsCombo != null) {
				gridPanel.addComponent(1, y, runsCombo, true);
			}
			++y;
			owner.trackButton(openImplementedDesignFallbackButton);
		}

		return y;
	}

	/**
	 * Adds the reports button on row y and returns y plus one; for example, called with y = 1 it
	 * fills row 1 and returns 2.
	 */
	private int addReportsButton(GridPanel gridPanel, int y, ButtonGroup bg) {
		reportsWindowButton = new ResourceRadioButton("View " + ActionCommand.REPORTS_WINDOW.getCaption(),
				PAResourceKey.PACommandNames_REPORTS_WINDOW);
		reportsWindowButton.setActionCommand(ActionCommand.REPORTS_WINDOW.getCaption());
		bg.add(reportsWindowButton);
		gridPanel.addComponent(0, y, reportsWindowButton, hasRunsCombo);
		++y;
		owner.trackButton(reportsWindowButton);
		return y;
	}

	@Override
	public void removeNotify() {
		super.removeNotify();
		unregisterButtons();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		srcModified(e.getSource());
		if (e.getActionCommand().equals("ok")) {
			m_okButton.setEnabled(false);
			onOK();
			m_okButton.setEnabled(true);
		} else if (e.getActionCommand().equals("cancel")) {
			m_cancelButton.setEnabled(false);
			onCancel();
			m_cancelButton.setEnabled(true);
		} else if (e.getActionCommand().equals("close")) {
			m_closeButton.setEnabled(false);
			onClose();
			m_closeButton.setEnabled(true);
		}
	}

	@Override
	public void closeDialog() {
		super.closeDialog();
	}

	/**
	 * @return false if there is a modal dialog open and the command should not run
	 */
	private boolean checkNoModalDialogOpen(String actionCaption) {
		if (modalDialog != null) {
			String message = "Cannot run '" + actionCaption + "' because '" + modalDialog.getTitle() + "' is open.";
			// The warning is parented on the modal dialog itself, so it appears over the window
			// that blocks the action.
			MessageDialogs.show(modalDialog, message, getTitle(), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	public void onOK() {
		// If an action is selected, check whether a long task is currently running
		if (
			(openNetlistFallbackButton != null && openNetlistFallbackButton.isSelected()) ||
			(runImplementationButton != null && runImplementationButton.isSelected()) ||
			(postFunctionalButton != null && postFunctionalButton.isSelected()) ||
			(openImplementedDesignFallbackButton != null && openImplementedDesignFallbackButton.isSelected()) ||
			(runBitgenButton != null && runBitgenButton.isSelected()) ||
			(openHardwareManagerButton != null && openHardwareManagerButton.isSelected()) ||
			(writeConfigMemoryButton != null && writeConfigMemoryButton.isSelected()) ||
			(openNetlistButton != null && openNetlistButton.isSelected()) ||
			(openImplementedDesignButton != null && openImplementedDesignButton.isSelected()) ||
			(openImplementedDesignButton != null && openImplementedDesignButton.isSelected())
		) {
			// Returning here skips super.onOK and every action below, so no step runs while a long
			// task is busy.
			if (HSystem.checkLongTaskRunning(this)) {
				return;
			}
		}

		super.onOK();
		// Checked again after super.onOK, so any modal dialog visible at this point is seen by
		// checkNoModalDialogOpen below.
		trackModalDialog();
		Project project = owner.projectFrame.getProject();

		// The first selected button in this chain wins; the group allows at most one selected
		// radio button, and the message check box is tested among them.
		if (openNetlistFallbackButton != null && openNetlistFallbackButton.isSelected()) {
			if (checkNoModalDialogOpen(openNetlistFallbackButton.getText())) {
				runCommand(openNetlistFallbackButton.getActionCommand());
			}
		} else if (runImplementationButton != null && runImplementationButton.isSelected()) {
			runCommand(runImplementationButton.getActionCommand());
		} else if (postFunctionalButton != null && postFunctionalButton.isSelected()) {
			// The simulation level follows the stage: post-synthesis functional after synthesis,
			// post-implementation functional otherwise.
			new RunSimulationDialog(owner.projectFrame.getActiveProjectTab(), owner.flowStage.equals(FlowStage.SYNTHESIS) ?
					SimModelLevel.POST_SYNTHESIS_FUNCTIONAL :
					SimModelLevel.POST_IMPLEMENTATION_FUNCTIONAL).showDialog();
		} else if (messageWindowButton != null && messageWindowButton.isSelected()) {
			// Window commands are posted to the event queue instead of running now.
			invokeCommandLater(messageWindowButton.getActionCommand());
		} else if (implMessageWindowButton != null && implMessageWindowButton.isSelected()) {
			invokeCommandLater(implMessageWindowButton.getActionCommand());
		} else if (logWindowButton != null && logWindowButton.isSelected()) {
			invokeCommandLater(logWindowButton.getActionCommand());
		} else if (openImplementedDesignFallbackButton != null && openImplementedDesignFallbackButton.isSelected()) {
			if (checkNoModalDialogOpen(openImplementedDesignFallbackButton.getText())) {
				ExperimentRun currentRun = project.getLatestRun();
				if (runsCombo != null) {
					// The combo holds only ExperimentRun entries, since createRunsCombo adds
					// nothing else.
					ExperimentRun selected = (ExperimentRun) runsCombo.getSelectedItem();
					// Only a run other than the latest needs its results imported; picking the
					// latest run runs the open command directly.
					if (!selected.equals(currentRun)) { // we need to import the results
						reimportResults(project, selected);
					} else {
						runCommand(openImplementedDesignFallbackButton.getActionCommand());
					}
				} else {
					runCommand(openImplementedDesignFallbackButton.getActionCommand());
				}
			}
		} else if (unusedActionButton != null && unusedActionButton.isSelected()) {
			runCommand(unusedActionButton.getActionCommand());
		} else if (runBitgenButton != null && runBitgenButton.isSelected()) {
			runCommand(runBitgenButton.getActionCommand());
		} else if (openHardwareManagerButton != null && openHardwareManagerButton.isSelected()) {
			runCommand(openHardwareManagerButton.getActionCommand());
		} else if (writeConfigMemoryButton != null && writeConfigMemoryButton.isSelected()) {
			runCommand(writeConfigMemoryButton.getActionCommand());
		} else if (openNetlistButton != null && openNetlistButton.isSelected()) {
			if (!checkNoModalDialogOpen(openNetlistButton.getText())) {
				return;
			}
			// The open command runs first and the synthesis design is then reloaded in a long
			// task; if the project lacks a netlist or results design, the chooser supplies device
			// and design group, and cancelling it skips the reload.
			runCommand(openNetlistButton.getActionCommand());
			Design synthedDesign = project.findDesignByType(ProjectDisplayType.SYNTH_RESULTS, owner.designKey);
			DeviceInfo2 device = null;
			DesignGroup designGroup = null;
			if (!project.hasNetlistDesign() || !project.hasResultsDesign()) {
				OpenNetlistDesignChooserDialog dialog = new OpenNetlistDesignChooserDialog(owner.projectFrame);
				dialog.showDialog();
				if (!dialog.isOK()) {
					return; // cancel
				} else {
					device = dialog.getDevice();
					designGroup = dialog.getDesign();
				}
			}
			reloadDesign(synthedDesign, device, designGroup);
		} else if (openImplementedDesignButton != null && openImplementedDesignButton.isSelected()) {
			if (!checkNoModalDialogOpen(openImplementedDesignButton.getText())) {
				return;
			}
			runCommand(openImplementedDesignButton.getActionCommand());
			// Without a base design for the latest run, a new opener is created for results
			// analysis; otherwise the existing design is shown in that view.
			Design synthedDesign = project.findBaseExperimentDesign(project.getLatestRun());
			if (synthedDesign == null) {
				new DesignOpener(owner.projectFrame, DesignTask.RESULTS_ANALYSIS, null);
			} else {
				owner.projectFrame.showDesign(synthedDesign, DesignTask.RESULTS_ANALYSIS);
			}
		} else if (reportsWindowButton != null && reportsWindowButton.isSelected()) {
			runCommand(reportsWindowButton.getActionCommand());
		}
	}

	/**
	 * Runs the reload as a long task in a task dialog over the top-level frame; device and
	 * designGroup are null when the chooser was not needed.
	 */
	private void reloadDesign(Design synthedDesign, DeviceInfo2 device, DesignGroup designGroup) {
		ReloadDesignTask task = new ReloadDesignTask(this, synthedDesign, device, designGroup);
		new TaskDialog(owner.projectFrame.getTopLevelFrame(), task).startLongTask();
	}

	/**
	 * Defers the command and checks again at run time that a project tab exists and that the
	 * project is still the one this dialog was built for, since either may change before the
	 * queued code runs. The command is looked up on the active tab only, and after it runs the
	 * message panel is refreshed and expanded.
	 */
	private void invokeCommandLater(String actionCommand) {
		SwingUtilities.invokeLater(() -> {
			if (owner.projectFrame == null || owner.projectFrame.getActiveProjectTab() == null) {
				return;
			}
			if (!owner.m_project.equals(owner.projectFrame.getProject())) {
				return;
			}
			Command command = ActionCommand.findByCaption(actionCommand);
			CommandHandler ch = owner.projectFrame.getActiveProjectTab().findCommand(command);
			if (null != ch && ch.canRunCommand()) {
				ch.runCommand();
				MessagePanel msgTable = owner.projectFrame.getMainWindow().getPlanAheadTab().getMessagePanel();
				if (msgTable != null) {
					msgTable.update(true, true, false, false, false, false);
					msgTable.expandAll();
				}
			}
		});
	}

	/**
	 * Looks the command up on the project frame first and falls back to the active tab; a command
	 * that is not found, or cannot run now, is skipped without notice.
	 */
	private void runCommand(String actionCommand) {
		Command command = ActionCommand.findByCaption(actionCommand);
		CommandHandler ch = owner.projectFrame.findCommand(command);
		if (null == ch) {
			ch = owner.projectFrame.getActiveProjectTab().findCommand(command);
		}
		if (null != ch && ch.canRunCommand()) {
			ch.runCommand();
		}
	}

	@Override
	public void showDialog() {
		if (!owner.m_project.equals(owner.projectFrame.getProject())) {
			return; // dialog is for a prior project
		}
		owner.autoShowPending = false;
		updateRunsComboEnabled();
		if (modalDialog != null || HSystem.isRegressionNonRobotMode() || (MessageDialogs.currentDialog != null
				&& MessageDialogs.currentDialog.isVisible())) {
			return;
		}
		String prefName = getPrefName();
		if (Preferences.getInstance().getPreference(prefName, true)) {
			owner.autoShowPending = true;
			SwingUtilities.invokeLater(this::showDialogDeferred);
		} else if (!HSystem.isRegressionOrRobotMode()) {
			// If the dialog shouldn't be shown, show the touchpoint survey when it is due.
			if (isSurveyDue()) {
				showTouchpointSurvey();
			}
		}
	}

	/**
	 * When the survey is due, the dialog is either marked OK without being shown or shown with
	 * false, and the survey follows; otherwise it is shown with true.
	 */
	private void showDialogDeferred() {
		if (!owner.m_project.equals(owner.projectFrame.getProject())) {
			return; // dialog is for a prior project
		}
		owner.autoShowPending = false;

		// Should we show the touchpoint survey instead?
		if (isSurveyDue()) {
			if (HSystem.isRegressionNonRobotMode() || !Preferences.getInstance().getPreference(getPrefName(), true)) {
				setOK(true);
			} else {
				super.showDialog(false);
			}
			showTouchpointSurvey();
		} else {
			super.showDialog(true);
		}
	}

	/**
	 * Counts successful bitgen runs in a stored preference. For example a stored 3 becomes 4 and
	 * the method returns false; on the next call 4 + 1 equals 5, so it returns true and leaves the
	 * counter at 4 for showTouchpointSurvey to reset.
	 */
	private boolean isSurveyDue() {
		// Should we show the touchpoint survey?
		boolean showSurvey = false;
		if (owner.flowStage.equals(FlowStage.BITGEN) && owner.runStatus.equals(RunStatus.SUCCESSFUL)) {
			int numBitgenRuns = Preferences.getInstance().getPreference("SHOW_TOUCHPOINT_SURVEY_BITGEN_NUM_RUNS", 0);
			if (numBitgenRuns + 1 == 5) {
				showSurvey = true;
			} else { // increment the counter
				Preferences.getInstance().setPreference("SHOW_TOUCHPOINT_SURVEY_BITGEN_NUM_RUNS", numBitgenRuns + 1);
			}
		}
		return showSurvey;
	}

	/**
	 * Both callers invoke this only after isSurveyDue returned true.
	 */
	private void showTouchpointSurvey() {
		// reset the counter for next time
		Preferences.getInstance().setPreference("SHOW_TOUCHPOINT_SURVEY_BITGEN_NUM_RUNS", 0);
		new TouchpointSurvey(owner.projectFrame, 5);
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(super.getPreferredSize().width + 20, super.getPreferredSize().height);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (source.equals(openImplementedDesignFallbackButton) || source.equals(openImplementedDesignButton)) {
				if (runsCombo != null) {
					runsCombo.setEnabled(true);
				}
			}
		} else if (e.getStateChange() == ItemEvent.DESELECTED) {
			if (source.equals(openImplementedDesignFallbackButton) || source.equals(openImplementedDesignButton)) {
				if (runsCombo != null) {
					runsCombo.setEnabled(false);
				}
			}
		}
	}

	/**
	 * Imports the chosen run's results in a long task over the top-level frame; onOK calls this
	 * when the picked run differs from the latest run.
	 */
	public void reimportResults(Project project, ExperimentRun selected) {
		ImportResultsTask task = new ImportResultsTask(this, project, selected);
		new TaskDialog(owner.projectFrame.getTopLevelFrame(), task).startLongTask();
	}
}
