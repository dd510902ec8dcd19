/*
 * Decides whether a project-level operation such as closing, exiting or reloading may go ahead
 * when the project has unsaved work. It checks every main window showing the project for modified
 * designs, Properties views, IP Packager views and text editors, and it stops early when a
 * settings dialog or the timing wizard is open or a constraints task is still running. The user
 * picks what to save, and the selection passes through promptSaveSelected, then saveAndContinue,
 * then prepareSave, then saveAllFiles. prepareSave fills the shared lists modifiedTabs and
 * filesToSave, which saveAllFiles then reads. On the save paths the pending action is kept in the
 * pendingAction field rather than run at once, and saveAndContinue runs it directly only when
 * nothing is left to save.
 */
package ui.views.save;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.coregen.IPComponentDefinition;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.DesignSaver;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.TaskDialog;
import ui.dlg.export.CloseOption;
import ui.dlg.export.YesNoDialog;
import ui.dlg.ipsettings.ProjectSettingsDialog;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.WorkspaceCommand;
import ui.project.Design;
import ui.project.Project;
import ui.project.ProjectDisplayType;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.PlanAheadTab2;
import ui.views.PropertiesView2;
import ui.views.ViewContext2;
import ui.views.commands.ProjectSaveUtil;
import ui.views.commands.ToolsSettingsAction;
import ui.views.checkpoint.CheckpointSaveTask;
import ui.views.designcommands.SaveConstraintsTask;
import ui.views.projectcommands.GeneralSettingsCommand;
import ui.views.timing.constraints.TimingConstraintsWizard;
import ui.views.codeview.SourceFile;
import ui.views.packager.IpPackagerView;
import ui.views.project.DashboardManager;
import ui.views.project.FileManager;
import ui.views.xdc.ConstraintsEditor;

/**
 * Asks the user to save unsaved designs, text editors and IP packages of a project
 * before an operation runs.
 */
public class UnsavedChangesGuard
{
	/**
	 * Views whose designs saveAllFiles hands to SaveConstraintsTask. prepareSave recreates it, and
	 * resolveConflicts adds a view here when its design group has exactly one modified view and no
	 * open text editor.
	 */
	ArrayList<ViewContext2> modifiedTabs;
	/**
	 * Reset to a new empty list by every prepareSave call, together with reservedTabs.
	 */
	ArrayList deferredTabs;
	/**
	 * Open text editors that saveAllFiles saves. resolveConflicts fills it for design groups that
	 * have open editors but no modified view.
	 */
	ArrayList filesToSave;
	ArrayList reservedTabs;
	/**
	 * Set by the save entry points before a save starts, and read by saveAndContinue when nothing
	 * needs saving. Several methods take a parameter with the same name, so the assignments use
	 * this.
	 */
	Runnable pendingAction;
	PlanAheadTab m_planAheadTab;
	Project m_project;
	boolean suppressPrompts = false;

	/**
	 * The last SaveProjectDialog shown. It stays set after the flow ends, so isDialogCancelled and
	 * isDialogDiscarded report on the most recent prompt.
	 */
	private SaveProjectDialog activeDialog;

	boolean acceptOnly = false;

	/**
	 * Reads the tab's project once. Later methods take design lists from this cached value, but
	 * match windows against the tab's current project.
	 */
	public UnsavedChangesGuard(PlanAheadTab planAheadTab)
	{
		m_planAheadTab = planAheadTab;
		m_project = m_planAheadTab.getProject();
	}

	public void setAcceptOnly(boolean acceptOnly)
	{
		this.acceptOnly = acceptOnly;
	}

	public void setSuppressPrompts(boolean suppress)
	{
		suppressPrompts = suppress;
	}

	/**
	 * Only elaborated, synthesized or implemented designs are looked at. A design in none of these
	 * states is ignored even when it has unsaved changes. The loop stops at the first match.
	 */
	public boolean hasUnsavedDesigns()
	{
		boolean found = false;
		for (Design design : (CopyOnWriteArrayList<Design>) m_project.getDesignSessions())
		{
			if (design.isElaborated() || design.isSynthesized() || design.isImplemented())
			{
				if (design.hasUnsavedChanges())
				{
					found = true;
					break;
				}
			}
		}
		return found;
	}
	
	/** Returns true if the project or any of its designs has unsaved changes */
	public boolean hasUnsavedChanges()
	{
		// A missing or read-only project, or regression non-robot mode, reports that nothing needs
		// saving, so callers run their action straight away.
		if (m_project == null) return false;
		if (m_project.isReadOnly()) return false;
		if (HSystem.isRegressionNonRobotMode()) return false;
		
		//check for Property window changes for all open main Windows
		Collection<MainWindow> allWindows = PlanAhead.sharedInstance().getAllMainWindows();	
		for(MainWindow main : allWindows)
		{
			if(main.getProject() != null && main.getProject().equals(m_planAheadTab.getProject()))
			{
				for ( ViewContext2 context : (ArrayList<ViewContext2>) main.getPlanAheadTab().getProjectTabs())
				{
					PropertiesView2 view = context.getPropertiesView();
					if(view != null && view.isModified()) 
					{
						// There are properties windows to save
						return true;
					} 
					
					// Check the IP Packager tabs for changes
					for (IpPackagerView ipv : (ArrayList<IpPackagerView>) context.getProjectWorkspace().getIpPackagerViews())
					{
						if (ipv.hasUnsavedChanges())
						{
							// There are IP Packager changes to save
							return true;
						}
					}
				}
			}
		}

		//check for the dirty state of all designs
		Iterator<Design> it = m_project.getDesignSessions().iterator();
		while ( it.hasNext() )
		{
			Design design = it.next();
			
			if (design.isSimulation())
				continue;	// skip simulation designs

			if ( design.hasUnsavedChanges() ) return true;	
			
			if ( design.hasDesignSource() && design.getDesignSource().isModified() ) 
				return true;
		}
		
		// Check the active design's editor tabs for modified (UNSAVED) files
		ViewContext2 activeTab = m_planAheadTab.getActiveProjectTab();
		if ( activeTab != null )
		{
			if ( activeTab.getProjectWorkspace().sourceFilesHaveModifications() )
				return true;
		}
		
		// If nothing's modified...
		return false;
	}
	
