/*
 * When the selection cursor is a configuration memory device, navigates the properties view to it
 * again after programming ends, so that the view shows that device once more.
 */
package ui.views.targetactions;

import ui.data.Selectable;
import ui.data.labtools.hwconfig.CfgMemDevice;

class PropertiesRefresher implements Runnable {

	final ProgramCfgMemTask programTask;

	PropertiesRefresher(final ProgramCfgMemTask programTask) {
		this.programTask = programTask;
	}

	@Override
	public void run() {
		Selectable target = programTask.projectTab.getSelection().getCursor();
		if (target instanceof CfgMemDevice) {
			programTask.projectTab.getPropertiesView().navigateTo(target);
		}
	}

} // end class PropertiesRefresher
