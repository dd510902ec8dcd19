/*
 * Runnable that shows the owning canvas's comment manager when it is run.
 */
package ui.views.blockdesign;

class PresenterShowTask implements Runnable {
	final BlockCanvas owner;
	
	PresenterShowTask(BlockCanvas owner) { this.owner = owner; }
	
	@Override
	public void run() { this.owner.commentManager.show(); }

}
