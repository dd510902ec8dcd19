/*
 * Toggleable source-file node counted by its direct children instead of ToggleableNode's fixed 1.
 */
package ui.views.hierarchy.nodes;

import ui.data.design.SourceFile;
import ui.data.labtools.LabTool;

public class LabToolNode extends ToggleableNode {
    private LabTool labTool;
    
    public LabToolNode(SourceFile sf) {
        super(sf);
    }
    
    @Override
    public int getCount() {
        return getChildCount();
    }
}
