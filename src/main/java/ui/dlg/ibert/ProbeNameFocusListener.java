/*
 * Applies the custom name when the custom-name field loses focus. The Enter key also commits the
 * name this way, through ProbeNameKeyListener.
 */
package ui.dlg.ibert;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.utils.HSystem;
import ui.utils.swing.textfield.ResourceTextField;

  class ProbeNameFocusListener extends FocusAdapter
{
	final ProbePropertiesPanel owner;

	  ProbeNameFocusListener(ProbePropertiesPanel prope)
    {
        owner = prope;
    }

    @Override
    public void focusLost(FocusEvent e)
    {
        // applyNameChange opens a task dialog owned by the main window, so without one nothing is
        // applied.
        if(owner.m_mainWindow == null)
            return;
        // Skipped while a long task is running.
        if((e.getSource() instanceof ResourceTextField) && !HSystem.isLongTaskRunning())
            owner.applyNameChange();
        
    }

    @Override
    public void focusGained(FocusEvent e){}
}
