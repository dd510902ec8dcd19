/*
 * Window menu entry with no behavior of its own: the constructor passes the ViewContext to
 * PhysicalHierarchyView, which does all the work.
 */
package ui.views.commands.windows;

import ui.views.ViewContext;

/**
 * Window menu command that shows the physical constraints (pblocks); see ui.views.commands2.PhysicalHierarchyView.
 */
public class PhysicalConstraintsWindowCommand extends ui.views.commands2.PhysicalHierarchyView {

    public PhysicalConstraintsWindowCommand(ViewContext context) {
        super(context);
    }
}
