package ui.frmwork.debug;

import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;
import ui.utils.HTimer;

/**
 * Every poll interval, this worker triggers a dispatch until shutdown, until all timers are
 * disabled, or until it is interrupted.
 */
class MessagePollWorker extends HSwingWorker {

	final MessageManager owner;

	MessagePollWorker(MessageManager _owner, String name) {
		super(name);
		owner = _owner;
	}
	
	@Override
	public Object construct() {
		// Catch interrupted ex ...
		try {

			while (true) {

				Thread.sleep(owner.getPollInterval());
				Thread.yield();

				// Stop on shutdown or if anyone has requested all timers to
				// block...
				if(HSystem.isShutdown() || HTimer.isDisableAllTimers())
					break;
				else {
					// This is not in a finally block, so an unchecked exception from
					// dispatchMessages leaves the thread marked busy.
					HSwingWorker.addBusyThread(this);
					owner.dispatchMessages();
					HSwingWorker.removeBusyThread(this);
				}
			}

		} catch (InterruptedException ex) {
			HSwingWorker.removeBusyThread(this);// - remove it nevertheless
		}
		return null;
	}
}
