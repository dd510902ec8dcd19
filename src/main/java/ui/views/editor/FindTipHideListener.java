/*
 * Timer callback that hides the find-too-big balloon tip it was built with. It is created by
 * FindAction.showFindTooBigTip.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.tip.TipHelper;

class FindTipHideListener implements ActionListener
{
    /**
     * The FindAction that created this listener; hiding the tip uses only balloonTip.
     */
    final FindAction owner;
    final TipHelper  balloonTip;

    FindTipHideListener(FindAction owner, TipHelper toolTip)
    {
        this.owner = owner;
        this.balloonTip = toolTip;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        this.balloonTip.hide();
    }
}
