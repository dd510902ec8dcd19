package ui.dlg.simlib;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens for document updates.  This in turn adjusts
 * the library location and rebuilds the command.
 */
class NameFieldListener implements DocumentListener
{
    /**
     * Same handling for inserts and removals; attribute changes are ignored.
     */
    final CompileSimlibDialog dialog;

    NameFieldListener( CompileSimlibDialog dialog )
    {
        this.dialog = dialog;
    }


    @Override
    public void insertUpdate(DocumentEvent e)
    {
        // Location is updated before the command is rebuilt, so the rebuild sees it.
        dialog.updateLibLocation();
        dialog.buildCommand();
    }


    @Override
    public void removeUpdate(DocumentEvent e)
    {
        dialog.updateLibLocation();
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