	/**
	 * Returns false as soon as one XDC editor's confirmSave returns CANCEL_OPTION, which means a
	 * constraints task is still running. Editors after that one are not asked. Scoped block-design
	 * windows are skipped.
	 */
	private boolean noBackgroundTaskRunning()
	{
		if (HSystem.isRegressionNonRobotMode()) return true;
		
		Collection<MainWindow> allWindows = PlanAhead.sharedInstance().getAllMainWindows();	
		for(MainWindow main : allWindows)
		{
			if(main.isScopedBDWindow())
				continue;

			if(main.getProject() != null && main.getProject().equals(m_planAheadTab.getProject()))
			{
				for ( ViewContext2 context : (ArrayList<ViewContext2>) main.getPlanAheadTab().getProjectTabs())
				{
					ConstraintsEditor xdcEditor = context.getProjectWorkspace().getXdcEditor();
					if(xdcEditor != null && xdcEditor.confirmSave() == JOptionPane.CANCEL_OPTION)
					{
						// .xdc task still running in background
						return false;
					}
					
				}
			}
		}
		
		return true;
	}

	/**
	 * The check depends on showMergedSettings. The merged Settings dialog blocks only when it is
	 * open for the active tab's project, while the project settings dialog blocks whenever it is
	 * visible. The casts assume findCommand returns these command types, and the method needs an
	 * active project tab.
	 */
	private boolean checkSettingsDialogsClosed() 
	{
		if (HSystem.isRegressionNonRobotMode() || HSystem.isLabtoolsStandaloneMode())
			return true;
		
		if (HSystem.showMergedSettings())
		{
			ToolsSettingsAction command = (ToolsSettingsAction) m_planAheadTab.findCommand(WorkspaceCommand.SETTINGS);
			SettingsDialog dialog = command.getSettingsDialog(false);
			if (dialog != null && dialog.isVisible())
			{
				if (dialog.getCurrentProject().equals(m_planAheadTab.getActiveProjectTab().getProject()))
				{
					MessageDialogs.showMessage(m_planAheadTab.getTopLevelFrame( ), "Settings dialog is open. Please close it and try again.", "Settings", 
						JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}
		}
		else
		{
			GeneralSettingsCommand command = (GeneralSettingsCommand) m_planAheadTab.getActiveProjectTab().findCommand(ActionCommand.GENERAL_SETTINGS);
			ProjectSettingsDialog dialog = command.getSettingsDialog();
			if (dialog != null)
			{
				if (dialog.isVisible())
				{
					MessageDialogs.showMessage(m_planAheadTab.getTopLevelFrame( ), "Project Setting dialog is open. Please close it and try again.", "Project Settings", 
						JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Shows a warning and returns false while the timing constraints wizard of the active tab is
	 * visible. Regression and labtools standalone modes skip the check.
	 */
	private boolean checkTimingWizardClosed()
	{
		if (HSystem.isRegressionNonRobotMode() || HSystem.isLabtoolsStandaloneMode())
			return true;
		
		TimingConstraintsWizard cmd = (TimingConstraintsWizard) m_planAheadTab.getActiveProjectTab().findCommand(ActionCommand.TIMING_CONSTRAINTS_WIZARD);
		TimingWizardDialog titmingDlg = cmd.getTimingDialog();
		if (titmingDlg != null && titmingDlg.isVisible())
		{
			MessageDialogs.showMessage(m_planAheadTab.getTopLevelFrame( ), "Timing Constraints wizard is open. Please close it and try again.", "Timing Constraints Wizard", 
				JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/** Returns a readable description of a design: the task name, " - " and the design name */
	final String describeDesign(Design design)
	{
		ProjectDisplayType type = design.getDesignKind();
		DesignTask dtype;
		switch (type)
		{
			case IO_RESULTS: dtype = DesignTask.IO_EMPTY_PLANNING; break;
			case SYNTH_RESULTS: dtype = DesignTask.NETLIST_PLANNING; break;
			case ELAB_RESULTS: dtype = DesignTask.RTL_PLANNING; break;
			case IMPL_RESULTS: dtype = DesignTask.RESULTS_ANALYSIS; break;
			default: dtype = DesignTask.NONE; break;
		}
		if (design.hasDesignSource()) {
			dtype = DesignTask.IP_INTEGRATOR;
		} else if (design.isSimulation()) {
			dtype = DesignTask.SIMULATION;
		}
		return dtype.getDesignName() + " - " + design.getName();
	}

	/** Returns false if a constraints editor of a view showing the design still has a task running */
	public static boolean isDesignIdle(PlanAheadTab planAheadTab, Design design)
	{
		Collection<MainWindow> allWindows = PlanAhead.sharedInstance().getAllMainWindows();	
		for(MainWindow main : allWindows)
		{
			if(main.getProject() != null && main.getProject().equals(planAheadTab.getProject()))
			{
				for ( ViewContext2 context : (ArrayList<ViewContext2>) main.getPlanAheadTab().getProjectTabs())
				{
					if (!context.getDesign().equals(design))
						continue;
					
					ConstraintsEditor xdcEditor = context.getProjectWorkspace().getXdcEditor();
					if(xdcEditor != null && xdcEditor.confirmSave() == JOptionPane.CANCEL_OPTION)
					{
						// .xdc task still running in background
						return false;
					}
					
				}
			}
		}
		
		return true;
	}

	/** Returns the first modified Properties view showing the design, or null if there is none */
	private PropertiesView2 findModifiedPropertiesView(Design design)
	{
		Collection<MainWindow> allWindows = PlanAhead.sharedInstance().getAllMainWindows();	// all open windows
		for(MainWindow main : allWindows)
		{
			if(main.getProject() != null && main.getProject().equals(m_planAheadTab.getProject()))
			{
				for (ViewContext2 context : (ArrayList<ViewContext2>) main.getPlanAheadTab().getProjectTabs())
				{
					if (!context.getDesign().equals(design))
						continue;
					
					PropertiesView2 view = context.getPropertiesView();
					if(view != null && view.isModified()) 
					{
						return view;
					} 
				}
			}			
		}
		return null;
	}

	/** Returns the open text editor of the design's target constraints file, or null if it is not open */
	public static SourceFile findTargetFile(Design design)
	{
		DesignGroup designGroup = design.getDesign();
		if(designGroup == null)
			return null;	//no sources defined
		
		DesignIterator it = designGroup.fileIterator();
		if(!it.hasNext())
			return null;
		
		ui.data.design.SourceFile targetFile = designGroup.getTargetConstrsFile();		//target file exists?
		if(targetFile == null) 
		{
			targetFile = it.iterator().next(); //pick first file
		}

		// Is the target file open in one of the active views?
		Collection<MainWindow> allWindows = PlanAhead.sharedInstance().getAllMainWindows();
		for (MainWindow window : allWindows)
		{
			for (ViewContext2 context : (ArrayList<ViewContext2>) window.getPlanAheadTab().getProjectTabs())
			{
				for (SourceFile candidate : (Collection<SourceFile>) context.getProjectWorkspace().getEditors())
				{
					File candidateFile = candidate.getFile();
					if (candidateFile == null)
						continue;

					if (candidateFile.getAbsolutePath().equals(targetFile.getFile().getAbsolutePath()))
					{
						return candidate;
					}
				}
			}
		}
		
		//target file wasn't open in the text editor
		return null;
	}

	/** Runs the pending action right away if nothing is modified, otherwise prompts the user to save first.
	 * Returns true if the operation was stopped. */
	public boolean confirmThenRun(String saveLabel, Runnable pendingAction)
	{
		// Same as confirmAndRun with no onProceed, treated as a closing operation.
		return confirmAndRun(saveLabel, null, pendingAction);
	}

	/** Runs the pending action right away if nothing is modified, otherwise prompts the user to save first.
	 * @param onProceed If non-null, runs when the user chooses to save, before the save starts */
	public boolean confirmAndRun(String saveLabel, Runnable onProceed, Runnable pendingAction)
	{
		// Same as confirmCloseAndRun with isClosing set to true.
		return confirmCloseAndRun(saveLabel, true, onProceed, pendingAction);
	}

	/**
	 * Returns true when the operation stops: a blocking dialog is open, a constraints task is
	 * running, the YesNoDialog is cancelled, or the source-save prompt is cancelled. A false
	 * result does not mean the action has run: on the save path it waits in pendingAction.
	 */
	public boolean confirmCloseAndRun(String saveLabel, boolean isClosing, Runnable onProceed, Runnable pendingAction)
	{
		if (!checkSettingsDialogsClosed()) return true;
		if (!checkTimingWizardClosed()) return true;
		if (!noBackgroundTaskRunning()) return true;

		if (hasUnsavedChanges())
		{
			// Embedded, non-checkpoint projects with unsaved designs get a YesNoDialog instead of
			// the full save dialog. In this method only No runs the pending action, and Yes
			// returns false without running it here.
			if (hasUnsavedDesigns() && m_project.isEmbedded() && !m_project.isCheckpointProject())
			{
				// Any label containing "exit", in any case, selects EXIT_APP. For example, "Exit"
				// gives EXIT_APP, while "Close Project" or a null label gives CLOSE_DESIGN.
				CloseOption option = (saveLabel != null && saveLabel.toLowerCase().contains("exit")) ? CloseOption.EXIT_APP : CloseOption.CLOSE_DESIGN;
				YesNoDialog dlg = new YesNoDialog(m_planAheadTab, option);
				dlg.showDialog();
				if (!dlg.isYes() && !dlg.isNo())
				{
					return true;	// cancelled
				}
				if (dlg.isNo())
				{
					pendingAction.run();
				}
			}
			else
			{
				boolean isAstro = true;
				activeDialog = new SaveProjectDialog(this, saveLabel, isAstro, isClosing, null);
				activeDialog.showDialog();
				// When the dialog is not OK, nothing runs and false is still returned. Callers can
				// detect a cancel through isDialogCancelled.
				if (activeDialog.isOK())
				{
					// An OK with nothing selected means the user saves nothing, so the action runs
					// at once.
					if (activeDialog.hasAnySelection())
					{
						Collection projects = activeDialog.getSelectedProjects();
						if (promptSaveSelected(projects, isAstro))
							return true;
	
						// Stored before saving starts, so saveAndContinue can run it when nothing
						// is left to save. onProceed runs first, before any design is written.
						this.pendingAction = pendingAction;
						if(onProceed != null)
							onProceed.run();	// runs before the save starts
	
						saveAndContinue(activeDialog, projects);
					}
					else
					{
						pendingAction.run();
					}
				}
			}
		}
		else
		{
			pendingAction.run();
		}
		
		return false;
	}


	/** Asks about source saves for the selected designs. Returns true if the user cancelled */
	private boolean promptSaveSelected(Collection projects, boolean isAstro)
	{
        ArrayList<Design> optimizeDesigns = new ArrayList<Design>();
        for (Design design : (Collection<Design>) projects)
        {
            if (design.hasUnsavedChanges())
            {
                if (design.needsSourceSave())
                    optimizeDesigns.add(design);
            }
        }

        if (optimizeDesigns.size() > 0)
        {
            SourceSaveDialog dialog = new SourceSaveDialog(m_planAheadTab, m_project, optimizeDesigns, isAstro);
            dialog.showDialog();
            if (dialog.isOK())
            {
                if (dialog.getSelectedDesigns() == null)
                {
                    // A null selection means that no design is saved. The emptied collection still
                    // reaches prepareSave, so text editors and IP packages may still be saved.
                    projects.clear();	//skip design save below
                }
                else
                {
                	this.removeAllFrom(projects, dialog.getDeselectedDesigns());
                }
            }
            else
            {
                // dialog was cancelled
                return true;
            }
        }
        return false;
	}
		
	/** Prompts to save changes. The pending action runs after the save operation completes */
	public void promptSaveAndRun(String saveLabel, Runnable pendingAction, ProjectDisplayType type)
	{
		// A running constraints task stops the flow silently, and the pending action is not run.
		if (!noBackgroundTaskRunning()) return;

		if (hasUnsavedChanges())
		{
			boolean isAstro = true;
			activeDialog = new SaveProjectDialog(this, saveLabel, isAstro, DesignTask.fromProjectDesignType(type));
			activeDialog.showDialog();
			if (activeDialog.isOK()) {

				if (activeDialog.hasAnySelection()) {
					Collection projects = activeDialog.getSelectedProjects();
					if (promptSaveSelected(projects, isAstro))
						return;

					this.pendingAction = pendingAction;

					saveAndContinue(activeDialog, projects);

				} else {
					pendingAction.run();
				}
			}
		}
		else
		{
			pendingAction.run();
		}
	}
	
	/** Returns the last save dialog shown, or null */
	public SaveProjectDialog getActiveDialog()
	{
		return activeDialog;
	}

	public boolean isDialogCancelled()
	{
		return (activeDialog != null && activeDialog.isCancelled());
	}
	
	public boolean isDialogDiscarded()
	{
		return (activeDialog != null && activeDialog.isDiscarded());
	}
	
	/**
	 * Removes each element of content from container once. For a list, remove drops only the first
	 * equal element, so container [A, B, A] with content [A] becomes [B, A].
	 */
	public void removeAllFrom(Collection container, Collection content)
	{
		for (Iterator i = content.iterator(); i.hasNext(); )
		{
			Object obj = i.next();
			container.remove(obj);
		}
	}

	/** Reload design if confirmed with user. No save is performed */
	public void reloadDesign(Design design)
	{
		PropertiesView2 propcon = findModifiedPropertiesView(design);
		if(m_planAheadTab.checkBackgroundProgressBar())
		{
			return;
		}

		// The timing model is read through the design's floorplan, so the design must have one.
		boolean hasTimingConstraints = design.getFloorplan().getTimingModel().hasUncommittedChanges();
		if (design.hasUnsavedChanges() || propcon != null || hasTimingConstraints)
		{
			// Only one reason is shown, in this priority: design changes, then timing constraints,
			// then the Properties view. For example, if only a Properties view titled "P" is
			// modified, the prompt reads "There are unsaved changes found in 'P' window that would
			// be lost. OK to reload?".
			String prompt = "";
			if (design.hasUnsavedChanges())
				prompt = "There are unsaved changes in '" + describeDesign(design) + "' that would be lost.";
			else if (hasTimingConstraints)
				prompt = "There are uncommitted constraints in Timing Constraints window that would be lost.";
			else if (propcon != null)
				prompt = "There are unsaved changes found in '" + propcon.getTitle() + "' window that would be lost.";
			prompt += " OK to reload?";
			int response = MessageDialogs.showConfirm(m_planAheadTab.getTopLevelFrame( ), prompt, "Reload Design", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
			// Only OK_OPTION goes on to reload.
			if (response != JOptionPane.OK_OPTION)
				return;
		}

		// Reload goes through the same batch path as other callers, with a one-element list.
		runBatchTask(m_planAheadTab, m_project, Collections.singletonList(design));
	}

	/**
	 * @param action Text appended to the save prompt
	 */
	public void saveDesign(Design design, String action, Runnable onProceed, boolean closing)
	{	
		if(!isDesignIdle(m_planAheadTab, design))
			return;
		
		// With no design changes and no modified design source, there is nothing to save, so
		// onProceed runs directly.
		if (!design.hasUnsavedChanges())
		{	
			if (design.hasDesignSource() && design.getDesignSource().isModified())
			{
				// Fall through...
			}
			else
			{
				if (onProceed != null)
					onProceed.run();
				return;
			}
		}
		
		// A null selection from the source-save dialog means the user skipped the save, and
		// onProceed still runs. A cancel returns with nothing run.
		if (design.needsSourceSave())
		{
			ArrayList<Design> optimize = new ArrayList<Design>();
			optimize.add(design);
            SourceSaveDialog dialog = new SourceSaveDialog(m_planAheadTab, m_project, optimize, closing);
            dialog.showDialog();
            if (dialog.isOK())
            {
                if (dialog.getSelectedDesigns() == null)
                {
                	if (onProceed != null)
                		onProceed.run();
                	return;		// skip design save
                }
            }
            else
            {
                return; // dialog was cancelled
            }				
		}

		// Counts the other sessions that share this design's DesignGroup and have unsaved changes,
		// because they write the same constraint set. With two such sessions the text is "There
		// are unsaved changes in 2 designs for the same constraint set.", and with one it names
		// that design through describeDesign.
		int unsaved = 0;
		Design unsavedDesign = null;		
		for(Design d : (CopyOnWriteArrayList<Design>) m_planAheadTab.getProject().getDesignSessions())
		{
			if(!d.equals(design) && (d.getDesign() != null && d.getDesign().equals(design.getDesign())) && d.hasUnsavedChanges())
			{
				unsaved++ ;
				unsavedDesign = d;
			}
				
		}
		String extraInfo = "";
		SourceFile active = findTargetFile(design);
		File targetFile = null;
		if (active != null)
			targetFile = active.getFile();
		
		// An open editor of the target constraints file also counts as a conflict. A conflict
		// forces the prompt even when onProceed is null.
		boolean hasConflicts = targetFile != null || unsaved > 0;
		if(hasConflicts)
		{
			if(unsaved > 0)
				extraInfo = "There are unsaved changes in " + ((unsaved > 1) ? (unsaved + " designs") : ("'" + describeDesign(unsavedDesign) + "'")) + " for the same constraint set. \n";
			
			if(targetFile != null)
				 extraInfo += "Target constraints file '" + targetFile.getName() + "' has unsaved changes in text editor. \n";
		}
		
		// For example, with action "before closing" and an onProceed, the prompt reads "Would you
		// like to save 'X' before closing?". For a checkpoint, the file name of the design path
		// replaces the description.
		String verb = (onProceed == null) ? "OK to save '" : "Would you like to save '";
		File file = null;
		if (design.isCheckpoint())
			file = new File(design.getDesignPath());
		String prompt = extraInfo + verb + ((file != null) ? file.getName() : describeDesign(design)) + "' " + action + "?";
        // 0 equals JOptionPane.YES_OPTION and OK_OPTION, so when no prompt is shown the save goes
        // ahead.
        int response = 0;	// save, unless a prompt says otherwise
		
		ViewContext2 vcontext = m_planAheadTab.getActiveProjectTab();
		// The YesNoDialog answers are mapped to 0, 1 and 2, which are JOptionPane's YES_OPTION,
		// NO_OPTION and CANCEL_OPTION, so both branches feed the same checks below.
		if(onProceed != null || hasConflicts)
		{
			if(m_project.isEmbedded() && !m_project.isCheckpointProject())
			{
				YesNoDialog dlg = new YesNoDialog(vcontext);
				dlg.showDialog();
				if (dlg.isYes())
					response = 0;		// save
				else if (dlg.isNo())
					response = 1;		// don't save
				else
					response = 2;		// cancel
			}
			else
				response = MessageDialogs.showConfirm(m_planAheadTab.getTopLevelFrame( ), prompt, "Unsaved Changes", (onProceed == null) ? JOptionPane.OK_CANCEL_OPTION : JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
		}

		// CLOSED_OPTION covers closing the prompt window. With a null onProceed, a No from the
		// YesNoDialog falls through to the project-type checks below.
		if (response == JOptionPane.CANCEL_OPTION || response == JOptionPane.CLOSED_OPTION)		// exit save operation
			return;
		else if (onProceed != null && response == JOptionPane.NO_OPTION)
		{
			// User chose not to save; proceed without saving
			onProceed.run();
			return;
		}
		
		// Embedded, non-checkpoint projects stop here after the prompt, and this method neither
		// saves nor runs onProceed for them.
		if(m_project.isEmbedded() && !m_project.isCheckpointProject())
			return;
		else if(m_project.isCheckpointProject()) {
			// The project's current design session is the checkpoint that gets saved, whichever
			// design was passed in. A read-only checkpoint shows a warning, and onProceed does not
			// run.
			Design chkpt = m_project.getCurrentDesignSession();
			if(chkpt.isReadOnlyFile()) {
				String message = "Checkpoint '" + new File(chkpt.getDesignPath()).getName() + "' is read-only. To save your work, please use the 'File | Write Checkpoint...' command.";
				MessageDialogs.showMessage(m_planAheadTab.getTopLevelFrame(),	message,"Read-Only Checkpoint", JOptionPane.WARNING_MESSAGE);
				return;
			} else {
				saveCheckpointAndRun(chkpt, onProceed);
			}
		} else {
			// For ordinary projects, DesignSaver receives onProceed along with the design and the
			// active tab.
			DesignSaver.saveProject(design, m_planAheadTab.getActiveProjectTab(), onProceed);
		}

		
	}
	
	/** Save a checkpoint and proceed */
	
	private void saveCheckpointAndRun(Design design, Runnable onProceed)
	{
		CheckpointSaveTask task = new CheckpointSaveTask(m_planAheadTab, design, design.getDesignPath());
		task.addTaskListener(new RunOnDoneListener(this, onProceed));		
		TaskDialog dlg = new TaskDialog(m_planAheadTab.getTopLevelFrame(), task, false);
		
		dlg.startLongTask();
	}	

	/** Opens the update run dialog unless a matching run already exists */
	public static void openExperimentDialog(PlanAheadTab planAheadTab, Project project, Design design)
	{
		ExperimentRun experiment = findExperiment(project, design);
		if (experiment == null)
		{
			(new UpdateRunDialog(planAheadTab.getTopLevelFrame(), planAheadTab, project, design)).showDialog();
		}
	}
	
	/**
	 * Elaborated designs match synthesis runs, and all other designs match implementation runs. A
	 * run must also use the same part and design group as the design. The first match in the
	 * manager's order is returned.
	 */
	private static ExperimentRun findExperiment(Project project, Design design)
	{		
			DeviceInfo2 deviceInfo = design.getDevice();
			DesignGroup sourceFileGroup = design.getDesign();
			for (Iterator i = project.getExperimentMgr().iterateRuns(); i.hasNext(); )
			{
				ExperimentRun experimentRun = (ExperimentRun) i.next();
				if ((design.isElaborated() && experimentRun.isSynthesisRun()) ||
					(!design.isElaborated() && experimentRun.isImplementation()))
				{
					if (project.getPartForRun(experimentRun).equals(deviceInfo) && project.getDesignGroup(experimentRun).equals(sourceFileGroup))
						return experimentRun;
				}
			}
			//not found	
			return null;
	}
		
	/** Saves all the modified files and designs selected by the user. */
	public void promptSaveAll() 
	{
		if (!noBackgroundTaskRunning()) return;

		if (hasUnsavedChanges())
		{
			activeDialog = new SaveProjectDialog(this);
			activeDialog.showDialog();
			if (activeDialog.isOK()) {
				Collection projects = activeDialog.getSelectedProjects();
				if (promptSaveSelected(projects, false))
					return;

				saveAndContinue(activeDialog, projects);
			}
		}
	}

	/** Saves project. On OK, pendingAction runs after the save
	 * @param saveLabel Name of the pending operation, shown in the prompt
	 */
	public void promptSaveProject(String saveLabel, Runnable pendingAction) 
	{
		if (!noBackgroundTaskRunning()) return;

		// Starts as CANCEL_OPTION, so when nothing is modified the action runs once in the else
		// branch and the save branch is skipped.
		int response = JOptionPane.CANCEL_OPTION;
		if (hasUnsavedChanges())
		{
			String projName = "";
			// The project name is added only when more than one project is open. For example, a
			// saveLabel of " Closing Project " gives "OK to save project 'p' before closing
			// project?".
			if (PlanAhead.sharedInstance().getAllProjects().size() > 1)
				projName = " '" + m_planAheadTab.getProject().getName() + "'";
			String prompt = "OK to save project" + projName + " before " + saveLabel.trim().toLowerCase() + "?";
			response = MessageDialogs.showConfirm(m_planAheadTab.getTopLevelFrame( ), prompt, "Save Project", 
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
		}
		else
			pendingAction.run();

		if (response == JOptionPane.OK_OPTION)
		{
			this.pendingAction = pendingAction;
			// Null dialog and null selection make prepareSave consider every modified design and
			// text editor.
			saveAndContinue((SaveProjectDialog) null, (Collection) null);
		}
	}	

	/** Prepares the save of all modified views and, if a target is given, runs a follow-up task */
	public void prepareSaveAndRunTask(String target, String label, Runnable pendingAction, boolean firstOption, boolean secondOption)
	{
		this.pendingAction = pendingAction;
		if (!prepareSave((SaveProjectDialog) null, (Collection) null))
			return;

		if (target != null)
		{
			SaveAndCloseTask task = new SaveAndCloseTask(this, label, target, firstOption, secondOption);
			new TaskDialog(m_planAheadTab.getTopLevelFrame(), task).startLongTask();
		}
	}

	/**
	 * The parameter shadows the field. The save starts when files or views were collected, or when
	 * text editors were checked in the dialog even if none was collected. Otherwise the stored
	 * action runs at once.
	 */
	private void saveAndContinue(SaveProjectDialog activeDialog, Collection projects)
	{
		if (!prepareSave(activeDialog, projects))
			return;

		if (filesToSave.size() > 0 || modifiedTabs.size() > 0 || (activeDialog != null && activeDialog.isTextEditorsChecked()))
			saveAllFiles(activeDialog);
		else if (pendingAction != null)
			pendingAction.run();
	}
	
	/** Collects the views, text editors and IP packages to save and resolves conflicts per design group.
	 * If the dialog is null, all modified designs and text editors are considered.
	 * Returns false if the user cancelled or a design save failed.
	 */
	private boolean prepareSave(SaveProjectDialog activeDialog, Collection projects)
	{
		if (projects != null)
		{
			// A single checkpoint design is saved directly
			if (projects.size() == 1 && ((Design) projects.iterator().next()).isCheckpoint()) {
				saveCheckpointAndRun((Design) projects.iterator().next(), null);
			} else if (!DesignSaver.saveProjects(projects, m_planAheadTab)) {
				return false;
			}
		}
		// The lists are recreated on every call, which drops the previous flow's results. This
		// must happen before resolveConflicts fills them.
		modifiedTabs = new ArrayList<ViewContext2>();
		deferredTabs = new ArrayList();
		filesToSave = new ArrayList();
		reservedTabs = new ArrayList();

		// In labtools standalone mode the lists stay empty, so saveAndContinue only runs the
		// pending action.
		if (HSystem.isLabtoolsStandaloneMode())
			return true;

		// Get designs that need to be saved
		HashMap groupToTabMap = new HashMap();
		HashMap groupToTextMap = new HashMap();
		ArrayList views = new ArrayList(m_planAheadTab.getProjectTabs());
		Iterator it = views.iterator();
		
		while (it.hasNext())
		{
			ViewContext2 view = (ViewContext2) it.next();
			Design design = view.getDesign();
			// Selected views with a modified design source go straight into modifiedTabs, skipping
			// grouping and conflict resolution. This happens only when a selection exists.
			if(projects != null && design.hasDesignSource() && design.getDesignSource().isModified() && projects.contains(design)) {
				modifiedTabs.add(view);
				continue;
			}
			// With no selection, every view with unsaved design changes is included. Views are
			// grouped by DesignGroup because views sharing constraints must be resolved together.
			// For example, two modified views of one group lead to a ConflictDialog.
			if (design.hasUnsavedChanges() && (projects == null || projects.contains(design)))
			{
				//the design in this window has unsaved changes
				DesignGroup designGroup = design.getDesign();
				ArrayList designTabList = (ArrayList) groupToTabMap.get(designGroup);
				if (designTabList == null)
				{
					designTabList = new ArrayList();
					groupToTabMap.put(designGroup, designTabList);
				}

				//add this view to the list of the designs for the same source group that have unsaved changes
				designTabList.add(view);
			}
		}
		
		// Only the active tab's editors are matched, using File.equals on the group's source
		// files. This compares abstract paths, unlike the absolute-path check in findTargetFile.
		// Editors for files outside every group are never collected.
		if (activeDialog == null || activeDialog.isTextEditorsChecked())
		{
			Collection textEditors = m_planAheadTab.getActiveProjectTab().getProjectWorkspace().getEditors();

			Iterator groupIT = m_project.getDesignMgr().getDesignGroups().iterator();
			while (groupIT.hasNext())
			{
				DesignGroup designGroup = (DesignGroup) groupIT.next();

				DesignIterator sourceIT = designGroup.fileIterator();
				while (sourceIT.hasNext())			//for each source file in the group 
				{
					File file = sourceIT.nextSrcFile().getFile();

					//find text editors that have this design file open
					Iterator textIT = textEditors.iterator();
					while (textIT.hasNext())
					{
						SourceFile textEditor = (SourceFile) textIT.next();
						if (file.equals(textEditor.getFile()))
						{
							ArrayList textList = (ArrayList) groupToTextMap.get(designGroup);
							if (textList == null)
							{
								textList = new ArrayList();
								groupToTextMap.put(designGroup, textList);
							}
							textList.add(textEditor);
						}
					}
				}
			}
		}
		
		// write the selected IP packages
		if (activeDialog != null)
		{
			Collection ipPackages = activeDialog.getSelectedIpPackages();
			if (!ipPackages.isEmpty())
			{
				Iterator itIP = ipPackages.iterator();
				while (itIP.hasNext())
				{
					IPComponentDefinition curIPDef = (IPComponentDefinition) itIP.next();
					curIPDef.write(false);
				}
			}
		}
		
		// Every design group is visited. Groups with neither views nor editors return true at
		// once.
		Iterator groupIter = m_project.getDesignMgr().getDesignGroups().iterator();

		while (groupIter.hasNext())
		{
			DesignGroup designGroup = (DesignGroup) groupIter.next();
			if(!resolveConflicts(designGroup, (ArrayList) groupToTabMap.get(designGroup), (ArrayList) groupToTextMap.get(designGroup)))
				return false;	// cancelled
		}
		
		// check if there are runs to overwrite
		for (ViewContext2 tab : new ArrayList<ViewContext2>(modifiedTabs))
		{
			Design design = tab.getDesign();
			if (design.isRunBased())
			{
				ExperimentRun rti = design.getRunInfo().getSynthRun();
				if (design.isRunComplete() && (rti == null || !rti.isStale()))
					continue;

				OverwriteConstraintsDialog overwriteDialog = new OverwriteConstraintsDialog(tab, false);
				overwriteDialog.showDialog();
				if (!overwriteDialog.isOK())
					return false;	// cancelled

				// When the user chooses Save As, whose dialog saves them, this design's constraints
				// are not saved with the others.
				if (overwriteDialog.saveAsRequested)
					modifiedTabs.remove(tab);
			}
		}
		
		return true;
	}

	/**
	 * Saves the text editors first, reporting each failed file and moving on to the next. It then
	 * collects the designs of modifiedTabs and starts SaveConstraintsTask with a listener given
	 * this guard and the dialog.
	 */
	final void saveAllFiles(SaveProjectDialog activeDialog)
	{	
		Iterator it = filesToSave.iterator();
		while (it.hasNext())
		{
			SourceFile sourceFile = (SourceFile) it.next();
			try
			{				
				sourceFile.save();
			}
			catch (IOException ioe)
			{
				MessageDialogs.showMessage(m_planAheadTab.getTopLevelFrame( ), "Unable to save file " + HFileUtils.getPath(sourceFile.getFile()), "Save File", JOptionPane.ERROR_MESSAGE);
			}
		}
		
		ArrayList<Design> designs = new ArrayList<Design>();
		// tabsCopy refers to the same list as modifiedTabs.
		ArrayList<ViewContext2> tabsCopy = modifiedTabs;
		Iterator tabIter = tabsCopy.iterator();
		while (tabIter.hasNext())
		{
			ViewContext2 tab = (ViewContext2) tabIter.next();
			designs.add(tab.getDesign());
		}
		
		// The read-only check comes after the text files are saved, so they are written even when
		// the checkpoint save is refused.
		if(m_project.isCheckpointProject()) {
			Design chkpt = m_project.getCurrentDesignSession();
			if(chkpt.isReadOnlyFile()) {
				String message = "Checkpoint '" + new File(chkpt.getDesignPath()).getName() + "' is read-only. To save your work, please use the 'File | Write Checkpoint...' command.";
				MessageDialogs.showMessage(m_planAheadTab.getTopLevelFrame(),	message,"Read-Only Checkpoint", JOptionPane.WARNING_MESSAGE);
				return;
			}
		}

		SaveConstraintsTask task = new SaveConstraintsTask(m_planAheadTab, designs);
		task.addTaskListener(new CompletionListener(this, activeDialog));
		TaskDialog dlg = new TaskDialog(m_planAheadTab.getTopLevelFrame(), task);
			
		dlg.startLongTask();	
	}
	
	/**
	 * Resolves one design group. Editors alone are queued without asking, and a single view with
	 * no editors is queued directly. Several views, or views together with editors, go to
	 * ConflictDialog. A cancel returns false, and prepareSave then stops.
	 */
	private boolean resolveConflicts(DesignGroup designGroup, ArrayList viewList, ArrayList fileList)
	{
		if (viewList == null && fileList == null)
		{
			return true;
		}
		else if (viewList == null)
		{
			filesToSave.addAll(fileList);
		}
		else if (viewList.size() == 1 && fileList == null)
		{
			modifiedTabs.addAll(viewList);
		}
		else
		{
			ConflictDialog dialog = new ConflictDialog(this, designGroup, viewList, fileList);
			dialog.showDialog();
			if (!dialog.isOK())
				return false;
		}
		return true;
	}
	
	// Prompts to save modified IP Integrator designs before the pending action runs
	public void promptSaveIpIntegrator(String saveLabel, Runnable pendingAction) {
		if (!noBackgroundTaskRunning()) return;
		
		int numIpDesigns = 0;
		// A design counts only when it has a non-null design source that is modified.
		for (Design design: (CopyOnWriteArrayList<Design>) m_project.getDesignSessions()) {
			if (design.getDesignSource() != null && design.getDesignSource().isModified()) {
				numIpDesigns++;
			}
		}
		
		if (numIpDesigns > 0) {
			activeDialog = new SaveProjectDialog(this, saveLabel, true, DesignTask.IP_INTEGRATOR);
			activeDialog.showDialog();
			if (activeDialog.isOK()) {
				// Unlike the other entry points, there is no source-save prompt here, and the
				// selection goes straight to saveAndContinue.
				if (activeDialog.hasAnySelection()) {
					Collection projects = activeDialog.getSelectedProjects();
					this.pendingAction = pendingAction;
					saveAndContinue(activeDialog, projects);
				} else {
					pendingAction.run();
				}
			}	
		} else {
			pendingAction.run();
		}
	}
	
	/** Saves and closes all waveforms before running the pending action; stops if that fails */
	public void closeWaveforms(PlanAheadTab2 planAheadTab, Runnable pendingAction) {
		// With no tab or no dashboard manager, the action runs directly. A failed waveform save
		// stops the flow without running it.
		if (planAheadTab != null) {
			DashboardManager dashMan = planAheadTab.getDashboardManager();
		
			if (dashMan != null) {
				if (!dashMan.saveAndCloseAllWaveforms()) {
					return;
				}
				
				// The closing flag is set only after every waveform was saved and closed, and
				// before the action runs.
				dashMan.setClosing(true);
			}
		}
		pendingAction.run();
	}

	static String getSaveLabel(Project project)
	{
		// The assert only fires when assertions are enabled. Otherwise a null project fails at the
		// isCheckpointProject call.
		assert project != null;
	
		return (project.isCheckpointProject() ? "Save Checkpoint" : "Save Project");		
	}
	
	/** Closes the editor tabs whose path points inside an archive ("!/") */
	final void closeTextEditors()
	{
		// Only the editors of the active tab's workspace are checked. For example, a file named
		// "ip.zip!/top.v" is closed.
		FileManager fm = m_planAheadTab.getActiveProjectTab().getProjectWorkspace();
		ArrayList tabs = fm.getEditors();
		Iterator i = tabs.iterator();
		while (i.hasNext())
		{
			SourceFile tab = (SourceFile) i.next();
			String name = tab.getFileName();
			if (name.contains("!/"))
				fm.closeView(tab);
		}
	}
	
	/** Returns the title followed by the comma-separated file names, truncated to 50 characters */
	public static String describeFileList(String title, Collection fileList)
	{
		// A null or empty list returns the title unchanged and untruncated. For example, title
		// "Files: " with a.xdc and b.xdc builds "Files: a.xdc, b.xdc" before truncation.
		if (fileList == null || fileList.size() == 0)
			return title;
		StringBuilder names = new StringBuilder(title);
		boolean hasAddedFiles = false;
		for (Iterator i = fileList.iterator(); i.hasNext(); )
		{
			SourceFile tab = (SourceFile) i.next();
			if (hasAddedFiles) names.append(", ");
			names.append(tab.getFile().getName());
			hasAddedFiles = true;
		}
		return Strings.truncate(names.toString(), 50);
	}

	/**
	 * Runs a batch task for the given designs.
	 */
	public static void runBatchTask(PlanAheadTab planAheadTab, Project project, Collection designs)
	{
   		// Every design is checked before any work starts, so one failure means no design is
   		// reloaded. Elaborated designs need sources. canReload is asked about the active tab on
   		// each pass, not about the design's own view.
   		for (Iterator i = designs.iterator(); i.hasNext(); ) {
            Design design = (Design) i.next();
            if(design.isElaborated() && !checkSourcesDefined(planAheadTab, project, "Reload Design"))
            	return; // an error was shown by the above method
            
            if (!ProjectSaveUtil.canReload(planAheadTab.getActiveProjectTab())) return;
   		}
		// An empty collection passes every check, and the batch task starts with no designs.
		BatchTask batchTask = new BatchTask(designs, project);
		TaskDialog dlg = new TaskDialog(planAheadTab.getTopLevelFrame(), batchTask);
		dlg.startLongTask();
	}
	
	/** Returns false if the operation cannot proceed because the project has no sources */
	private static boolean checkSourcesDefined(PlanAheadTab planAheadTab, Project project, String action)
	{
		// Only the active design group's files are checked, and only for projects that require
		// sources.
		if (project.requiresSources() && !project.getDesignMgr().getActiveGroup().hasFiles())
		{
			MessageDialogs.showMessage(planAheadTab.getTopLevelFrame( ), "There are no sources defined for this project. Please use the Add Sources command.", action, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
}
