package ui.dlg.simlib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;

/**
 * Initiates the task for compiling simulation libraries.
 */
class CompileActionListener implements ActionListener
{
   final CompileSimlibDialog dialog;

    CompileActionListener( CompileSimlibDialog dialog )
    {
        this.dialog = dialog;
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed( ActionEvent e )
    {
        // When a long task is already running, nothing is updated, saved or started.
        if ( HSystem.checkLongTaskRunning( dialog ) )
            return;

        // Update the dialogs data objects with what is set from the GUI
        dialog.updateSimulatorSelection( false );
        dialog.updateLanguage();
        dialog.updateLibrary();
        dialog.updateXilinxIp();
        dialog.updateForce();
        dialog.updateVerbose();
        dialog.update32Bit();
        dialog.updateFamily();
        dialog.updateLibLocation();
        
        // Built after every update above, so the command reflects the current GUI state.
        dialog.buildCommand();

        // If we pass the simple validation method, then we'll go ahead and start the task
        if( dialog.isValidInput() )
        {
            // These run only for valid input, so nothing is saved when validation fails.
            dialog.updateSimExecPath();
            dialog.updateMiscOptions();
            dialog.savePreferences();
            dialog.saveLibLocation();
            // The task reads the dialog's command when it runs, so the command must already be
            // built here.
            new TaskDialog( dialog.projectContext.getTopLevelFrame(), new CompileTask( this) ).startLongTask();
            // Dismissed right after the task is started, not when it finishes.
            dialog.onOK(); // dismiss
        }
    }
    
}
