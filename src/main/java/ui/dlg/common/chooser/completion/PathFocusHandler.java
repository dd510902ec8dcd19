/*
 * Focus listener for the chooser's path field: gaining focus does nothing, and its private helper
 * selects all of the field's text unless the chooser dialogs have been disposed.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

import ui.dlg.common.chooser.FileChooserDialogs;

class PathFocusHandler extends FocusAdapter
{
    final JTextField field;
    
    PathFocusHandler(JTextField field)
    {
        super();
        this.field = field;
    }
    
    @Override
    public void focusGained(final FocusEvent e)
    {
    }

    private static void selectAllText(JTextField field)
    {
        if (FileChooserDialogs.disposed)
            return;

        field.selectAll();
    }
}
