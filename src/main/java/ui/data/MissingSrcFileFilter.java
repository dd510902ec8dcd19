/*
 * Matches source-file objects whose file no longer exists on disk and rejects every other kind.
 */
package ui.data;

import ui.data.design.SourceFile;
import ui.views.SelectableFilter;

class MissingSrcFileFilter implements SelectableFilter {
	@Override
	public boolean accepts( final Selectable s )  {
		if ( s.getKind() == ObjectType.SRC_FILE ){
			SourceFile f = (SourceFile)s;
			return !f.getFile().exists();
		}
		return false;
	}
}
