/*
 * Applies a preset chosen from the presets menu by passing the item's action command, which holds
 * the preset name, to the dialog's applyPreset.
 */
package ui.dlg.ip;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PresetSelectAction extends AbstractAction
{
	final PresetsAction action;


	PresetSelectAction( PresetsAction action )
	{
		this.action = action;
	}


	/*
	 * @see java.awt.event.ActionListener#actionPerformed( ActionEvent ae )
	 */
	@Override
	public void actionPerformed( ActionEvent ae )
	{
		String actionCommand = ae.getActionCommand();
		action.dialog.applyPreset( actionCommand );
	}
}
