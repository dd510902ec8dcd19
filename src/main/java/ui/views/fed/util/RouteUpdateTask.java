/*
 * A task that cannot be cancelled and shows an indeterminate progress bar. It rebuilds route
 * storage through the window's route API, then endTask resets the editor's update state, repaints
 * the editor and refreshes the properties view.
 */
package ui.views.fed.util;

import javax.swing.SwingUtilities;

import ui.frmwork.Task;
import ui.views.ViewContext;
import ui.views.fededitor.FedEditor;

class RouteUpdateTask implements Task
{
	final ViewContext designWindow;
	final FedEditor designView;

	RouteUpdateTask(ViewContext designWindow, FedEditor designView)
	{
		this.designWindow = designWindow;
		this.designView = designView;
	}

	@Override
	public String getTaskTitle()
	{
		return "Updating Design Routing";
	}

	@Override
	public String getTaskInitialMessage()
	{
		return "Updating Design Routing...";
	}

	@Override
	public boolean canCancelTask()
	{
		return false;
	}

	@Override
	public void runTask()
	{
		designWindow.getRouteApi().updateRouteStorage();
	}

	@Override
	public void endTask(int rc)
	{
		// A null designView is skipped, but designWindow is used without a check, so it must not
		// be null.
		if (designView != null)
		{
			// The rc argument is not consulted, so -1 is set whether or not the update succeeded.
			designView.setRouteUpdateState(-1);
			if (!designView.isDead())
				designView.repaintAll();
		}

		ViewContext designWindow = this.designWindow;
		SwingUtilities.invokeLater(() -> {
			if (designWindow.getPropertiesView() != null)
				designWindow.getPropertiesView().refreshDialog();
		});
	}

	@Override
	public boolean isIndeterminate()
	{
		return true;
	}

	@Override
	public boolean showProgressBarImmediately()
	{
		return false;
	}
}
