/*
 * Matches objects affected by files deleted from one file set. Graph nodes match when their source
 * file is in the deleted list. Source files match when a path lookup no longer finds them in that
 * file set. handleEvent creates it for file-set changes with deletions.
 */
package ui.data;

import java.util.ArrayList;

import ui.data.design.DesignFileObject;
import ui.data.design.DesignIndex;
import ui.data.design.FileSetChange;
import ui.data.design.SourceFile;
import ui.views.SelectableFilter;

class DesignFileFilter2 implements SelectableFilter {
	final ArrayList files;
	final DesignIndex designFiles;
	final FileSetChange fileSetChange;

	DesignFileFilter2( ArrayList deleteFiles, DesignIndex srcFiles, FileSetChange fileSetChange ){
		files = deleteFiles;
		designFiles = srcFiles;
		this.fileSetChange = fileSetChange;
	}
	@Override
	public boolean accepts( Selectable s )  {
		if ( s.getKind() == ObjectType.DESIGN_GRAPH_NODE ){
			DesignFileObject dfo = (DesignFileObject)s;
			return this.files.contains(dfo.getSourceFile());
		}

		if ( s instanceof SourceFile ){
			// A null lookup result means the file is gone from the set, so it matches.
			return designFiles.findSourceFileByPath(fileSetChange.getFileSet(),((SourceFile)s).getFile().getAbsolutePath()) == null;
		}
		return false;
	}
}
