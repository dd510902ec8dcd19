/*
 * Runnable queued by OpenLaterListener, holding the listener that created it.
 */
package ui.flow.actions;

class OpenLaterTask implements Runnable {

	final OpenLaterListener listener;

	OpenLaterTask(OpenLaterListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {

	}
}
