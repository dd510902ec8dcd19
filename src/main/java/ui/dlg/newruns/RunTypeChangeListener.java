/*
 * Forwards radio button changes on the run type page to updateNextPage. Events from buttons that
 * are not selected, such as the one the group just cleared, are ignored.
 */
package ui.dlg.newruns;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.radio.ResourceRadioButton;

class RunTypeChangeListener implements ChangeListener
{
	final RunTypePage m_runTypePage;
	
	RunTypeChangeListener(RunTypePage page)
	{
		m_runTypePage = page;
	}
	
	@Override
	public void stateChanged(ChangeEvent e)
	{
		if(e.getSource() instanceof ResourceRadioButton)
			if (((ResourceRadioButton) e.getSource()).isSelected()) 
				m_runTypePage.updateNextPage();
	}
}
