package ui.dlg.export;

import java.io.File;

import ui.cmd.ProjectCommands;
import ui.CommandsProcessor;
import ui.views.messages.BackgroundTask;

class ExportHardwareTask extends BackgroundTask {
	final String hwxPath;
	final ExportLabEditionDialog dialog;
	
	ExportHardwareTask(ExportLabEditionDialog dialog, String hwxPath) {
		this.dialog = dialog;
		this.hwxPath = hwxPath;
	}
	
	@Override
	public String getTaskTitle() {
		return ExportLabEditionDialog.dialogTitle;
	}

	@Override
	public String getTaskInitialMessage() {
		return "Exporting hardware container file";
	}
	
	@Override
	public void runTask() {
		super.runTask();
	
		// Paths are wrapped in braces so Tcl takes them literally, spaces included.
		String command = "write_hwx {"+hwxPath+"}";
		int i = 0;
		for(LabEditionFile t : LabEditionFile.values()) {
			if(dialog.fileCheckBoxes[i].isSelected()) {
				String fname = dialog.fileChoosers[i].getTextComponent().getText().trim();
				// Files that are checked but have blank text are left out of the command.
				if (fname.length()>0)
					command += " "+t.m_tclOpt+" {"+fname+"}";
			}
			i++;
		}
		File f = new File(hwxPath);
		// "-force" is added only when the target already exists.
		if (f.exists())
			command += " -force";

        // The current project is set first so the Tcl command runs against this dialog's project.
        ProjectCommands.setCurrentProject(dialog.m_project);
        CommandsProcessor.sharedInstance().execTclCommand(command);
	}
}
