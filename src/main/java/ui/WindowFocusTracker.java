/*
 * Focus listener that makes its frame's main window the application's active main window whenever
 * the frame gains focus, if that window has a PlanAhead tab; losing focus changes nothing.
 */
package ui;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * WindowFocusTracker tracks the MainWindow to keep track of the current window.
 */
class WindowFocusTracker implements WindowFocusListener {
    final MainWindowFrame frame;
    final PlanAhead planAhead;

    WindowFocusTracker(PlanAhead ahead, MainWindowFrame frame) {
        planAhead = ahead;
        this.frame = frame;
    }

    public void windowGainedFocus(WindowEvent e) {
        if (((MainWindow) frame.getMainWindow()).getPlanAheadTab() != null) {
            planAhead.activeMainWindow = (MainWindow) frame.getMainWindow();
        }
    }

    public void windowLostFocus(WindowEvent e) { }
}
