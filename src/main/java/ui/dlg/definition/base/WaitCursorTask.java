/*
 * Timer task that puts the wait cursor on the action listener's component when the delay expires
 * before cancellation.
 */
package ui.dlg.definition.base;

import java.util.TimerTask;

import ui.utils.swing.SwingUtils;

class WaitCursorTask extends TimerTask{

    final WaitCursorActionListener outer;
    
    WaitCursorTask(WaitCursorActionListener outer){
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.component.setCursor(SwingUtils.WAIT_CURSOR);        
    }
    
}
