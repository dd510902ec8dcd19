/*
 * Offers a view command that places the module behind the selected source file and design-graph
 * node into the block design shown by a BlockDesignWindow. canRun and run both resolve the module
 * the same way, through getSelectedSourceFile and then findModuleForSource, so the enabled state
 * and the action agree. When the workspace's active view is a BlockCanvas, the module is dropped
 * onto it directly. Otherwise an AddModuleToBlockDesignTask adds it inside a task dialog.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.collections.IntVector;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignType;
import ui.data.design.SourceFile;
import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;
import ui.views.BaseView;
import ui.views.blockdesign.BlockCanvas;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class AddModuleToBlockDesignAction extends ViewCommand
{
	BlockDesignWindow view;

	public AddModuleToBlockDesignAction(BlockDesignWindow view)
	{
		super(view);
		this.view = view;
	}

	@Override
	public boolean canShow()
	{ return HSystem.isEnableModuleReference(); }

	@Override
	protected boolean canRun()
	{
		SourceFile sf = getSelectedSourceFile();
		if(sf == null)
			return false;

		// A locked design manager disables the command even when a matching module exists.
		if(m_project.getDesignMgr().isLocked())
			return false;

		DesignFileObject moduleGate = findModuleForSource(sf);

		if(moduleGate == null)
			return false;

		return true;
	}

	@Override
	protected void run()
	{
		SourceFile sf = getSelectedSourceFile();
		if(sf == null)
			return;

		DesignFileObject moduleGate = findModuleForSource(sf);
		if(moduleGate == null)
			return;

		BaseView topView = view.getBlockWorkspace().getActiveView();
		if(topView instanceof BlockCanvas)
		{
			BlockCanvas blockCanvas = (BlockCanvas) topView;
			// A null drop location is passed, so where the module lands is left to the canvas.
			blockCanvas.dropSelectablesAt(null, Collections.singletonList(moduleGate));
		}
		else
		{
			// Without an active canvas, the add runs as a long task with the window's main window
			// as parent.
			AddModuleToBlockDesignTask task = new AddModuleToBlockDesignTask(this, moduleGate);
			new TaskDialog(view.getMainWindow(), task).startLongTask();
		}
	}

	private SourceFile getSelectedSourceFile()
	{
		ArrayList sources = projectTab.getSelection().findObjects(ObjectType.SRC_FILE);
		// Exactly one selected source file is required; selecting none or several gives null,
		// which disables the command.
		return sources.size() == 1 ? (SourceFile) sources.get(0) : null;
	}

	private DesignFileObject findModuleForSource(SourceFile sf)
	{
		// The module name comes from the first selected design-graph node, so the selection must
		// hold both a source file and such a node.
		Selectable selection = projectTab.getSelection().getFirstOfType(ObjectType.DESIGN_GRAPH_NODE);
		if(selection == null)
			return null;

		String moduleName = ((DesignFileObject) selection).getModuleName();
		if(moduleName == null || moduleName.length() == 0)
			return null;

		IntVector types = new IntVector();
		ui.data.design.DesignFactory.collectBdSupportedModuleTypes(types);
		// Gives up unless RTL is among the module types the block design supports.
		if(!types.contains(DesignType.RTL.getID()))
			return null;

		Iterable result = ui.data.design.DesignFactory.findAddModules(view.findDesignFile(), DesignType.RTL.getID());
		// Scans the RTL modules that can be added to this view's design file and returns the first
		// whose source file and module name both match; for example, source a.v with node module
		// fifo matches only the fifo entry from a.v.
		for(Iterator iter = result.iterator(); iter.hasNext();)
		{
			DesignFileObject objFile = (DesignFileObject) iter.next();
			if(objFile.getSourceFile().equals(sf) && objFile.getModuleName().equals(moduleName))
				return objFile;
		}
		return null;
	}

	@Override
	public String getHandlerName()
	{
		return "AddModuleToBlockDesign";
	}
}
