/*
 * Source-file node with highlighted and hidden flags that always counts as one. Each setter
 * returns true only when the call actually changes its flag, so a caller can tell whether anything
 * changed; for example, setHidden(true) on an already hidden node returns false.
 */
package ui.views.hierarchy.nodes;

import ui.data.design.SourceFile;

public class ToggleableNode extends CountingNode {
    private boolean highlighted;
    private boolean hidden;

    public ToggleableNode(SourceFile sf) { super(sf); }
    public boolean setHighlighted(boolean highlight) {
        if (highlighted == highlight)
            return false;
        highlighted = highlight;
        return true;
    }
    public boolean isHighlighted() {
        return(highlighted);
    }
    public boolean setHidden(boolean hidden) {
        if (this.hidden == hidden)
            return false;
        this.hidden = hidden;
        return true;
    }
    public boolean isHidden() {
        return(hidden);
    }
    @Override
    public int getCount() { return 1; }
}
