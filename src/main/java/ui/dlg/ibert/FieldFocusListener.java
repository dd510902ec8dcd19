package ui.dlg.ibert;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.utils.HSystem;
import ui.utils.swing.textfield.FormattedField;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Updates the model when fields lose focus
 */
class FieldFocusListener extends FocusAdapter
{
    final AbstractHardwarePropPanel owner;

    FieldFocusListener(AbstractHardwarePropPanel owner)
    {
        this.owner = owner;
    }
    /**
     * Commits the field value when focus is lost
     * 
     * @param e focus event object
     */
    @Override
    public void focusLost(FocusEvent e)
    {
        // Does nothing until the owner has a main window, for example during setup or after
        // teardown.
        if (owner.m_mainWindow == null)
            return;
        if ((e.getSource() instanceof ResourceTextField) || (e.getSource() instanceof FormattedField))
        {
            // The value is not committed while a long task is running, so field edits don't run
            // alongside it.
            if (!HSystem.isLongTaskRunning())
                owner.commitEdit();
        }
    }

    @Override
    public void focusGained(FocusEvent e)
    {

    }

}
