/*
 * Reloads a bus plot data file in the background into a given plot model instead of finding or
 * adding a dashboard plot. Reading the file, status handling and the failure warning work as in
 * ShowBusPlotTask; only the destination of the new table and the task title differ.
 */
package ui.dlg.busplot;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.data.labtools.radix.DataTable;
import ui.views.ViewContext2;
import ui.views.hardware.ChannelColors;
import ui.views.hardware.options.ReportFormats;

public class UpdateBusPlotTask extends ShowBusPlotTask {
	
	private ReportFormats plotsModel;
	/** Create the background task */
	public UpdateBusPlotTask(ViewContext2 view, String dataPath, ReportFormats plots) {
		super(view, dataPath);
		this.plotsModel = plots;
	}

	@Override
	public String getTaskTitle() {
		return "Update Bus Plot Data";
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
			if (table == null || !table.isValid()) {
				taskStatus.setState(TaskStatus.FAILED);
				return;
			}

			// The model is updated only after the table has loaded and passed isValid.
			plotsModel.updateData(table);
			taskStatus.setState(TaskStatus.DONE);
		} catch (Exception e) {
			e.printStackTrace();
			taskStatus.setState(TaskStatus.FAILED);
		}
	}
}
