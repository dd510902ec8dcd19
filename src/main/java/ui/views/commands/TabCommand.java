package ui.views.commands;

import java.util.Collection;

import ui.MainWindow;
import ui.PABaseTab;
import ui.data.Netlist;
import ui.data.PAFloorplan;
import ui.data.SelectionModel;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.TabInfo;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.save.DesignOpener;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;

/** Base class for any command related to a design, either a ProjectTab command or a FloorplanTab command.
 */
public abstract class TabCommand extends CommandHandler {
	/** The parent main window. */
	public MainWindow m_mainWindow;

	/** The parent project. */
	public Project m_project;

	/** The optional parent project tab. */
	public ViewContext2 projectTab;

	/** The optional parent floorplan tab. */
	public ViewContext floorplanTab;

	/** The generic tab of this command. */
	public PABaseTab tab;

	/** The project tab of this command, under the name the commands use; same as projectTab. */
	public ViewContext2 mainWindowContext;

	/** Command constructor.
	 * @param tab the tab owning this command. */
	public TabCommand(PABaseTab tab) {
		super(tab);
		this.tab = tab;
		m_project = tab.getProject();
		m_mainWindow = tab.getMainWindow();

		// A tab can be both kinds, so both casts are tried, and each field stays null when its
		// type does not match.
		if (tab instanceof ViewContext2)
			projectTab = (ViewContext2) tab;
		mainWindowContext = projectTab;
		if (tab instanceof ViewContext)
			floorplanTab = (ViewContext) tab;
	}//TabCommand

	/** Evaluates if this command should show for the specified design task. */
	public boolean canShowForPage(DesignTask task) {
		return isAvailableFor(task) && canShowCommand();
	}//canShowForPage

	/** Evaluates if this command is offered on the page of the specified design task. */
	public boolean isAvailableFor(DesignTask task) {
		return true;
	}//isAvailableFor

	/** Evaluates if the page of the specified design task is not available, so the command is hidden there. */
	protected boolean isHiddenFor(DesignTask task) {
		return !isTabAvailable(task);
	}//isHiddenFor

	@Override
     public boolean canShowCommand() {
		// Read-only projects hide the command unless a subclass overrides canShowWhenReadOnly to
		// return true.
		if (m_project != null && m_project.isReadOnly() && !canShowWhenReadOnly())
			return false;
		return super.canShowCommand();
	}//canShowCommand

	protected boolean canShowWhenReadOnly() {
		return false;
	}//canShowWhenReadOnly

	/** Evaluates if this command enabled for the specified design task.
	 * @param task the target design task. */
	public boolean canRunOnTab(DesignTask task) {
		// While a long task runs, only the project manager or the task currently active may
		// proceed.
		if (!task.equals(DesignTask.PROJECT_MANAGER)) {
			if (HSystem.isLongTaskRunning() && projectTab != null && !projectTab.getPlanAheadTab().getCurrentTask().equals(task))
				return false; // no other task allowed
		}

		// Commands that need Tcl are blocked during any long task, the project manager included.
		if (HSystem.isLongTaskRunning() && requiresTcl())
			return false;

		return isTabAvailable(task) && canShowForPage(task) && isEnabledInTask(task);
	}//canRunOnTab

	/** Evaluates if this command is enabled on the page of the specified design task; commands override it to stay off on some pages. */
	public boolean isEnabledInTask(DesignTask task) {
		return true;
	}//isEnabledInTask

	/** Returns the project tab this command belongs to, or null if its tab is not a project tab. */
	public ViewContext2 getProjectTab() {
		return projectTab;
	}//getProjectTab

	/** Returns the floorplan tab this command belongs to, or null if its tab is not a floorplan tab. */
	public ViewContext getFloorplanTab() {
		return floorplanTab;
	}//getFloorplanTab

	protected boolean isProjectBusy() {
		Project project = tab != null ? tab.getProject() : null;
		return project != null && project.isBusy();
	}

	protected boolean isProjectLoading() {
		Project project = tab != null ? tab.getProject() : null;
		return project != null && project.isLoading();
	}

