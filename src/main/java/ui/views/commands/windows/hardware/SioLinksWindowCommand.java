/*
 * Window menu entry with no behavior of its own: the constructor passes the ViewContext2 to
 * SioLinksView, which does all the work.
 */
package ui.views.commands.windows.hardware;

import ui.views.ViewContext2;

/**
 * Window menu command that shows the serial I/O links; see ui.views.menu.debug.SioLinksView.
 */
public class SioLinksWindowCommand extends ui.views.menu.debug.SioLinksView {

    public SioLinksWindowCommand(ViewContext2 context) {
        super(context);
    }
}
