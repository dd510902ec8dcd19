/*
 * Runnable that enables the owning canvas's comment manager when it is run.
 */
package ui.views.blockdesign;

class PresenterEnableTask implements Runnable {
	final BlockCanvas owner;
	
	PresenterEnableTask(BlockCanvas owner) { this.owner = owner; }
	
	@Override
	public void run() { this.owner.commentManager.setEnabled(true); }

}
