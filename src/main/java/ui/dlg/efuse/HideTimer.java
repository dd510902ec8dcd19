package ui.dlg.efuse;

import ui.utils.HTimer;

class HideTimer extends HTimer {
    BbrKeyDialog dlg;

    HideTimer(BbrKeyDialog dialog, int i, boolean flag, boolean flag1, String s) {
        super(i, flag, flag1, s);
        dlg = dialog;
    }

    /**
     * The tip is hidden and the timer stops, so it acts only once.
     */
    @Override
    public void timerActionPerformed() {
        dlg.getTip().hide();
        stop();
    }
}
