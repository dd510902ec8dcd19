/*
 * Removes every selected segment from its parent through PackagerActions.removeSegment, with one
 * call per segment.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.Segment2;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

/**
 * RemoveSegment Action
 */

class RemoveSegmentAction extends ActionBase {
    RemoveSegmentAction(ViewContext2 ctx) {
        super("Remove Segment", ctx, ResourceStrings.AddressSpaceFacetTable_REMOVE_SEGMENT);
        String s = "Remove Segment";
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ArrayList list = getSelectedOfKind(ObjectType.IP_SEGMENT);
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            Selectable e = (Selectable) iter.next();
            // Each IP_SEGMENT item is cast to Segment2 and identified by its parent plus its name,
            // so the selection must contain only Segment2 items of that kind; with no selection no
            // calls are made.
            PackagerActions.removeSegment(((Segment2) e).getParent(), e.getName());
        }
    }
}