	/** True when the tab's project is a checkpoint opened on its own. */
	protected boolean isCheckpointMode() {
		Project project = tab != null ? tab.getProject() : null;
		return project != null && project.isCheckpointProject();
	}

	protected boolean isProjectLocked() {
		Project project = tab != null ? tab.getProject() : null;
		return project != null && project.isLocked();
	}

	/** True when the tab's project does not allow sources to be imported into it. */
	protected boolean isImportRestricted() {
		Project project = tab != null ? tab.getProject() : null;
		return project != null && project.isImportRestricted();
	}

	protected boolean isProjectStandalone() {
		Project project = tab != null ? tab.getProject() : null;
		return project != null && project.isStandalone();
	}

	protected boolean isSimulationStandaloneMode() {
		return tab != null && tab.isSimulationStandaloneMode();
	}

	protected PAFloorplan getFloorplan() {
		return tab.getFloorplan();
	}//getFloorplan

	public SelectionModel getSelection() {
		return tab.getSelection();
	}//getSelection

	protected boolean hasResults(DesignTask task) {
		boolean hasResults;

		// The design in the current tab is used when it belongs to the task; otherwise the active
		// page of that task is checked, and after that the run results.
		if (projectTab.getDesignTask().equals(task)) {
			hasResults = projectTab.getDesign().hasResults();
		} else {
			ViewContext2 ft = projectTab.getPlanAheadTab().getTaskPage(task).getActiveProjectTab();
			if (ft != null)
				hasResults = ft.getDesign().hasResults();
			else if (task.equals(DesignTask.RESULTS_ANALYSIS))
				hasResults = m_project.getImplRun().isDone();
			else
				hasResults = false;
		}
		return hasResults;
	}//hasResults

	protected boolean hasNetlistData(DesignTask task) {
		boolean hasNetlistData;

		// Same lookup as hasResults, falling back to the synthesis run for netlist planning.
		if (projectTab.getDesignTask().equals(task)) {
			hasNetlistData = projectTab.getDesign().getNetlist() != null;
		} else {
			ViewContext2 ft = projectTab.getPlanAheadTab().getTaskPage(task).getActiveProjectTab();
			if (ft != null)
				hasNetlistData = ft.getDesign().getNetlist() != null;
			else if (task.equals(DesignTask.NETLIST_PLANNING))
				hasNetlistData = m_project.getCurrentExperimentRun() != null && m_project.getCurrentExperimentRun().isDone();
			else
				hasNetlistData = false;
		}
		return hasNetlistData;
	}//hasNetlistData

	private boolean isTabAvailable(DesignTask task) {
		ViewContext2 projectTab = this.projectTab;
		Project project = m_project;

		// With no project tab, the owning tab is assumed to be a PlanAheadTab; if it is not, the
		// cast throws.
		if (projectTab == null)
			projectTab = ((PlanAheadTab) this.tab).getActiveProjectTab();
		if (project == null)
			project = this.tab.getProject();

		if (projectTab == null || project == null)
			return false;

		if (!projectTab.getDesign().isEmpty() && projectTab.getDesignTask().equals(task))
			return true; // this design page is already alive, we can use it

		ViewContext2 ft = projectTab.getPlanAheadTab().getTaskPage(task).getActiveProjectTab();
		if (ft != null && !ft.getDesign().isEmpty())
			return true; // other design page of the given task is already alive, we can use it

		if (task.equals(DesignTask.NETLIST_PLANNING))
			return !project.isRtlDesign() || project.getCurrentExperimentRun() != null && project.getCurrentExperimentRun().isDone();

		if (task.equals(DesignTask.RESULTS_ANALYSIS))
			return project.getImplRun().isDone();

		if (task.equals(DesignTask.RTL_PLANNING))
			return project.isRtlDesign() && !project.getDesignMgr().getDefaultSrcSet().isEmpty();

		return true;
	}//isTabAvailable

	@Override
	protected void run() {
	}//run

