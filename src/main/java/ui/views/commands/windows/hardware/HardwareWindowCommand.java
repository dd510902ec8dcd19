/*
 * Window menu entry that only forwards its ViewContext2 to the debug HardwareView, which does all
 * the work.
 */
package ui.views.commands.windows.hardware;

import ui.views.ViewContext2;

/**
 * Window menu command that shows the hardware; see ui.views.menu.debug.HardwareView.
 */
public class HardwareWindowCommand extends ui.views.menu.debug.HardwareView {

    public HardwareWindowCommand(ViewContext2 context) {
        super(context);
    }
}
