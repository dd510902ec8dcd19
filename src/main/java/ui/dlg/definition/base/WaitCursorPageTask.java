/*
 * Timer task that switches the page listener's component to the wait cursor once the delay
 * elapses.
 */
package ui.dlg.definition.base;

import java.util.TimerTask;

import ui.utils.swing.SwingUtils;

class WaitCursorPageTask extends TimerTask{

    final WaitCursorPageListener outer;
    
    WaitCursorPageTask(WaitCursorPageListener outer) {
        this.outer = outer;
    }

    public void run() {
        outer.component.setCursor(SwingUtils.WAIT_CURSOR);
    }
}
