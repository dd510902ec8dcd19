/*
 * On each loop count change, marks the language options panel as changed and passes the change on
 * to the panel's listener.
 */
package ui.dlg.language;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Sets changed flag to true
 */
class SpinnerChangeListener implements ChangeListener
{
	/**
	 * LanguageOptionsPanel
	 */
	final LanguageOptionsPanel panel; 
	
	/**
	 * Constructor
	 */
	SpinnerChangeListener(LanguageOptionsPanel panel)
	{
		this.panel = panel;
	}

	
	@Override
	public void stateChanged(ChangeEvent event)
	{
		this.panel.changed = true;
		// The panel's listener must be set before the spinner changes.
		this.panel.listener.onAfterSelect(null);
	}	
	
}
