/*
 * Opens the Save Current Configuration dialog over the IP customization dialog for its model. The
 * dialog is at least 400 wide and at least 250 tall, or at least 400 tall when the test subpreset
 * setting is on.
 */
package ui.dlg.ip;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.common.ProjectSettings;
import ui.data.coregen.editor.SavePresetDialog2;

class SaveConfigurationAction extends AbstractAction
{
	final PresetsAction action;


	SaveConfigurationAction( PresetsAction action )
	{
		this.action = action;
	}


	/*
	 * @see java.awt.event.ActionListener#actionPerformed( ActionEvent event )
	 */
	@Override
	public void actionPerformed( ActionEvent event )
	{
		SavePresetDialog2 dialog = new SavePresetDialog2( action.dialog.hacgcModel,
														  action.dialog,
														  "Save Current Configuration..." );
		// For example, a preferred size of 320 by 300 gives 400 by 300.
		dialog.setSize( Math.max( 400, dialog.getPreferredSize().width ),
						Math.max( ProjectSettings.isTestSubpreset() ? 400 : 250, dialog.getPreferredSize().height ) );
		dialog.setLocationRelativeTo( action.dialog );
		dialog.show();
	}
}
