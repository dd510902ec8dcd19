/*
 * Opens the add-sources wizard for the project tab and preselects a source category from what is
 * selected in the project. canShow gates the command on project and tool modes, and canRun reuses
 * that gate. run first checks read-only status, then applyCategory inspects the selection before
 * the wizard is shown. When no rule matches, the wizard keeps its own default category.
 */
package ui.views.commands;

import java.util.Collection;
import java.util.Iterator;

import ui.data.SelectionModel;
import ui.data.common.ProjectSettings;
import ui.data.common.SelectableGroup;
import ui.data.design.DesignGroup;
import ui.data.design.FileSet;
import ui.dlg.addsource.AddSourcesWizard;
import ui.dlg.addsource.SourceCategory;
import ui.frmwork.Command;
import ui.utils.HSystem;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

public class AddSourcesAction extends ViewCommand
{
	public AddSourcesAction(ViewContext2 context)
	{
		super(context);
	}

	@Override
	protected boolean canRun()
	{
		return canShowCommand();
	}

	@Override
	public boolean canShow()
	{
		// Hidden for standalone, restricted or locked projects and in system-view and
		// simulation-standalone modes; in labtools-standalone mode it shows only for hardware
		// projects with the hwx flow enabled.
		return !isProjectStandalone() && !HSystem.isSystemViewMode() && !m_project.isRestricted() && !isProjectLocked() && !isSimulationStandaloneMode()
				&& (!HSystem.isLabtoolsStandaloneMode() || ProjectSettings.isEnableHwxFlow() && m_project.isHardwareProject());
	}

	@Override
	protected void run()
	{
		// A failed read-only check stops here, before any wizard is built.
		if(!projectTab.checkReadOnlyProject())
			return;

		AddSourcesWizard wizard = new AddSourcesWizard(projectTab);
		applyCategory(wizard);
		TimingWizardDialog.showWizard(wizard);
	}

	private void applyCategory(AddSourcesWizard wizard)
	{
		SelectionModel selection = this.getProjectTab().getSelection();
		Collection<DesignGroup> designObjects = selection.getOfClass(DesignGroup.class);
		// The file-set branch applies only when every selected item is a DesignGroup; an empty
		// selection also lands here and sets nothing, while a mixed selection falls to the
		// group-name branch.
		if(designObjects.size() == selection.getSelectables().size())
		{
			// All groups must share one file-set type, so the first group's type stands for all of
			// them; for example, two constraint sets select the constraint category, while a
			// constraint set plus a simulation set selects nothing.
			if(!designObjects.isEmpty() && FileSet.allSameType(designObjects))
			{
				FileSet fileSet = designObjects.iterator().next().getFileSetType();
				if(fileSet.isConstraintSet())
					wizard.setSourceType(SourceCategory.constraint);
				else if(fileSet.isDesignSources())
					wizard.setSourceType(SourceCategory.design);
				else if(fileSet.isReconfig())
					wizard.setSourceType(SourceCategory.reconfig);
				else if(fileSet.isSimulationSet())
					wizard.setSourceType(SourceCategory.simulation);
			}
		}
		else
		{
			// The same all-or-nothing rule applies to plain groups, which are matched by display
			// name; only the two names below set a category.
			Collection<SelectableGroup> selectGroups = selection.getOfClass(SelectableGroup.class);
			if(selectGroups.size() == selection.getSelectables().size())
			{
				if(!selectGroups.isEmpty() && haveSameName(selectGroups))
				{
					String name = selectGroups.iterator().next().getName();
					if(name.equals("Constraints"))
						wizard.setSourceType(SourceCategory.constraint);
					else if(name.equals("Simulation Sources"))
						wizard.setSourceType(SourceCategory.simulation);
				}
			}
		}
	}

	private boolean haveSameName(Collection<SelectableGroup> selectGroups)
	{
		// Returns true for an empty collection or a single group; if the reference name is still
		// null, the next group's name becomes the reference.
		String name = null;
		for(Iterator iter = selectGroups.iterator(); iter.hasNext();)
		{
			SelectableGroup group = (SelectableGroup) iter.next();
			if(name == null)
			{
				name = group.getName();
			}
			else if(!name.equals(group.getName()))
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public void runCommandForTab(Command command, DesignTask task)
	{
		// Runs only when canRunCommand allows it; the passed command and task are not used.
		if(canRunCommand())
			runCommand();
	}

	@Override
	public String getHandlerName()
	{
		return "AddSources";
	}
}
