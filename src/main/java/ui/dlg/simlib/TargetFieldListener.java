/*
 * Refreshes the dialog's misc options and rebuilds its compile command whenever text is typed into
 * or removed from the watched field.
 */
package ui.dlg.simlib;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TargetFieldListener implements DocumentListener
{
    final CompileSimlibDialog dialog;

    TargetFieldListener( CompileSimlibDialog dialog )
    {
        this.dialog = dialog;
    }

    @Override
    public void insertUpdate(DocumentEvent e)
    {
        // Same two calls as removeUpdate, so typing and deleting both keep the command current.
        dialog.updateMiscOptions();
        dialog.buildCommand();
    }


    @Override
    public void removeUpdate(DocumentEvent e)
    {
        dialog.updateMiscOptions();
        dialog.buildCommand();
    }


    /**
     * Attribute-only changes leave the text as it was, so nothing is rebuilt.
     */
    @Override
    public void changedUpdate(DocumentEvent e)
    {
    }

}
