package ui.dlg.language;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

/**
 * Listen for changes in the Verilog options and set changed to true
 */

class VerilogChangeListener implements SelectionListener
{
	/**
	 * LanguageOptionsPanel
	 */
	final LanguageOptionsPanel panel;
	
	/**
	 * Constructor
	 */
	VerilogChangeListener(LanguageOptionsPanel panel)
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
		// Flags the change and notifies the panel's listener with null, which must already be set.
		panel.changed = true;	
		panel.listener.onAfterSelect(null);
	}
}
