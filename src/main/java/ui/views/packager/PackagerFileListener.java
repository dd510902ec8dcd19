/*
 * Reacts only to file modifications; while watching is enabled each one refreshes the review step,
 * which also pauses watching until it is re-enabled.
 */
package ui.views.packager;

import ui.utils.file.watch.FileChangeListener;

class PackagerFileListener implements FileChangeListener
{
	final IpPackagerView packagerView;

	PackagerFileListener(IpPackagerView view)
	{
		this.packagerView = view;
	}

	@Override
	public void fileCreated(String fileName)
	{}

	@Override
	public void fileModified(String fileName)
	{
		if (!packagerView.fileWatchEnabled)
		{
			return;
		}
		packagerView.reloadReviewStep();
	}

	@Override
	public void fileDeleted(String fileName)
	{}
}
