/*
 * Background task with two modes, chosen by the constructor used: the export dialog mode and the
 * lab-edition mode. Every override branches on whether labDialog is set. In export mode it reads
 * the dialog's radio buttons and bitstream checkbox when it runs, and calls
 * DesignCommands.exportHardware. In lab mode it builds a write_hwx Tcl command from the lab
 * dialog's checked file choosers and runs it for that dialog's project.
 */
package ui.dlg.export;

import java.io.File;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands;
import ui.cmd.ProjectCommands;
import ui.data.common.ProjectSettings;
import ui.frmwork.Task;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.messages.BackgroundTask;

/** Exports hardware as a background Task, displaying progress
 * Shows success or failure dialog and any details afterwards.
 * Built from the lab edition dialog instead, it writes the hardware container file (write_hwx)
 * and runs as a plain BackgroundTask.
 */
class ExportHardwareTask extends BackgroundTask implements Task {
    final String location;
    final ExportHardwareDialog2 dialog;
	final String hwxPath;
	/**
	 * A non-null value selects lab-edition mode; each constructor sets exactly one of dialog or
	 * labDialog.
	 */
	final ExportLabEditionDialog labDialog;
    
    ExportHardwareTask(ExportHardwareDialog2 dialog, String location) {
        this.dialog = dialog;
        this.location = location;
        this.labDialog = null;
        this.hwxPath = null;
    }

	ExportHardwareTask(ExportLabEditionDialog dialog, String hwxPath) {
		this.dialog = null;
		this.location = null;
		this.labDialog = dialog;
		this.hwxPath = hwxPath;
	}
    
    @Override
    public String getTaskTitle() {
       if (labDialog != null) {
		return ExportLabEditionDialog.dialogTitle;
       }
       return ExportHardwareDialog2.exportTitle;
    }

    @Override
    public String getTaskInitialMessage() {
       if (labDialog != null) {
		return "Exporting hardware container file";
       }
       return "Exporting hardware data files..."; 
    }

    @Override
    public boolean canCancelTask() {
       // Only lab-edition mode can be cancelled, and there BackgroundTask decides.
       if (labDialog != null) {
           return super.canCancelTask();
       }
       return false;
    }

    @Override
    public void runTask() {
        if (labDialog != null) {
            runLabEditionTask();
            return;
        }
        // True only when the ".dsa" radio exists and is selected.
        boolean lastChecked = false;
        
        
        if (dialog.fileTypeRadios != null)
        {
            ResourceRadioButton dsaButton = dialog.fileTypeRadios[0];
            lastChecked = dsaButton.isSelected();
        }
        
        boolean exportDsa = ProjectSettings.isExportDsa4Everest() && DesignCommands.canExportAsDSA(); 
        
        if (exportDsa)
        {
            // Example: the setting is on, both formats are possible, and ".hdf" is picked, so
            // lastChecked is false and HDF is exported; if HDF is not possible, DSA is kept.
            if (DesignCommands.canExportAsHDF() && lastChecked == false)
            {
                exportDsa = false;
            }
        }
        
        DesignCommands.exportHardware(dialog.tab.getProject(), dialog.includeBitstream.isSelected(), location, exportDsa);
    }

	private void runLabEditionTask() {
		ExportLabEditionDialog dialog = labDialog;
		// The base class's runTask runs before the command is built and executed.
		super.runTask();
	
		String command = "write_hwx {"+hwxPath+"}";
		int i = 0;
		// The counter pairs each enum constant, in declaration order, with the checkbox and
		// chooser at the same index.
		for(LabEditionFile t : LabEditionFile.values()) {
			if(dialog.fileCheckBoxes[i].isSelected()) {
				String fname = dialog.fileChoosers[i].getTextComponent().getText().trim();
				// Names that are blank after trimming are skipped even when their box is checked.
				if (fname.length()>0)
					command += " "+t.m_tclOpt+" {"+fname+"}";
			}
			i++;
		}
		File f = new File(hwxPath);
		// -force is added only when the target file already exists.
		if (f.exists())
			command += " -force";

        ProjectCommands.setCurrentProject(dialog.m_project);
        CommandsProcessor.sharedInstance().execTclCommand(command);
	}

            
    @Override
    public void endTask(int status) {
        // Export mode ignores the end status; only lab-edition mode forwards it to BackgroundTask.
        if (labDialog != null) {
            super.endTask(status);
        }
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
