/*
 * Serves CustomizeIpBlockCmd as its DialogLauncher.showSettings callback; running it does nothing.
 */
package ui.views.commands;

class CustomizeIpBlockCallback implements Runnable {
	final CustomizeIpBlockCmd owner;
	
	CustomizeIpBlockCallback(CustomizeIpBlockCmd owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// nothing to do here
	}
}
