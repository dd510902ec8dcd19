/*
 * Predicate that reports whether its timer is still running and ignores the tested object. Once
 * the timer has stopped, the first call unregisters this predicate from HSystem's pending timer
 * tasks and returns false.
 */
package ui;

import java.util.function.Predicate;

import ui.utils.HSystem;
import ui.utils.HTimer;

class TimerRunningPredicate implements Predicate {

    final HTimer timer;

    final MainWindow mainWindow;

    TimerRunningPredicate(final MainWindow window, final HTimer timer) {
        this.mainWindow = window;
        this.timer      = timer;
        }

    public boolean test(final Object object) {
        boolean isRunning = true;

        if (!timer.isRunning()) {
            HSystem.unregisterPendingTimerTask(this);
            isRunning = false;
            }

        return isRunning;
        }
    }