	public void runCommandForTab(Command command, DesignTask task) {
		PlanAheadTab tab = getPlanAheadTab();

		ViewContext2 ft = tab.getActiveProjectTab();
		// A new page is opened when the active page is empty and not program debug, or when it
		// belongs to a different task.
		if (ft.getDesign().isEmpty() && !ft.isProgramDebug() || !ft.getDesignTask().equals(task)) {
			ft = tab.getTaskPage(task).getActiveProjectTab();
			if (ft != null && !ft.getDesign().isEmpty()) { // switch existing page
				tab.switchToTask(task);
				// Runs the command only after switching to a live page of that task.
				runTabCommand(command);

			} else if (task.equals(DesignTask.PROGRAM_DEBUG)) {
				// the hardware manager has to be opened first
				CommandHandler h = tab.findCommand(ActionCommand.OPEN_HARDWARE_MANAGER);
				// The command runs only if the hardware manager opens successfully.
				if (h != null && h.canRunCommand() && h.runCommand())
					runTabCommand(command);
			} else {
				// The command is deferred until the design opens; CommandTaskListener runs it on
				// DONE.
				new DesignOpener(tab, task, new CommandTaskListener(this, command));
			}
		} else {
			runTabCommand(command);
		}
	}//runCommandForTab

	protected PlanAheadTab getPlanAheadTab() {
		return (this.tab instanceof PlanAheadTab ? (PlanAheadTab) this.tab : this.projectTab.getPlanAheadTab());
	}//getPlanAheadTab

	void runTabCommand(Command command) {
		TabCommand tc = findTabCommand(command);
		if (tc != null && tc.canRunCommand())
			tc.runCommand();
	}//runTabCommand

	protected TabCommand findTabCommand(Command command) {
		PlanAheadTab pt = getPlanAheadTab();
		TabCommand tc = null;
		// Search order is the active project tab first, then the PlanAheadTab; with no active
		// project tab the result is null.
		BaseTab t = pt.getActiveProjectTab();
		if (t != null) {
			tc = (TabCommand) t.findCommand(command);
			if (tc == null)
				tc = (TabCommand) pt.findCommand(command);
		}
		return tc;
	}//findTabCommand

	/** @return whether any of the selected design groups or source files is editable. */
	protected boolean isSelectionEditable() {
		// True as soon as any selected group or file is editable; an empty selection gives false.
		for (final DesignGroup group : (Collection<DesignGroup>) getSelection().getOfClass(DesignGroup.class)) {
			if (group.getFileSetType().isEditable())
				return true;
		}
		for (final SourceFile file : (Collection<SourceFile>) getSelection().getOfClass(SourceFile.class)) {
			if (file.getFileType().isEditable())
				return true;
		}
		return false;
	}//isSelectionEditable

	/** @return whether any of the selected design groups or source files can be removed from the design. */
	protected boolean isSelectionRemovable() {
		for (final DesignGroup group : (Collection<DesignGroup>) getSelection().getOfClass(DesignGroup.class)) {
			if (group.getFileSetType().isRemovable())
				return true;
		}
		for (final SourceFile file : (Collection<SourceFile>) getSelection().getOfClass(SourceFile.class)) {
			if (file.getFileType().isRemovable())
				return true;
		}
		return false;
	}//isSelectionRemovable

	@Override
	public void cleanup() {
		// After cleanup, getter-based checks like isProjectBusy still go through tab, while code
		// using m_project directly must allow for null.
		m_project = null;
	}//cleanup

	/** Returns true if the tab has a non-empty netlist */
	public boolean hasNetlist() {
		Netlist netlist = this.tab.getNetlist();
		return netlist != null && !netlist.isEmpty();
	}//hasNetlist

	public BaseView getActiveView() {
		return getProjectTab().getViewManager().getActiveView();
	}//getActiveView

	public TabInfo getActiveViewType() {
		BaseView view = getActiveView();
		return (view != null ? view.getViewType() : null);
	}//getActiveViewType

	public boolean isActiveViewType(TabInfo info) {
		return (getActiveViewType() == info);
	}//isActiveViewType
}//class TabCommand
