/*
 * Guava predicate matching File objects that are directories, used by NetlistSourcesPage.isOK to
 * see whether any listed source is a folder.
 */
package ui.dlg.newproject;

import com.google.common.base.Predicate;

import java.io.File;

class DirectoryPredicate implements Predicate<File> {
	final NetlistSourcesPage page;
	DirectoryPredicate(NetlistSourcesPage page) { this.page = page; }

	@Override
	public boolean apply(File f){ return f.isDirectory(); }
}
