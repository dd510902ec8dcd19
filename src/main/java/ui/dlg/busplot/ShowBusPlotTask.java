/*
 * Runs in the background to open a bus plot data file and show it in the project dashboard. When a
 * bus plot for the same path exists its data is reloaded, otherwise a new bus plot is added. The
 * outcome is recorded on the task status from CommandsProcessor, and any exception marks the task
 * failed. When a failed task ends, a warning naming the file is shown on the Swing event thread
 * unless the view reports itself dead.
 */
package ui.dlg.busplot;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.data.labtools.radix.DataTable;
import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.hardware.ChannelColors;
import ui.views.options.ChannelNode;
import ui.views.messages.BackgroundTask;
import ui.views.project.DashboardManager;

/**
 * Loads a bus plot data file and shows it as a bus plot.
 */
public class ShowBusPlotTask extends BackgroundTask {
	// ------------------------------------------------------------
	// -- Static Fields
	// ------------------------------------------------------------
	private static String FORMAT_NOTE = "Ensure that this file is the csv or ila_data format exported by write_hw_ila_data and does not contain any enumerated probe values.\n";
	protected String dataPath;
	protected ViewContext2 plotsView;

	/** Create the background task */
	public ShowBusPlotTask(ViewContext2 view, String dataPath) {
		super();
		plotsView = view;
		this.dataPath = dataPath;
	}

	@Override
	public String getTaskTitle() {
		return ActionCommand.SHOW_BUS_PLOT.getCaption();
	}

	@Override
	public String getTaskInitialMessage() {
		return new StringBuilder().append(getTaskTitle()).append("...")
				.toString();
	}

	/** Run the task */
	@Override
	public void runTask() {
		TaskStatus taskStatus = CommandsProcessor.getTaskStatus();
		try {
			DataTable table = ChannelColors.openDataFile(dataPath);
			// A missing or invalid table fails the task without touching the dashboard.
			if (table == null || !table.isValid()) {
				taskStatus.setState(TaskStatus.FAILED);
				return;
			}
			ChannelNode n = null;
			// now update or create Bus Plot Node 
			DashboardManager mgr = (DashboardManager) plotsView
					.getProjectWorkspace();
			// The lookup key is the data path, so reopening the same file refreshes its plot
			// instead of adding a second one.
			if (mgr != null && (n = mgr.findIlaBusPlot(dataPath)) != null)
				n.reloadData(table);
			else
				mgr.addIlaBusPlot(table);
			
			taskStatus.setState(TaskStatus.DONE);
		} catch (Exception e) {
			e.printStackTrace();
			taskStatus.setState(TaskStatus.FAILED);
		}
	}

	/** End the task */
	@Override
	public void endTask(int status) {
		super.endTask(status);

		if (status == TaskStatus.FAILED) {
			// The warning is queued on the Swing event thread and skipped when plotsView.isDead()
			// is true by then.
			SwingUtilities.invokeLater(() -> {

				if (plotsView.isDead())
					return;
				// report error
				String msg = "File " + dataPath
						+ " is not a valid ILA Bus Plot data file.\n"
						+ FORMAT_NOTE;
				MessageDialogs.showTypedMessage(plotsView.getTopLevelFrame(),
						msg, "Show Bus Plot", JOptionPane.WARNING_MESSAGE);
			});
		}
	}
}
