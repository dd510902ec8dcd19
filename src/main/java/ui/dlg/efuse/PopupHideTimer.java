/*
 * When it fires, hides the program options dialog's SVF tip and blank-check tip, skipping any that
 * is null, then stops the timer.
 */
package ui.dlg.efuse;

import ui.utils.HTimer;

//hide popup in timer
class PopupHideTimer extends HTimer {
    ProgramOptionsDialog dlg;

    PopupHideTimer(ProgramOptionsDialog dialog, int delay, boolean startImmediate, boolean repeats, String name) {
        super(delay, startImmediate, repeats, name);
        dlg = dialog;
    }

    @Override
    public void timerActionPerformed() {
        if (dlg.forSvfTip != null) {
            dlg.forSvfTip.hide();
        }
        if (dlg.blankCheckTip != null) {
            dlg.blankCheckTip.hide();
        }
        stop();
    }
}
