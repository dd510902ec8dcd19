/*
 * Window menu entry that only forwards its ViewContext2 to PackagePinsView, which does all the
 * work.
 */
package ui.views.commands.windows;

import ui.views.ViewContext2;

/**
 * Window menu command that shows the package pins; see ui.views.commands2.PackagePinsView.
 */
public class PackagePinsWindowCommand extends ui.views.commands2.PackagePinsView {

    public PackagePinsWindowCommand(ViewContext2 context) {
        super(context);
    }
}
