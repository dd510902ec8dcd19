package ui.dlg.simlib;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens for document updates.  This in turn adjusts
 * the simulation exec path and rebuilds the command.
 */
class DirectoryFieldListener implements DocumentListener
{
    /**
     * Same handling for inserts and removals; attribute changes are ignored.
     */
    final CompileSimlibDialog dialog;

    DirectoryFieldListener( CompileSimlibDialog dialog )
    {
        this.dialog = dialog;
    }


    @Override
    public void insertUpdate(DocumentEvent e)
    {
        // Exec path is updated before the command is rebuilt, so the rebuild sees it.
        dialog.updateSimExecPath();
        dialog.buildCommand();
    }


    @Override
    public void removeUpdate(DocumentEvent e)
    {
        dialog.updateSimExecPath();
        dialog.buildCommand();
    }


    /**
     * Plain text documents do not fire attribute changes, so nothing is done.
     */
    @Override
    public void changedUpdate(DocumentEvent e)
    {
    }

}
