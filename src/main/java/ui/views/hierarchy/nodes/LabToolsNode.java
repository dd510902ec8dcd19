/*
 * Counting node built over a new NONE-type group labelled from the HwFile with the given
 * resources, and counted by its direct children.
 */
package ui.views.hierarchy.nodes;

import ui.data.ObjectType;
import ui.data.common.SelectableGroup;
import ui.data.labtools.HwFile;
import ui.frmwork.resource.HResource;

public class LabToolsNode extends CountingNode {
    private HwFile labTools;

    public LabToolsNode(HwFile lt, HResource resources) {
        super(new SelectableGroup(ObjectType.NONE, lt.getLabel(), resources));
        labTools = lt;
    }
    
    @Override
    public int getCount() {
        return getChildCount();
    }
}
