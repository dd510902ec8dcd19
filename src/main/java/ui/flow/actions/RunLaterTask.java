/*
 * Runnable queued by RunLaterListener, holding the listener that created it.
 */
package ui.flow.actions;

class RunLaterTask implements Runnable {

	final RunLaterListener listener;

	RunLaterTask(RunLaterListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {

	}
}
