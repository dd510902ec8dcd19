/*
 * Runnable that hides the owning canvas's comment manager when it is run.
 */
package ui.views.blockdesign;

class PresenterHideTask implements Runnable {
	final BlockCanvas owner;
	
	PresenterHideTask(BlockCanvas owner) { this.owner = owner; }
	
	@Override
	public void run() { this.owner.commentManager.hide(); }

}
