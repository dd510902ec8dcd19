/*
 * Background task that runs the loader inside the task and the finisher when the task ends, each
 * after the base class's own handling. The panel passes definition loading and model setup.
 */
package ui.views.packager;

import ui.views.messages.BackgroundTask;

class OpenCatalogTask extends BackgroundTask {
	
	OpenCatalogTask(InterfaceTreeTablePanel panel, Runnable loader, Runnable finisher) {
		this.panel = panel;
		this.loader = loader;
		this.finisher = finisher;
	}

	@Override
	public String getTaskTitle() {
		return "Open IP Catalog";
	}
	
		@Override
		public String getTaskInitialMessage() {
			return "Finding interfaces from IP repository";
		}
	
	@Override
	public void runTask() {
		super.runTask();
		loader.run();
	}
	
	@Override
	public void endTask(int retCode) {
		super.endTask(retCode);
		finisher.run();
	}
	
	final InterfaceTreeTablePanel panel;
	final Runnable loader;
	final Runnable finisher;
}
