/*
 * Timer bound to a probe row that stops itself the first time its action fires, even though it is
 * built as repeating.
 */
package ui.views.vioprobes;

import ui.utils.HTimer;

class RowStopTimer extends HTimer {
    final ProbeTreeRow row;

    RowStopTimer(ProbeTreeRow stoppedRow, int delay, boolean repeat, boolean coalesce, String timerQueueName)
    {
        super( delay, repeat, coalesce, timerQueueName );
        row = stoppedRow;
    }
    public void timerActionPerformed()
    {
        this.stop();
    }
}
