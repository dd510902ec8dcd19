package ui.views.runfor;

/**
 * A task that re-enables dialog buttons.
 * 
 * @see RunForDialog.applyValues
 */
class ButtonEnableTask implements Runnable {
	/**
	 * Callback passed to runWithCallback so the dialog's OK and Apply buttons come back after a
	 * run.
	 */
	final RunForDialog owner;
	
	ButtonEnableTask(RunForDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.setButtonsEnabled(true);
	}
}
