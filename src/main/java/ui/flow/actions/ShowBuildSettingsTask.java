/*
 * Runnable queued by BuildConfigSelectionListener when a Settings entry is chosen. It shows the
 * build configuration settings dialog over the main window.
 */
package ui.flow.actions;

import ui.utils.swing.MessageDialogs;

class ShowBuildSettingsTask implements Runnable {

	final BuildConfigSelectionListener listener;

	ShowBuildSettingsTask(BuildConfigSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {

		MessageDialogs.showDialog(FedCommands.getMainWindow(),
				"Settings for build configurations",
				"Build Configuration Settings",
				-1);
	}
}
