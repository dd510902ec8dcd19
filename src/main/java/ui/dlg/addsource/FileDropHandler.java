/*
 * Takes dropped files, passes the paths of those that exist to the chooser's file list, then
 * selects every row. When none of the files exist, it returns false and the drop is refused.
 */
package ui.dlg.addsource;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.FileTransferBase;

class FileDropHandler extends FileTransferBase {
	final SourceChooserPanel chooser;
	FileDropHandler(SourceChooserPanel chooser) { this.chooser = chooser; } 
	
	@Override
	public boolean importFiles(List files) {
		ArrayList stringsToAdd = new ArrayList();
		for (Iterator it = files.iterator(); it.hasNext(); ) {
			File f = (File) it.next();
			if (f.exists()) {
				stringsToAdd.add(f.getPath());
			}
		}
		if (!stringsToAdd.isEmpty()) {
			chooser.addFileList(stringsToAdd, false);
			chooser.sourceTable.selectAll();
			return true;
		} else {
			return false;
		}
	}
}
