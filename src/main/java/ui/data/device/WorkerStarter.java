/*
 * Starts DeviceModel.xgdWorker; loadXgds passes this to invokeAndWait when it runs off the event
 * dispatch thread.
 */
package ui.data.device;

class WorkerStarter implements Runnable {
	final DeviceModel	owner;

	WorkerStarter( DeviceModel owner ) {
		this.owner= owner;
	}

	@Override
	public void run() {
		DeviceModel.xgdWorker.start();
	}
}
