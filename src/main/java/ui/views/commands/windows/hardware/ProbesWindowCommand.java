/*
 * Window menu entry that only forwards its ViewContext2 to the debug ProbesView, which does all
 * the work.
 */
package ui.views.commands.windows.hardware;

import ui.views.ViewContext2;

/**
 * Window menu command that shows the debug probes; see ui.views.menu.debug.ProbesView.
 */
public class ProbesWindowCommand extends ui.views.menu.debug.ProbesView {

    public ProbesWindowCommand(ViewContext2 context) {
        super(context);
    }
}
