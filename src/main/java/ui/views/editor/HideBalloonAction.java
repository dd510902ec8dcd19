/*
 * Timer callback that hides the given balloon tip when it fires; the status listener uses it to
 * remove the oversized-files report after its delay.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.tip.TipHelper;

class HideBalloonAction implements ActionListener {

    final TipHelper tip;
    final FindAndReplaceStatusListener listener;

    HideBalloonAction(FindAndReplaceStatusListener outer, TipHelper tip) {
        this.listener = outer;
        this.tip = tip;
    }
    public void actionPerformed(ActionEvent evt) {
        tip.hide();
    }

}
