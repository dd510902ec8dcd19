/*
 * Accepts a selectable in one of two ways. A source file passes when the design index does not
 * know its file, when it has no target or has a file target, or when its attributes are processed.
 * Any other selectable passes only when its kind is the design-graph-node type.
 */
package ui.data;

import ui.data.design.DesignIndex;
import ui.data.design.SourceFile;
import ui.views.SelectableFilter;

class DesignGraphNodeFilter implements SelectableFilter {
	final DesignIndex design;

    DesignGraphNodeFilter(DesignIndex d) { design = d;}

	@Override
	public boolean accepts(Selectable s) {
	if (s instanceof SourceFile) {
	    SourceFile src = (SourceFile)s;
	    boolean file = design.findSourceFile(src.getFile()) == null;
	    boolean target = src.getTarget() == null || src.getFileTarget() != null;
	    return file || target || src.getAttrs().isProcessed();
	} else
	    return s.getKind().equals(ObjectType.DESIGN_GRAPH_NODE);
	}
    }
