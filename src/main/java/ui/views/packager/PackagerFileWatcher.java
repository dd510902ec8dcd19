/*
 * A FileWatcher that only keeps a reference to the owning packager view.
 */
package ui.views.packager;

import java.io.IOException;

import ui.utils.file.watch.FileWatcher;

class PackagerFileWatcher extends FileWatcher
{
	final IpPackagerView packagerView;

	PackagerFileWatcher(IpPackagerView view)
			throws IOException
	{
		this.packagerView = view;
	}
}
