package ui.views.hierarchy.nodes;

import ui.data.common.SelectableGroup;
import ui.data.design.SrcFileType;

public class ItemNode extends CountingNode {
    /**
     * The file type this grouping node stands for.
     */
    private SrcFileType item;
    public ItemNode(SelectableGroup sg, SrcFileType t) {
        super(sg);
        item = t;
    }

    public SrcFileType getItem() {
        return item;
    }

    /** Cleared once every item of this group has been added. */
    private boolean pending = true;

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
