/*
 * Handles Apply Configuration from the presets menu. A UserPresetLoader loads a saved preset for
 * the dialog's core instance. Only when that load succeeds does it either defer reloading the
 * dialog from the loader or just query the preset name, depending on a project setting.
 */
package ui.dlg.ip;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import ui.data.common.ProjectSettings;
import ui.data.coregen.editor.UserPresetLoader;

class ApplyConfigurationAction extends AbstractAction
{
	final PresetsAction action;


	ApplyConfigurationAction( PresetsAction action )
	{
		this.action = action;
	}


	/*
	 * @see java.awt.event.ActionListener#actionPerformed( ActionEvent event )
	 */
	@Override
	public void actionPerformed( ActionEvent event )
	{
		UserPresetLoader loader = new UserPresetLoader();
		if ( loader.loadPreset( action.dialog.coreInstance, action.dialog ) )
		{
			if ( ProjectSettings.getInstance().getBoolValue( "ipgui.enableResetonPreset" ) )
			{
				// Runs later on the event thread, after this handler has returned.
				SwingUtilities.invokeLater( () -> action.dialog.loadPreset( loader, "", false, false ) );
			}
			else
			{
				loader.getPresetName( action.dialog.coreInstance );
			}
		}
	}
}
