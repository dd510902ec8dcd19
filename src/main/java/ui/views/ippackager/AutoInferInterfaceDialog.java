package ui.views.ippackager;

import ui.data.coregen.ProjectCommands;
import ui.dlg.definition.base.BackgroundTask;

/**
 * Infers the port maps of the bus interface selected when the
 * Auto Infer Interface command was run.
 *
 */
class AutoInferInterfaceDialog extends BackgroundTask {
	
	final AutoInferInterfaceHandler owner;
	
	/**
	 * Constructor.
	 *
	 * @param owner the command that  was used to initiate the task
	 */
	AutoInferInterfaceDialog(AutoInferInterfaceHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void execute() {		
		// Uses the interface selected when the command was run; the handler creates this only
		// when it is non-null.
		ProjectCommands.inferPortMaps(owner.busInterface);
	}
}
