/*
 * Toggleable node labelled with its source file name, never hidden or highlighted, and counted by
 * its leaves instead of a fixed 1.
 */
package ui.views.hierarchy.nodes;

import ui.data.design.SourceFile;

public class ClassNameNode extends ToggleableNode {
    public ClassNameNode(SourceFile sf) { super(sf); }
    @Override
    public String toString() {
        String s = ((SourceFile)getUserObject()).getName();
        // Drops the last extension, so "top.v" shows "top", while ".cfg" stays whole because i is
        // 0.
        int i = s.lastIndexOf(".");
        if (i > 0)
            return s.substring(0, i);
        else
            return s;
    }
    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isHighlighted() {
        return false;
    }

    @Override
    public int getCount() { return countLeaves(); }

}
