/*
 * Background task, started from AddModuleToBlockDesignAction when no block canvas is active, that
 * adds one module to the root block of the owning window's block design.
 */
package ui.views.commands;

import ui.cmd.DesignCommands2;
import ui.data.design.DesignFileObject;
import ui.data.model.RsbDiagramTree;
import ui.views.messages.BackgroundTask;

class AddModuleToBlockDesignTask extends BackgroundTask
{
	final DesignFileObject module;
	final AddModuleToBlockDesignAction owner;

	AddModuleToBlockDesignTask(AddModuleToBlockDesignAction owner, DesignFileObject module)
	{
		this.owner = owner;
		this.module = module;
	}

	@Override
	public String getTaskTitle()
	{
		return "Add Module to Block Design";
	}

	@Override
	public String getTaskInitialMessage()
	{
		return "Adding module to block design";
	}

	@Override
	public void runTask()
	{
		// The base task's work runs before the module is added.
		super.runTask();
		RsbDiagramTree rsbDiagram = owner.view.getBlockDesign();
		// The module name is resolved to a vlnv string through the root design, and the add call
		// takes both this string and the module object.
		String vlnv = rsbDiagram.getRootDesign().resolveVlnv(module.getModuleName());
		DesignCommands2.addModule(owner.view.getProject(), rsbDiagram, rsbDiagram.getRootBlock(), module, vlnv);
	}
}
