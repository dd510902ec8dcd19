/*
 * Timer that, when it fires, hides the BBR key dialog's tip and then stops itself.
 */
package ui.dlg.efuse;

import ui.utils.HTimer;

class HideTimer extends HTimer {
    BbrKeyDialog dlg;

    HideTimer(BbrKeyDialog dialog, int delay, boolean startImmediate, boolean repeats, String name) {
        super(delay, startImmediate, repeats, name);
        dlg = dialog;
    }

    @Override
    public void timerActionPerformed() {
        dlg.getTip().hide();
        stop();
    }
}
