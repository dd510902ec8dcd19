package ui.dlg.common.selectablepanel;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;

/**
 * Drop target that supports autoscrolling
 *
 */
class AutoscrollDropTargetAlt
    extends DropTarget
{
    final AbstractSelectableTablePanel panel;

    AutoscrollDropTargetAlt(AbstractSelectableTablePanel panel, Component c, int modes, DropTargetListener dtl)
    {
        super(c, modes, dtl);
        this.panel = panel;
    }

    /**
     * clearAutoscroll will also stop timer, etc.
     * have clearAutoscroll run immediately on initialization instead of
     * waiting within insets
     */
    protected void initializeAutoscrolling(Point p)
    {
        // Clearing first stops any running autoscroll timer, so autoscrolling restarts at once
        // instead of waiting inside the insets.
        clearAutoscroll();
        super.initializeAutoscrolling(p);
    }

}
