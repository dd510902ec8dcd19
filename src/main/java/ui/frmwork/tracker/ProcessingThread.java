/*
 * Runs the owner's loadSourceFiles on its own thread, which keeps the event thread free while
 * loading.
 */
package ui.frmwork.tracker;

import java.io.File;

import javax.swing.SwingUtilities;

import ui.dlg.common.FileChooserField;

/**
 * Builds the coverage tabs from the chosen workspace, then closes the progress dialog.
 */
class ProcessingThread extends Thread
{
    final TrackerFrame owner;
    final FileChooserField field;
    final ProgressDialog dialog;

    ProcessingThread(TrackerFrame a_owner, FileChooserField a_field, ProgressDialog a_dialog)
    {
        owner = a_owner;
        field = a_field;
        dialog = a_dialog;
    }

    @Override
    public void run()
    {
        try
        {
            // The workspace holds the sources under src and the test trees under regression.
            File workspace = field.getFile();
            // If the field holds no file, the null parent makes both folders relative to the
            // working directory.
            owner.loadSourceFiles(new File(workspace, "src"), new File(workspace, "regression"));
        }
        finally
        {
            // Disposal sits in finally and goes through invokeLater. The dialog therefore closes
            // even when loading throws, and it is touched only on the event thread.
            SwingUtilities.invokeLater(() -> dialog.dispose());
        }
    }
}
