/*
 * Routes clicks on the 'constraint' link of an empty BusSkewPathDialog to its
 * selectPathInSchematic method.
 */
package ui.views.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenReportListener implements ActionListener 
{
	final BusSkewPathDialog outer;
	
	OpenReportListener(final BusSkewPathDialog outer)
	{
    	this.outer = outer;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		outer.selectPathInSchematic();
	}
}
