/*
 * Toolbar that makes itself visible each time updateToolbar runs, then runs the base class update.
 */
package ui.views.timing.constraints2;

import java.awt.event.ActionListener;

import ui.utils.ToolBar;
import ui.views.BaseTab;

class VisibleToolbarAction extends ToolBar {
    final TimingContext context;

    VisibleToolbarAction(TimingContext context, String caption, ActionListener listener, BaseTab view) {
        super(caption, listener, view);
        this.context = context;
    }

    public void updateToolbar() {
        // The toolbar should always be visible.
        setVisible(true);
        // Visibility is set first, so the base update always runs on a shown toolbar.
        super.updateToolbar();
    }
}
