/*
 * Background task that writes the I/O ports in each format selected in ExportPortsDialog. It reads
 * the dialog's checkboxes and path fields directly and calls PortCommands.exportPorts once per
 * selected format with the project, floorplan and path. The task cannot be cancelled, reports
 * indeterminate progress, and does nothing with the end status.
 */
package ui.dlg.export;

import ui.cmd.PortCommands;
import ui.cmd.SourceFileType;
import ui.frmwork.Task;

class ExportPortsTask implements Task {

	final ExportPortsDialog dialog;

	ExportPortsTask(final ExportPortsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public String getTaskTitle() {
		return "Export Ports";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Exporting ports...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		PortCommands cmds = new PortCommands();
		// Formats run in the order Verilog, VHDL, CSV, XDC, sharing one PortCommands instance.
		if (this.dialog.verilogCheck.isSelected()) {
			String fullName = this.dialog.verilogChooser.getPathText(false);
			cmds.exportPorts(this.dialog.m_project, this.dialog.floorplan,
				fullName, SourceFileType.VERILOG);
		}
		if (this.dialog.vhdlCheck.isSelected()) {
			String fullName = this.dialog.vhdlChooser.getPathText(false);
			cmds.exportPorts(this.dialog.m_project, this.dialog.floorplan,
				fullName, SourceFileType.VHDL);
		}
		// The CSV and XDC controls exist only in floorplan views, so they are read only then.
		if (this.dialog.isFloorplan()) {
			if (this.dialog.csvCheck.isSelected()) {
				String fullName = this.dialog.csvChooser.getPathText(false);
				cmds.exportPorts(this.dialog.m_project, this.dialog.floorplan,
					fullName, SourceFileType.CSV);
			}
			if (this.dialog.xdcCheck.isSelected()) {
				String fullName = this.dialog.xdcChooser.getPathText(false);
				cmds.exportPorts(this.dialog.m_project, this.dialog.floorplan,
					fullName, SourceFileType.XDC);
			}

		}
	}

	@Override
	public void endTask(int status) {
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}
}
