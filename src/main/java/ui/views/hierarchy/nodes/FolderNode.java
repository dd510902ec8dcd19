/*
 * Counting node that keeps a file set beside its group and is counted by the inherited leaf count.
 */
package ui.views.hierarchy.nodes;

import ui.data.common.SelectableGroup;
import ui.data.design.FileSet;

public class FolderNode extends CountingNode {
    private FileSet folder;
    public FolderNode(SelectableGroup sg, FileSet fs) {
        super(sg);
        folder = fs;
    }

    public FileSet getFolder() {
        return folder;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

}
