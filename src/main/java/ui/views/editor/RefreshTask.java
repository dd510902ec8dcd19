/*
 * Runnable that moves the owning target on to its next file.
 */
package ui.views.editor;

class RefreshTask implements Runnable
{

	final FindInFilesTarget owner;

	RefreshTask(FindInFilesTarget owner) {
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.advance();
	}
}
