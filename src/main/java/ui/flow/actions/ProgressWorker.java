/*
 * Named HSwingWorker whose construct step does no work and returns null.
 */
package ui.flow.actions;

import ui.frmwork.HSwingWorker;

class ProgressWorker extends HSwingWorker {

	ProgressWorker(String name) {
		super(name);
	}

	@Override
	public Object construct() {
		return null;
	}
}
