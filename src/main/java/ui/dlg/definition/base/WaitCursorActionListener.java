/*
 * Wraps an ActionListener so that a delegate running past 500 ms gets a wait cursor, set from a
 * java.util.Timer thread by WaitCursorTask.
 */
package ui.dlg.definition.base;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;

class WaitCursorActionListener implements ActionListener{

    final Component component;
    final ActionListener delegate;

    WaitCursorActionListener(
        Component comp,
        ActionListener delegate 
    ){
        this.component = comp;
        this.delegate = delegate;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        WaitCursorTask task = new WaitCursorTask(this);
        Timer timer = new Timer();
        try {
            // Exceptions from the delegate are swallowed here; the finally block still cancels the
            // timer and restores the default cursor, even if the task never fired.
            timer.schedule(task, 500L);
            this.delegate.actionPerformed(e);
        } catch(Exception ex){
            return;
        } finally{
            timer.cancel();
            component.setCursor(WaitCursorListeners.defaultCursor);
        }
    }
}
