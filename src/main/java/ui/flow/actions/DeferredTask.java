/*
 * Runnable queued by DeferredListener, keeping a reference to the listener that created it.
 */
package ui.flow.actions;

class DeferredTask implements Runnable {

	final DeferredListener listener;

	DeferredTask(DeferredListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {

	}
}
