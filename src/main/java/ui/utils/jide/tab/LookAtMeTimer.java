/*
 * On each tick, repaints the tab area of the tabbed pane enclosing its component, then advances
 * that component's counter; a component outside any tabbed pane is neither repainted nor advanced.
 */
package ui.utils.jide.tab;

import com.jidesoft.swing.JideTabbedPane;

import ui.utils.HTimer;

class LookAtMeTimer extends HTimer {

    final LookAtMe component;
    final LookAtMeManager manager;
    
    LookAtMeTimer(LookAtMeManager manager, int delay, boolean repeats, String which, LookAtMe component) {
        super(delay, repeats, which);
        this.manager = manager;
        this.component = component;
    }

    @Override
    public void timerActionPerformed() {
        JideTabbedPane tabbedPane = LookAtMeManager.findTabbedPane(component);
        if (tabbedPane != null) {
            tabbedPane.repaintTabAreaAndContentBorder();
            manager.advanceCounter(component);
        }
    }
}
