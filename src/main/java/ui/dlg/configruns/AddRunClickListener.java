/*
 * Turns a click on the "Add" link in the empty-table overlay into a press of the panel's Add
 * button, so the link does whatever that button does.
 */
package ui.dlg.configruns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listener clicks the Add button to add a run.   
 */

class AddRunClickListener implements ActionListener
{
    //////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////
    final ConfigRunsPanel panel;

    //////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////
    AddRunClickListener(ConfigRunsPanel panel)
    {
    	this.panel = panel;
    }

    //////////////////////////////////////////////////
    // actionPerformed
    //////////////////////////////////////////////////
    @Override
	public void actionPerformed(ActionEvent e)
    {
    	
    	// doClick fires the button's action listeners as a user click would, and does nothing
    	// while the button is disabled.
    	panel.getAddButton().doClick();
    }
}
