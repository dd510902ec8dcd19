/*
 * Window menu entry with no behavior of its own: the constructor passes the ViewContext to
 * DeviceConstraintsView, which does all the work.
 */
package ui.views.commands.windows;

import ui.views.ViewContext;

/**
 * Window menu command that shows the device constraints; see ui.views.commands2.DeviceConstraintsView.
 */
public class DeviceConstraintsWindowCommand extends ui.views.commands2.DeviceConstraintsView {

    public DeviceConstraintsWindowCommand(ViewContext context) {
        super(context);
    }
}
