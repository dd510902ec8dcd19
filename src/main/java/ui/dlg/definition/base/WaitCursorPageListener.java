/*
 * Wraps a page listener like the action wrapper: a timer sets the wait cursor after 500 ms, and
 * the default cursor is restored afterwards.
 */
package ui.dlg.definition.base;

import com.jidesoft.dialog.PageEvent;
import com.jidesoft.dialog.PageListener;

import java.awt.Component;
import java.util.Timer;

class WaitCursorPageListener implements PageListener {

    final Component component;
    final PageListener delegate;

    WaitCursorPageListener(Component comp, PageListener delegate) {
        this.component = comp;
        this.delegate = delegate;
    }

    @Override
    public void pageEventFired(PageEvent e) {
        WaitCursorPageTask wtask = new WaitCursorPageTask(this);
        Timer timer = new Timer();
        try {
            timer.schedule(wtask, 500L);
            this.delegate.pageEventFired(e);
        } finally {
            // Unlike the action wrapper, delegate exceptions propagate, but this cleanup still
            // runs first.
            timer.cancel();
            component.setCursor(WaitCursorListeners.defaultCursor);
        }
    }
}
