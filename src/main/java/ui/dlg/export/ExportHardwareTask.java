package ui.dlg.export;

import ui.cmd.DesignCommands;
import ui.data.common.ProjectSettings;
import ui.frmwork.Task;
import ui.utils.swing.radio.ResourceRadioButton;

/** Exports hardware as a background Task, displaying progress
 * Shows success or failure dialog and any details afterwards.
 */
class ExportHardwareTask implements Task {
    final String location;
    final ExportHardwareDialog2 dialog;
    
    ExportHardwareTask(ExportHardwareDialog2 dialog, String location) {
        this.dialog = dialog;
        this.location = location;
    }
    
    @Override
    public String getTaskTitle() {
       return ExportHardwareDialog2.exportTitle;
    }

    @Override
    public String getTaskInitialMessage() {
       return "Exporting hardware data files..."; 
    }

    @Override
    public boolean canCancelTask() {
       return false;
    }

    @Override
    public void runTask() {
        boolean lastChecked = false;
        
        
        // fileTypeRadios is null unless the dialog offered the choice. Index 0 is the .dsa button.
        if (dialog.fileTypeRadios != null)
        {
            ResourceRadioButton dsaButton = dialog.fileTypeRadios[0];
            lastChecked = dsaButton.isSelected();
        }
        
        // If only DSA is allowed, DSA is exported. If HDF is also allowed, DSA is exported only
        // when the .dsa radio was selected; otherwise HDF is exported.
        boolean exportDsa = ProjectSettings.isExportDsa4Everest() && DesignCommands.canExportAsDSA(); 
        
        if (exportDsa)
        {
            if (DesignCommands.canExportAsHDF() && lastChecked == false)
            {
                exportDsa = false;
            }
        }
        
        // The bitstream flag is read from the dialog's check box at the moment the task runs.
        DesignCommands.exportHardware(dialog.tab.getProject(), dialog.includeBitstream.isSelected(), location, exportDsa);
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
