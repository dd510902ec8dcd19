package ui.dlg.language;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

/**
 * Listen for changes in GenericsUI and set changed to true
 */
class GenericsChangeListener implements SelectionListener
{
	/**
	 * Language Options Panel
	 */
	final LanguageOptionsPanel panel;
	/**
	 * Constructor
	 * 
	 * @param panel LanguageOptionsPanel
	 */
	GenericsChangeListener(LanguageOptionsPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public void onBeforeSelect(SelectionPanel selectionPanel)
	{
		
	}

	@Override
	public void onAfterSelect(SelectionPanel selectionPanel)
	{
		// Marks the panel changed and forwards to the panel's listener with a null panel, so that
		// listener must already be set.
		panel.changed = true;	
		panel.listener.onAfterSelect(null);
	}

}
