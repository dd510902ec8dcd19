/*
 * Runnable that disables the owning canvas's comment manager when it is run.
 */
package ui.views.blockdesign;

class PresenterDisableTask implements Runnable {
	final BlockCanvas owner;
	
	PresenterDisableTask(BlockCanvas owner) { this.owner = owner; }
	
	@Override
	public void run() { this.owner.commentManager.setEnabled(false); }

}
