/*
 * Shared action handler for the custom-name field and the three display-name radio buttons, which
 * tells the two kinds of source apart by type.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;
import ui.utils.swing.textfield.ResourceTextField;

class ProbeNameActionListener implements ActionListener
{
	  final ProbePropertiesPanel owner;

	  ProbeNameActionListener(ProbePropertiesPanel prope)
	  {
	    owner = prope;
	  }

	    @Override
	    public void actionPerformed(ActionEvent e)
	  {
	    if((e.getSource() instanceof ResourceTextField))
	    {
	        // Skipped while a long task runs, so no new name task starts while one is in progress.
	        if(!HSystem.isLongTaskRunning())
	        	owner.applyNameChange();

	    } else
	    {
	    	// refreshFields sets updatingFields while it selects a radio itself, so that selection
	    	// does not start another update.
	    	if (!owner.updatingFields)
	        owner.updateButtons();
	    }
	  }
}
